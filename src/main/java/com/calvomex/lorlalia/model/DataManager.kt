package com.calvomex.lorlalia.model

/**
 * The older screens' data layer (imported by them from many packages): one box per kind of
 * record, over the older store of OlderBoxes, and the selected car from the current car box.
 */
object DataManager {
    val iCar = OlderBoxes.CarDao()
    val iCarInfo = OlderBoxes.CarInfoDao()
    val iOilRecord = OlderBoxes.OilRecordDao()
    val iOilStation = OlderBoxes.StationDao()
    val iExpenseType = OlderBoxes.ExpenseTypeDao()
    val iIncomeType = OlderBoxes.IncomeTypeDao()
    val iExpenseRecord = OlderBoxes.ExpenseRecordDao()
    val iIncomeRecord = OlderBoxes.IncomeRecordDao()
    val iNotifyBean = OlderBoxes.NotifyBeanDao()
    val iNotificationBean = OlderBoxes.NotificationBeanDao()
    val iMaintainBean = OlderBoxes.MaintainBeanDao()

    /** Puts the default expense and income types into the store when it holds none. */
    fun initIfEmptyData() {
        OlderBoxes.initIfEmptyData(iExpenseType, iIncomeType)
    }

    /**
     * Recomputes the consumption of the selected car's fill-ups, full tank to full tank: a
     * fill-up that fills the tank, after an earlier full fill-up with no forgotten record in
     * between, gets the litres bought since that one (the earlier one excluded) per 100 km driven
     * since it; every other fill-up gets 0.
     */
    fun updateOilConsumption() {
        val car = iCar.select ?: return
        val records = iOilRecord.getListByCar(car.CAR_UUID, Int.MAX_VALUE)
            .sortedWith(compareBy<OilRecord>({ it.ODOMETER }, { it.DATE }))
        var lastFull = -1
        var liters = 0f
        records.forEachIndexed { i, r ->
            r.CONSUMPTION = 0f
            if (r.FORGET_LAST_TIME) {
                lastFull = -1
            }
            if (lastFull >= 0) liters += if (r.PRICE > 0f) r.YUAN / r.PRICE else 0f
            if (r.GASS_UP) {
                if (lastFull >= 0) {
                    val distance = r.ODOMETER - records[lastFull].ODOMETER
                    if (distance > 0 && liters > 0f) r.CONSUMPTION = liters * 100f / distance
                }
                lastFull = i
                liters = 0f
            }
        }
        iOilRecord.putAll(records)
    }
}
