package unnamed

/**
 * Screen adaptation settings: the design width in dp that AutoSize scales pages to (the screen's
 * own width, read once after ScreenUtil is set) and whether AutoSize was set up.
 */
object SkinConfig {
    @JvmField
    var initialized = false

    val designSizeLazy: kotlin.Lazy<Float> = lazy { if (ScreenUtil.widthDp > 0) ScreenUtil.widthDp.toFloat() else 360f }

    /** Density is adapted only when AutoSize was set up. */
    val adaptDensity: Boolean get() = initialized

    @JvmStatic
    fun designSize(): Float = designSizeLazy.value

    @JvmStatic
    fun getDesignSize(): Float = designSizeLazy.value
}
