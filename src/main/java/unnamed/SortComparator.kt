package unnamed

/** The app's multi-kind comparator (kinds as in ComparatorKey) under the name its callers use. */
typealias SortComparator = ComparatorKey
