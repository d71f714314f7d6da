package unnamed

/**
 * The precision of DateRangePickerDialog's custom range: whole days, months or years (the dialog
 * switches on the ordinal).
 */
enum class DateUnit {
    Day,
    Month,
    Year
}
