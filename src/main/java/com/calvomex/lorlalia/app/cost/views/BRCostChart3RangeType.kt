/*
 * Gives Jackson a TypeReference whose superclass signature keeps BRPickerRange readable at
 * runtime.
 */
package com.calvomex.lorlalia.app.cost.views

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.model.BRPickerRange

class BRCostChart3RangeType : TypeReference<BRPickerRange>()
