/*
 * Empty class that declares no properties or methods.
 */
package com.calvomex.lorlalia.model

class LoginSuccess
