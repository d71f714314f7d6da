package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRFuelRecord

object FuelTypeMixer: FuelCalcState() {
    /**
     * State lives in this singleton. Records are saved as MIX only when tempFlag is exactly
     * true.
     */
    suspend fun process(recordList:List<BRFuelRecord>): FuelTypeMixer {
        processRecordsAsync(recordList, true)
        if(tempFlag == true) FuelRecordActions.updateRecordFields(BRCarFuelType.MIX, recordList)
        return this
    }
}
