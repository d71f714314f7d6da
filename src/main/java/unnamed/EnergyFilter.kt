package unnamed

/** Which records the fuel list shows for a hybrid car: all, fill-ups only, or charges only. */
enum class EnergyFilter {
    ALL,
    OIL,
    ELECTRIC,
}
