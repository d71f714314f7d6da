package unnamed

/**
 * What a home notice is about. The order matters: FuelFragment.logServerPrompt logs ordinal 6 as
 * "soft", 7 and 8 as "info" and every other kind as "error". The first kinds are the error codes
 * of the consumption checks (FuelRecordChecks, TypeCodec.buildErrorResult).
 */
enum class HomeNoticeKind {
    ODOMETER_MISSING,
    ODOMETER_DECREASE,
    SAME_ODOMETER_FUEL,
    SAME_ODOMETER_OVER_WINDOW,
    CALC_ERROR_OTHER,
    DECREASE_WITH_TYPO,
    TYPO_SUSPECT,
    BACKUP_PENDING,
    OPS_MESSAGE,
}
