package settings

import unnamed.KeyValueUtils

/** Settings of the fuel-price screen. */
object AppSettings {
    /** The fuel grade the station list starts with (92 unless one was stored). */
    fun getFuelType(): Int = KeyValueUtils.readKeyValue("FUEL_PRICE_TYPE_KEY", null)?.toIntOrNull() ?: 92
}
