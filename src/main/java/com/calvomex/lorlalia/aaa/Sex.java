/*
 * Lists the sex values a user profile can take, with unknown first.
 */
package com.calvomex.lorlalia.aaa;

enum Sex{unknown,male,female}
