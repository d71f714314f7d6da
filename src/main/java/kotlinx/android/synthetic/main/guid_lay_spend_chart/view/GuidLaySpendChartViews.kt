package kotlinx.android.synthetic.main.guid_lay_spend_chart.view

import android.view.View
import com.calvomex.lorlalia.R

/* The views of R.layout.guid_lay_spend_chart, looked up in the inflated guide page (retired kotlinx synthetic). */
val View.topLay: View get() = findViewById(R.id.topLay)
