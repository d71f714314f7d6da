/*
 * Jackson type token used to read JSON into an AccountSettingBean.
 */
package com.calvomex.lorlalia.biz

import com.fasterxml.jackson.core.type.TypeReference
import com.calvomex.lorlalia.model.AccountSettingBean

class InfoHelpFromJson3 : TypeReference<AccountSettingBean>()
