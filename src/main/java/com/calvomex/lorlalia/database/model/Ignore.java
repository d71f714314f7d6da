/*
 * Runtime-retained marker for fields that code can read reflectively; ExpenseRecord puts it on its
 * id and car id.
 */
package com.calvomex.lorlalia.database.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Ignore {
}
