package unnamed

/**
 * What the station comparison lists for each station, by ordinal: 0 the number of fill-ups (trend
 * points), 1 the cost per km, 2 the average price paid, 3 the total amount, 4 the total quantity.
 */
enum class CompareType(val title: String) {
    Count("加油次数"),
    YuanPerKm("每公里油费"),
    PaidAvgPrice("平均加油单价"),
    TotalYuan("加油总金额"),
    TotalQuantity("加油总量"),
}
