package unnamed

import com.calvomex.lorlalia.model.BRBackUp
import com.calvomex.lorlalia.model.BRMyStations

/**
 * The local side of a backup: everything the app keeps (cars with their fuel, expense, income,
 * maintenance and reminder records and fuel draft, expense and income types, the user's stations,
 * the user's location setting) as one [BRBackUp], and the restore that puts a [BRBackUp] in place
 * of the local records.
 */
object BackupRepository {

    /** The local data as one backup; null when it cannot be read (or there is no car). */
    @JvmStatic
    fun getLocalBackUpData(): BRBackUp? = try {
        val cars = CurrentCarRepository.listCars()
        if (cars.isEmpty()) {
            null
        } else {
            for (car in cars) {
                val uuid = car.CAR_UUID
                car.fuelRecords = CarRepository.getFuelDao().findByCarId(Int.MAX_VALUE, uuid)
                car.fuelRecordDraft = CarRepository.getCarDao().getCarDraft(uuid)
                car.expenseRecords = CarRepository.getExpenseDao().listByCar(uuid)
                car.incomeRecords = CarRepository.getIncomeDao().listByCar(uuid)
                car.maintainRecords = CarRepository.getMaintainDao().findByCarId(uuid)
                car.reminderRecords = CarRepository.getReminderDao().findByCarId(uuid)
            }
            BRBackUp().apply {
                appVer = DeviceInfoHelper.getVersionName()
                this.cars = cars
                expenseTypes = CarRepository.getExpenseTypeDao().findAll()
                incomeTypes = CarRepository.getIncomeTypeDao().findAll()
                myStations = BRMyStations().apply { stations = CarRepository.getStationDao().findAll() }
                userLocation = AccountStore.getUserLocation()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Replaces the local records with [backup]: the stored records, types and stations are
     * removed, then the backup's cars (with their records), types, stations and location are
     * saved. A backup without cars changes nothing and gives false.
     */
    @JvmStatic
    fun restoreLocalData(backup: BRBackUp): Boolean {
        val cars = backup.cars
        if (cars.isNullOrEmpty()) return false
        return try {
            IncomeTypeRepo.instance.mergeDuplicateIncomeTypes(backup)
            CarRepository.getFuelDao().cleanAll()
            CarRepository.getExpenseDao().cleanAll()
            CarRepository.getIncomeDao().cleanAll()
            CarRepository.getMaintainDao().cleanAll()
            CarRepository.getReminderDao().cleanAll()
            backup.expenseTypes?.let {
                CarRepository.getExpenseTypeDao().cleanAll()
                CarRepository.getExpenseTypeDao().putDistinct(it)
            }
            backup.incomeTypes?.let {
                CarRepository.getIncomeTypeDao().cleanAll()
                CarRepository.getIncomeTypeDao().putDistinct(it)
            }
            backup.myStations?.stations?.let {
                CarRepository.getStationDao().cleanAll()
                CarRepository.getStationDao().putAll(it)
            }
            backup.userLocation?.let { KeyValueUtils.writeKeyValue("USER_LOCATION_KEY", ViewUtils.toJson(it)) }
            // Replaces the cars and saves each car's records and draft under its UUID.
            CarRepository.saveCars(cars)
            // The holders of the current car's figures read the restored records again.
            DispatchYield.update()
            NetworkSyncManager.update()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
