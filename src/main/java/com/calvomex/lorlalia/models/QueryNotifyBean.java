/*
 * Declares a final class that has no fields or methods.
 */
package com.calvomex.lorlalia.models;

public final class QueryNotifyBean {

}
