package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRFuelRecord

object FuelTypeMixer: FuelCalcState() {
    /**
     * State lives in this singleton. Records are saved as MIX only when hasChanged is exactly
     * true.
     */
    suspend fun process(recordList:List<BRFuelRecord>): FuelTypeMixer {
        calculate(recordList, true)
        if(hasChanged == true) FuelRecordWriter.save(BRCarFuelType.MIX, recordList)
        return this
    }
}
