/*
 * Jackson type token used to read JSON into a BRThirdToken.
 */
package com.calvomex.lorlalia.biz

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.model.BRThirdToken

class InfoHelpFromJson1 : TypeReference<BRThirdToken>()
