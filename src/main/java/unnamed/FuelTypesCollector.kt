package unnamed

import com.calvomex.lorlalia.model.BRCarFuelType

object FuelTypesCollector : FuelStats() {
    // Loads the given fuel types and, when enabled, updates the fuel records with them.
    suspend fun applyFuelTypes(fuelTypes: List<BRCarFuelType>): FuelTypesCollector {
        loadFuelTypes(fuelTypes)
        // Records are updated only when the flag is exactly true. Null and false skip.
        if (fuelTypes4 == true) {
            FuelRecordActions.updateRecordFields(
                BRCarFuelType.FUEL,
                fuelTypes,
            )
        }
        return this
    }
}
