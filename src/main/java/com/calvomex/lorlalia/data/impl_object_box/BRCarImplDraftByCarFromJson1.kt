/*
 * Jackson type token used to read JSON into a BRFuelRecord.
 */
package com.calvomex.lorlalia.data.impl_object_box

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.model.BRFuelRecord

class BRCarImplDraftByCarFromJson1 : TypeReference<BRFuelRecord>()
