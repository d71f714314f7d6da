package com.calvomex.lorlalia.views

import androidx.appcompat.app.AppCompatDelegate
import unnamed.KeyValueUtils

/**
 * The older settings screen's display mode: 1 normal, 2 dark, anything else follows the system;
 * kept in the app's key-value store and applied as the night mode.
 */
object ThemeManager {
    private const val KEY = "APP_THEME_MODE"

    var theme: Int
        get() = KeyValueUtils.readKeyValue(KEY, "-1")?.toIntOrNull() ?: -1
        set(value) {
            KeyValueUtils.writeKeyValue(KEY, value.toString())
            AppCompatDelegate.setDefaultNightMode(
                when (value) {
                    1 -> AppCompatDelegate.MODE_NIGHT_NO
                    2 -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
}
