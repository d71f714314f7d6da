package unnamed

/**
 * One piece of a composed message: plain text, or a bold (highlighted) value such as an
 * odometer reading.
 */
data class MessagePart(@JvmField val text: String, @JvmField val bold: Boolean)
