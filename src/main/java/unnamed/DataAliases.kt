package unnamed

/*
 * The data layer's classes under the other names their Kotlin callers use.
 */

/** The registry of shared repositories. */
typealias DaoManager = AppHolder
typealias DatabaseManager = AppHolder
typealias DaoProvider = AppHolder
typealias DatabaseProvider = AppHolder
typealias DataRepositories = AppHolder
typealias AppDatabase = AppHolder
typealias CarBoxProvider = AppHolder
typealias Repositories = AppHolder
typealias DbHelper = AppHolder

/** The current car. */
typealias CarManager = CurrentCarRepository
typealias CarRepo = CurrentCarRepository
typealias BaseCarRepository = BaseRepository

/** The repositories. */
typealias CarDao = CarBoxRepository
typealias CarBox = CarBoxRepository
typealias CarBoxStore = CarBoxRepository
typealias FuelStationDao = FuelStationRepository
typealias MessageDao = MessageRepository
typealias MessageDaoImpl = MessageRepository
typealias ObjectBoxHelper = MessageRepository
typealias IncomeDaoImpl = IncomeRecordDao
typealias RemindDaoImpl = RemindRepository

/** The expense-type list holder. */
typealias ExpenseTypeRepo = ExpenseTypeListHolder
typealias MessageRepositoryImpl = MessageRepository
