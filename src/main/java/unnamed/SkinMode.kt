package unnamed

/**
 * The app skin the user picks (stored under "app_skin_mode_key" by its name). suffix is the skin
 * name handed to MXSkinManager: "" for the default light resources, "dark" for the *_dark ones.
 * FollowSystem has no fixed suffix; TypeCodec.getSkinModeName picks "dark" or "" from the
 * system's night mode.
 */
enum class SkinMode(@JvmField val suffix: String) {
    FollowSystem(""),
    Day(""),
    Night("dark"),
    VIPGreen("green"),
}
