package com.calvomex.lorlalia.model.event_bean

/** EventBus notices of the older screens: fill-ups changed. */
class OilUpdateBean

/** EventBus notices of the older screens: expenses changed. */
class SpendUpdateBean

/** EventBus notices of the older screens: incomes changed. */
class IncomeUpdateBean

/** EventBus notice of the older screens: the member (no-ad) state changed. */
class ADUpdateBean
