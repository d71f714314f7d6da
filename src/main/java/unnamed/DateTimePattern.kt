package unnamed

/** The wheel labels' date formats of the date and month pickers ("2024 年 5 月", "2024 年 2 月 29 日"). */
enum class DateTimePattern(val pattern: String) {
    CN_YM("yyyy 年 M 月"),
    CN_YMD_1("yyyy 年 M 月 d 日"),
}

/** Parses this picker label with pattern into millis. */
fun String.list(pattern: DateTimePattern): Long = DateUtils.parse(this, pattern.pattern)
