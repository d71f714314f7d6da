package chart

/** One chart point of BRChartDatas: x (day) as first, value as second. */
typealias ChartItem = Pair<Double, Double>
