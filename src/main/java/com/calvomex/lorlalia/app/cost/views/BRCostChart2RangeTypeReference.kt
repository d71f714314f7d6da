/*
 * Subclassing TypeReference keeps BRPickerRange as its type argument for Jackson deserialization.
 */
package com.calvomex.lorlalia.app.cost.views

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.model.BRPickerRange

class BRCostChart2RangeTypeReference : TypeReference<BRPickerRange>()
