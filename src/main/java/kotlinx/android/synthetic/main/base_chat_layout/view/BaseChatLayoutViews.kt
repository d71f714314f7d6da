/*
 * Extension getters on any View that search it and its descendants by id, for the card inflated
 * from base_chat_layout. Nothing is cached, so each read repeats the search, and they must be read
 * on the card's root or an ancestor of it.
 */
package kotlinx.android.synthetic.main.base_chat_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import com.calvomex.lorlalia.R

/* The views of R.layout.base_chat_layout, looked up in the chart card that inflated it (retired kotlinx synthetic). */
val View.rb01: RadioButton get() = findViewById(R.id.rb01)
val View.rb02: RadioButton get() = findViewById(R.id.rb02)
val View.rb03: RadioButton get() = findViewById(R.id.rb03)
val View.rb04: RadioButton get() = findViewById(R.id.rb04)
val View.webGroup: FrameLayout get() = findViewById(R.id.webGroup)
/**
 * chatLay and notifyLay come back as plain View, which is enough to change their visibility
 * without a cast.
 */
val View.chatLay: View get() = findViewById(R.id.chatLay)
val View.notifyLay: View get() = findViewById(R.id.notifyLay)
val View.msgTxv: TextView get() = findViewById(R.id.msgTxv)
val View.errorLinkTxv: TextView get() = findViewById(R.id.errorLinkTxv)
val View.titleTxv: TextView get() = findViewById(R.id.titleTxv)
val View.filterTxv: TextView get() = findViewById(R.id.filterTxv)
