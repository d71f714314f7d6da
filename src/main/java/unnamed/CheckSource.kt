package unnamed

/** Which add/edit screen a MileageCheckPresenter checks the odometer for. */
enum class CheckSource {
    FUEL,
    EV,
    MIX,
}
