package unnamed

/**
 * The precision of DateRangePickerDialog's custom range: whole days or whole months (the dialog
 * switches on the ordinal).
 */
enum class DateUnit {
    Day,
    Month
}
