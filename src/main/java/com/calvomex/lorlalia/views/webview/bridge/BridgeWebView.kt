/*
 * SystemWebView subclass with the (Context, AttributeSet) constructor used for XML layout
 * inflation, holding a private callback map whose keys and values are untyped.
 */
package com.calvomex.lorlalia.views.webview.bridge

import android.content.Context
import android.util.AttributeSet
import com.calvomex.lorlalia.views.webview.SystemWebView

class BridgeWebView(context: Context, attrs: AttributeSet?) :
    SystemWebView(context, attrs) {
    private val callbackMap = hashMapOf<Any, Any>()
}
