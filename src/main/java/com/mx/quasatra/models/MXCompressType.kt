/*
 * Enumerates three compression modes as serializable values: on, off, or chosen by the user.
 */
package com.mx.quasatra.models

import java.io.Serializable

enum class MXCompressType: Serializable {
    ON, OFF, SELECT_BY_USER,
}
