/*
 * Empty class with no properties, so instances hold no data.
 */
package com.calvomex.lorlalia.model

class UserInfoUpdateBean {
}
