/*
 * Open Service base whose final onBind returns null, so subclasses run started-only and can't be
 * bound.
 */
package com.calvomex.base.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class BaseService : Service() {

    final override fun onBind(intent: Intent): IBinder? = null

}
