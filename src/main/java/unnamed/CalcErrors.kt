package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord

/**
 * Turns a stopped consumption run into the notice that points at the records it stopped at.
 */
object CalcErrors {
    private val odometerKinds = setOf(
        HomeNoticeKind.ODOMETER_MISSING,
        HomeNoticeKind.ODOMETER_DECREASE,
        HomeNoticeKind.SAME_ODOMETER_FUEL,
        HomeNoticeKind.SAME_ODOMETER_OVER_WINDOW,
    )

    /**
     * Null when the run did not stop at a record (no error, fewer than two records, or no record
     * named). The odometer checks keep their own kind; any other stop is CALC_ERROR_OTHER. The
     * notice opens the fuel list at the two records.
     */
    @JvmStatic
    fun parse(
        hasError: Boolean,
        recordCount: Int,
        errorCode: String?,
        from: BRFuelRecord?,
        to: BRFuelRecord?,
        msg: String?,
    ): HomeNoticeData? {
        if (!hasError || recordCount < 2 || from == null) return null
        val kind = odometerKinds.firstOrNull { it.name == errorCode } ?: HomeNoticeKind.CALC_ERROR_OTHER
        return HomeNoticeData(
            kind,
            "能耗暂时算不了",
            msg,
            "去修改",
            HomeNoticeTarget.SHOW_PAIR,
            from,
            to,
            null,
            HomeNoticeDismiss.NONE,
            null,
            0x400
        )
    }
}
