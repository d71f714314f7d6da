package unnamed

/** A screen that can show a progress dialog with a message (null for the default one). */
interface ProgressHost {
    fun showProgress(msg: String?)
}
