package unnamed

/** The ad slot in the ranking list: any row that is not a driver shows the feed ad. */
class AdPlaceholderItem
