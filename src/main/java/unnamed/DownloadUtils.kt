package unnamed

/** Names for downloaded files. */
object DownloadUtils {
    /** The file name an address ends in (without query), or "download.apk" when it has none. */
    @JvmStatic
    fun fileNameFor(url: String): String =
        url.substringBefore('?').substringBefore('#').substringAfterLast('/').ifBlank { "download.apk" }
}
