/*
 * Jackson type token used to read JSON into a BRAccountInfo.
 */
package com.calvomex.lorlalia.biz

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.model.BRAccountInfo

class InfoHelpFromJson2 : TypeReference<BRAccountInfo>()
