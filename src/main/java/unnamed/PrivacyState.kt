package unnamed

/** Whether the user has agreed to the privacy terms, kept under AGREE_YSXY in the key-value store. */
object PrivacyState {
    private const val KEY = "AGREE_YSXY"

    @JvmStatic
    fun isAgreed(): Boolean = KeyValueUtils.readKeyValue(KEY, null)?.toBooleanStrictOrNull() ?: false

    @JvmStatic
    fun setAgreed(agreed: Boolean) {
        KeyValueUtils.writeKeyValue(KEY, agreed.toString())
    }
}
