package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvomex.chart.R;

public final class DateAmountMarkerView extends ChartMarkerView {
   public final TextView dateTextView;
   public final TextView infoTextView;
   public final String dateFormat = "yyyy年MM月dd日";
   public final String amountFormat = "金额：##元";

   public DateAmountMarkerView(Context context) {
      super(context);
      this.dateTextView = (TextView) this.findViewById(2131296618);
      this.infoTextView = (TextView) this.findViewById(R.id.infoTxv);
   }

   public final void bind(ChartEntry entry, ChartHighlight highlight) {
      String text = ViewUtils.formatDate((long) entry.getXValue(), this.dateFormat);
      this.dateTextView.setText(text);
      text = ViewUtils.formatNumber(entry.getYValue(), 2, 2);
      text = StringExtensions.replace(this.amountFormat, "##", text);
      this.infoTextView.setText(text);
      // Mode 0 is UNSPECIFIED, so the view remeasures to its new text, and layout then sizes it to
      // match.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      this.measure(widthSpec, heightSpec);
      this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
   }

   @Override
   public OffsetPoint getOffset() {
      // Centers the marker horizontally and places it fully above the point. Width 100 and height
      // 40 give (-50, -40).
      return new OffsetPoint((float)(-this.getWidth()) / 2.0F, (float)(-this.getHeight()));
   }
}
