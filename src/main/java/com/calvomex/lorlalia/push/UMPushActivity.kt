/*
 * Hands push-opening intents to a UMPushHelper bound to this activity, passing the launch intent
 * on creation and any later intent delivered while it runs.
 */
package com.calvomex.lorlalia.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import unnamed.UMPushHelper

class UMPushActivity : Activity() {


    val pushHelper = UMPushHelper(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pushHelper.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        pushHelper.onNewIntent(intent)
    }

}
