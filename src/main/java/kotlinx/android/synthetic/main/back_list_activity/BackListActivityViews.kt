package kotlinx.android.synthetic.main.back_list_activity

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import com.calvomex.lorlalia.R

// The views of layout back_list_activity, as the kotlinx synthetic import of app/BackListActivity names them.
val Activity.cancelBtn: ImageView get() = findViewById(R.id.cancelBtn)
val Activity.listView: ListView get() = findViewById(R.id.listView)
