/*
 * Runs the inherited calculate on a record list, then applies the electric fuel type to those
 * records only when saved is exactly true.
 */
package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRFuelRecord

object FuelListProcessor : FuelRecordState() {

    suspend fun processFuelList(list: List<BRFuelRecord>): FuelListProcessor {
        calculate(list)

        if (saved == true) {
            FuelRecordActions.updateRecordFields(BRCarFuelType.ELECTRIC, list)
        }

        return this
    }
}
