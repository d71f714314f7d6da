/*
 * Jackson type token used to read JSON into a BRCityItem.
 */
package com.calvomex.lorlalia.biz

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.model.BRCityItem

class InfoHelpFromJson4 : TypeReference<BRCityItem>()
