package unnamed

/** Something that holds a one-argument callback; ActionClickListener kind 23 passes its payload to it. */
interface CallbackHolder {
    val callback: ((Any?) -> Any?)?
}
