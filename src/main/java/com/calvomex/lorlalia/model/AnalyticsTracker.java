package com.calvomex.lorlalia.model;

import java.util.List;

/**
 * The older expense and income screens' access to their records and types (imported there from
 * several packages under this name): the same boxes as DataManager.
 */
public final class AnalyticsTracker {
    public static final Companion Companion = new Companion();
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static final class Companion {
        private Companion() {
        }

        public AnalyticsTracker getInstance() {
            return INSTANCE;
        }
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    private final DataManager data = DataManager.INSTANCE;

    public BRCar getSelectCarRecord() {
        return data.getICar().getSelect();
    }

    public List<ExpenseType> getExpenseTypes() {
        return data.getIExpenseType().getAll();
    }

    public List<IncomeType> getIncomeTypes() {
        return data.getIIncomeType().getAll();
    }

    public void addExpenseType(ExpenseType type) {
        data.getIExpenseType().add(type);
    }

    /** Stores the types: after the stored ones when append, else in their place. */
    public void addExpenseType(List<ExpenseType> types, boolean append) {
        data.getIExpenseType().replaceAll(types, append);
    }

    public void addIncomeType(IncomeType type) {
        data.getIIncomeType().add(type);
    }

    public void addIncomeType(List<IncomeType> types, boolean append) {
        data.getIIncomeType().replaceAll(types, append);
    }

    public void deleteExpenseType(ExpenseType type) {
        data.getIExpenseType().delete(type);
    }

    public void deleteIncomeType(IncomeType type) {
        data.getIIncomeType().delete(type);
    }

    public void addExpenseRecord(ExpenseRecord record) {
        data.getIExpenseRecord().add(record);
    }

    public void addIncomeRecord(IncomeRecord record) {
        data.getIIncomeRecord().add(record);
    }

    /** The car's newest expense, or null. */
    public ExpenseRecord getLastExpenseRecords(Long carId) {
        return carId == null ? null : data.getIExpenseRecord().findFirst(carId);
    }

    public IncomeRecord getLastIncomeRecords(Long carId) {
        return carId == null ? null : data.getIIncomeRecord().findFirst(carId);
    }
}
