package unnamed

/**
 * The grade of a fill-up, stored in BRFuelRecord.TYPE by its code: petrol 90/92/93/95/97/98,
 * ethanol petrol E92-E98 (192-198), diesel 0#, -10#, -20#, -35# (0, 10, 20, 35) and electricity
 * (301, the type an electric car's record gets). FuelPriceView prices 95/97/98 and their ethanol
 * grades at the 95 price, diesel at the 0 price and everything else at the 92 price.
 */
class FuelType private constructor(
    @JvmField val code: Int,
    @JvmField val name: String,
) {
    /** the code under the names callers read it by */
    val type: Int get() = code
    val value: Int get() = code

    /** priced as 92 (the default grade) */
    fun is92(): Boolean = !is95() && !isDiesel() && code != ELECTRIC_CODE

    /** priced as 95: 95, 97, 98 and their ethanol grades */
    fun is95(): Boolean = code in setOf(95, 97, 98, 195, 197, 198)

    fun isDiesel(): Boolean = code in setOf(0, 10, 20, 35)

    override fun toString(): String = name

    override fun equals(other: Any?): Boolean = other is FuelType && other.code == code

    override fun hashCode(): Int = code

    companion object {
        const val ELECTRIC_CODE = 301

        @JvmField
        val ALL: List<FuelType> = listOf(
            FuelType(92, "92号汽油"),
            FuelType(95, "95号汽油"),
            FuelType(98, "98号汽油"),
            FuelType(90, "90号汽油"),
            FuelType(93, "93号汽油"),
            FuelType(97, "97号汽油"),
            FuelType(192, "E92乙醇汽油"),
            FuelType(195, "E95乙醇汽油"),
            FuelType(197, "E97乙醇汽油"),
            FuelType(198, "E98乙醇汽油"),
            FuelType(0, "0号柴油"),
            FuelType(10, "-10号柴油"),
            FuelType(20, "-20号柴油"),
            FuelType(35, "-35号柴油"),
            FuelType(ELECTRIC_CODE, "电"),
        )

        @JvmField
        val DEFAULT: FuelType = ALL.first()

        @JvmStatic
        fun all(): List<FuelType> = ALL

        /** the grade of a code, or null for an unknown one */
        @JvmStatic
        fun fromCode(code: Int): FuelType? = ALL.firstOrNull { it.code == code }
    }
}
