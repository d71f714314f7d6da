package unnamed

import kotlin.math.roundToInt

object MathUtils {
    /** Rounds to the nearest Int (NaN gives 0). */
    @JvmStatic
    fun round(value: Float): Int = if (value.isNaN()) 0 else value.roundToInt()

    /**
     * Above start, value grows only by ratio of its excess, and by at most maxExtra: for a font
     * scale, softLimit(1.3f, 1f, 0.3f, 1f) gives 1.09.
     */
    @JvmStatic
    fun softLimit(value: Float, start: Float, ratio: Float, maxExtra: Float): Float {
        if (value <= start) return value
        return start + minOf((value - start) * ratio, maxExtra)
    }
}
