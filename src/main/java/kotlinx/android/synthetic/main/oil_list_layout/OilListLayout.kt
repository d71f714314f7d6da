package kotlinx.android.synthetic.main.oil_list_layout

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.R

/*
 * The views of R.layout.oil_list_layout as the older fill-up list uses them (what the retired
 * kotlinx synthetic plugin generated): each looks its view up by id.
 */
val Activity.cancelBtn: TextView get() = findViewById(R.id.cancelBtn)
val Activity.titleTxv: TextView get() = findViewById(R.id.titleTxv)
val Activity.addBtn: TextView get() = findViewById(R.id.addBtn)
val Activity.recycleView: RecyclerView get() = findViewById(R.id.recycleView)
val Activity.empty: View get() = findViewById(R.id.empty)
