/*
 * Empty model class that declares no fields, properties or behaviour.
 */
package com.calvomex.lorlalia.model

class AccountInfoUpdateBean
