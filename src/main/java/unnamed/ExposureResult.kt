package unnamed

/** The mileage-check header, one card per record, and the server warnings that matched no record. */
data class ExposureResult(val header: HeaderModel, val cards: List<Card>, val dropped: List<String>)
