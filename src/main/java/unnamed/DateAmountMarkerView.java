/*
 * Chart marker that, when an entry is highlighted, shows the entry's x value as a date and its y
 * value as an amount in two text views. It then re-measures itself and is drawn centred above the
 * highlighted point.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public final class DateAmountMarkerView extends MarkerView {
   public final TextView dateTextView;
   public final TextView infoTextView;
   public final String dateFormat = "yyyy年MM月dd日";
   /**
    * The "##" placeholder is swapped for the formatted y value by plain string replacement, not by
    * a number pattern.
    */
   public final String amountFormat = "金额：##元";

   public DateAmountMarkerView(Context context) {
      super(context, R.layout.layout_statics_marker_view);
      this.dateTextView = (TextView) this.findViewById(R.id.dateTxv);
      this.infoTextView = (TextView) this.findViewById(R.id.infoTxv);
   }

   @Override
   public void refreshContent(Entry entry, Highlight highlight) {
      String text = ViewUtils.formatDate((long) entry.getX(), this.dateFormat);
      this.dateTextView.setText(text);
      text = ViewUtils.formatNumber(entry.getY(), 2, 2);
      text = this.amountFormat.replace("##", text);
      this.infoTextView.setText(text);
      // Mode 0 is UNSPECIFIED, so the view measures to its natural content size. The layout call
      // that follows makes getWidth and getHeight, which getOffset reads, reflect the new text.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      this.measure(widthSpec, heightSpec);
      this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
      super.refreshContent(entry, highlight);
   }

   @Override
   public MPPointF getOffset() {
      // A 200 by 80 marker gets offset (-100, -80): half its width to the left to centre it, and
      // its full height up so it sits above the point.
      return new MPPointF((float)(-this.getWidth()) / 2.0F, (float)(-this.getHeight()));
   }
}
