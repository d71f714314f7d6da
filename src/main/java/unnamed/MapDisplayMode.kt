package unnamed

/** How the station map is drawn; ProviderFactory.mapTypeOf turns it into the map view's type. */
enum class MapDisplayMode {
    STANDARD,
    NIGHT,
    NAVIGATION,
    SATELLITE,
}
