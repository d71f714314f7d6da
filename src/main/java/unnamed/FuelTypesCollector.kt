package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord

import com.calvomex.lorlalia.model.BRCarFuelType

object FuelTypesCollector : FuelStatsHolder() {
    // Computes the petrol records and, when the run finished, saves the computed record fields.
    suspend fun applyFuelTypes(records: List<BRFuelRecord>): FuelTypesCollector {
        processRecords(records)
        // Records are updated only when the flag is exactly true. Null and false skip.
        if (finished == true) {
            FuelRecordActions.updateRecordFields(
                BRCarFuelType.FUEL,
                records,
            )
        }
        return this
    }
}
