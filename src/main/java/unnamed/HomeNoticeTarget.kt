package unnamed

/**
 * Where a tap on a home notice leads; FuelFragment.onNoticeClick branches on the ordinal.
 */
enum class HomeNoticeTarget {
    /** the fuel list, showing the record and its pair record */
    SHOW_PAIR,
    /** the fuel list, showing the record */
    SHOW_RECORD,
    /** the fuel list */
    FUEL_LIST,
    /** the editor of the record, through the mileage warning */
    EDIT_RECORD,
    /** a cloud backup of the changed data */
    BACKUP,
    /** the message the notice carries */
    MESSAGE,
}
