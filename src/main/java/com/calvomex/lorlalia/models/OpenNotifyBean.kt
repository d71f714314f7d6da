/*
 * Wraps a NotificationBean for an event that opens a notification.
 */
package com.calvomex.lorlalia.models

data class OpenNotifyBean(
        val notificationBean: NotificationBean
)
