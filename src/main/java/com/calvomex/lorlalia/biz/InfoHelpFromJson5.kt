/*
 * Jackson type token used to read JSON into a BRLocation.
 */
package com.calvomex.lorlalia.biz

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.utils.location.BRLocation

class InfoHelpFromJson5 : TypeReference<BRLocation>()
