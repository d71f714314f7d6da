/*
 * Each property runs findViewById on every read, with no cache, and throws when the current
 * content has no view with that id or one of another class. cancelBtn, titleTxv and other names
 * here also exist for add_oil_record_layout, where cancelBtn is a TextView, so a file may import
 * only one package's version.
 */
package kotlinx.android.synthetic.main.activity_maintain_add

import android.app.Activity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.views.BRLimitEditText
import com.calvomex.lorlalia.views.photo_add.PhotoGridView

// The views of layout activity_maintain_add, as the kotlinx synthetic import of app/MaintainAddActivity names them.
val Activity.cancelBtn: ImageView get() = findViewById(R.id.cancelBtn)
val Activity.titleTxv: TextView get() = findViewById(R.id.titleTxv)
val Activity.saveBtn: TextView get() = findViewById(R.id.saveBtn)
val Activity.deleteBtn: TextView get() = findViewById(R.id.deleteBtn)
val Activity.dateLay: ViewGroup get() = findViewById(R.id.dateLay)
val Activity.dateTxv: TextView get() = findViewById(R.id.dateTxv)
val Activity.lcTxv: EditText get() = findViewById(R.id.lcTxv)
val Activity.zcTxv: EditText get() = findViewById(R.id.zcTxv)
val Activity.isCostCB: CheckBox get() = findViewById(R.id.isCostCB)
/**
 * The layout must hold a BRLimitEditText under this id.
 */
val Activity.msgTxv: BRLimitEditText get() = findViewById(R.id.msgTxv)
val Activity.typeLay: ViewGroup get() = findViewById(R.id.typeLay)
val Activity.typesTxv: EditText get() = findViewById(R.id.typesTxv)
val Activity.photoGridView: PhotoGridView get() = findViewById(R.id.photoGridView)
