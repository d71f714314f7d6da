package com.calvomex.lorlalia.model.event_bean

/** EventBus notices of the older screens: fill-ups changed. */
class OilUpdateBean

/** EventBus notices of the older screens: expenses changed. */
class SpendUpdateBean

/** EventBus notices of the older screens: incomes changed. */
class IncomeUpdateBean
