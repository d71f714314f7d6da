/*
 * Runs the shared fuel processing on the list, and syncs electric record fields only when
 * electricEnabled is exactly true.
 */
import com.calvomex.lorlalia.model.BRCarFuelType

//汽车燃料类型处理器，专门处理燃料类型列表
internal object FuelTypeProcessor : AbstractFuelProcessor() {
	suspend fun processFuelTypes(list: List<BRCarFuelType>) = apply {
		process(list)
		if (electricEnabled == true)
			FuelRecordRepository.syncRecordFields(BRCarFuelType.ELECTRIC, list)
	}
}
