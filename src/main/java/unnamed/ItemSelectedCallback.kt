package unnamed

/** A pick in NotifyTypeDialog: the grid position, the icon's drawable id and the type's name. */
fun interface ItemSelectedCallback {
    fun invoke(position: Any?, iconRes: Any?, name: Any?)
}
