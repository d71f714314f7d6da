package unnamed

/** The current server settings: the image server's URL rules (stored ones while fresh, else the defaults). */
object ServerConfig {
    @JvmStatic
    fun getCurrent(): ImageUrlRuleSet = ImageUrlRules.getRules()

    /** The app's own server (one backend behind the placeholder hosts). */
    @JvmStatic
    fun getBaseUrl(): String = "https://www.fuelapp.example/"
}
