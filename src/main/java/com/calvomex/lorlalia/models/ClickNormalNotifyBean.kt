/*
 * Wraps a NotificationBean for a normal notification click event.
 */
package com.calvomex.lorlalia.models

data class ClickNormalNotifyBean(
        val notificationBean: NotificationBean
)
