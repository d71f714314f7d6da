package unnamed

/** The current server settings: the image server's URL rules (stored ones while fresh, else the defaults). */
object ServerConfig {
    @JvmStatic
    fun getCurrent(): ImageUrlRuleSet = ImageUrlRules.getRules()

    /** The app's own server (one backend behind the placeholder hosts). */
    @JvmStatic
    fun getBaseUrl(): String = "https://www.fuelapp.example/"

    /** The account settings page (the user's city) of the account with this token. */
    @JvmStatic
    fun getZHSZUrl(token: String): String =
        getBaseUrl() + "apps/account_settings.html?auth_token=" + java.net.URLEncoder.encode(token, "UTF-8")

    /** The main colour of the app's screens (color_main): the older screens' status bar. */
    @JvmStatic
    fun getMainColor(): Int = AppContext.getContext().getColor(com.calvomex.lorlalia.R.color.color_main)
}
