package unnamed

/** Permissions asked for together, with the title, explanation and icon the permission dialog shows. */
data class PermissionGroup(
    @JvmField val permissions: List<String>,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val iconRes: Int
)
