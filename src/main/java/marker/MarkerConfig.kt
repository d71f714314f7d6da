package marker

/** One marker of OverlayManager: where it stands, its drawable and its side in px. */
class MarkerConfig {
    var latitude = 0.0
    var longitude = 0.0
    var iconRes = 0
    var size = 0
}
