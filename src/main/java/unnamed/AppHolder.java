/*
 * Gives the data layer's repositories extra static names. Each method forwards to the
 * CarRepository getter it wraps. The three fields copy inherited values when the class
 * initialises, so callers using any alias reach the same repositories.
 */
package unnamed;

import kotlin.Lazy;

/**
 * The data layer's entry point under the other names its callers use; every repository is the
 * shared one that CarRepository hands out.
 */
public final class AppHolder extends CarRepository {
    /**
     * Copied once when this class initialises; it keeps the value fuelDao had at that moment.
     */
    public static final FuelRecordDao fuelRecordDao = fuelDao;

    /** The XXEventBean store. */
    public static final Lazy boxLazy = recordLazy;

    /** The shared message repository's lazy. */
    public static final Lazy messageRepoLazy = messageStore;

    /**
     * Private constructor: the class only holds static aliases and is never instantiated.
     */
    private AppHolder() {
    }

    public static CarBoxRepository getCarBox() {
        return getCarDao();
    }

    public static CarBoxRepository carDao() {
        return getCarDao();
    }

    public static CarBoxRepository store() {
        return getCarDao();
    }

    /**
     * Despite its name, this returns the fuel record DAO.
     */
    public static FuelRecordDao getDatabase() {
        return getFuelDao();
    }

    public static FuelRecordDao getDao() {
        return getFuelDao();
    }

    public static FuelRecordDao fuelDao() {
        return getFuelDao();
    }

    public static FuelRecordDao recordDao() {
        return getFuelDao();
    }

    public static FuelRecordDao fuelRecordStore() {
        return getFuelDao();
    }

    /**
     * Expense records come back as the general RecordDao type that getExpenseDao gives.
     */
    public static RecordDao expenseRecordStore() {
        return getExpenseDao();
    }

    public static IncomeRecordDao incomeDao() {
        return getIncomeDao();
    }

    public static IncomeRecordDao incomeRecordDao() {
        return getIncomeDao();
    }

    public static IncomeRecordDao incomeRecordStore() {
        return getIncomeDao();
    }

    /**
     * The expense type repository is what getSettingsDao returns.
     */
    public static ExpenseTypeRepository expenseTypeDao() {
        return getSettingsDao();
    }

    public static ExpenseTypeRepository expenseTypeStore() {
        return getSettingsDao();
    }

    public static IncomeTypeRepository incomeTypeDao() {
        return getIncomeTypeDao();
    }

    /**
     * Despite its name, this returns the income type repository.
     */
    public static IncomeTypeRepository database() {
        return getIncomeTypeDao();
    }

    public static FuelStationRepository stationDao() {
        return getStationDao();
    }

    public static RemindRepository remindDao() {
        return getReminderDao();
    }

    public static MessageRepository messages() {
        return getMessageDao();
    }
}
