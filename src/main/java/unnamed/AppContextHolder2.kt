package unnamed

/**
 * The reminder estimates of the last check (CarDataSyncJob task 1): for the selected car, and the
 * car whose reminder falls due soonest (within 7 days). Each holds the car's km per day, newest
 * odometer and record time.
 */
object AppContextHolder2 {
    @JvmStatic
    var urgentReminder: RemindConfig? = null

    @JvmStatic
    var selectedReminder: RemindConfig? = null
}
