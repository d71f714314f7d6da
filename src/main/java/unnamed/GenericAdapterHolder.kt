package unnamed

/** A listener that carries the screen (source) it acts for. */
interface GenericAdapterHolder {
    val source: Any
}
