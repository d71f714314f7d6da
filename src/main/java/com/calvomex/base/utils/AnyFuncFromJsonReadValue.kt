/*
 * Jackson TypeReference capturing Any, so readValue yields generic maps, lists or scalars.
 */
package com.calvomex.base.utils

import com.fasterxml.jackson.core.type.TypeReference

class AnyFuncFromJsonReadValue : TypeReference<Any>() {
}
