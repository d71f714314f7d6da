package com.calvomex.lorlalia.model

import java.io.Serializable

/** One ad of the older screens' ad lists (ADGroupBean, the reminder list); no field is read here. */
class ADMod : Serializable
