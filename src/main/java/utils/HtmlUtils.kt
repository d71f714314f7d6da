package utils

/** Wraps [text] in a font tag of [color] ("#RRGGBB") for Html.fromHtml. */
object HtmlUtils {
    fun colorText(text: String, color: String): String = "<font color=\"$color\">$text</font>"
}
