/*
 * Click listener for the cost statistics view that opens one of four tips pages through
 * CommonUtils2.handleUrl. The type byte picks the page: 0, 1 and 2 each have their own address,
 * and any other value opens a fourth one.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;


public final class TipsClickListener implements View.OnClickListener {
   public final byte type;
   public final BRCostStatisticsView view;

   public TipsClickListener(BRCostStatisticsView view, byte type) {
      this.type = type;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      byte type = this.type;
      View view = this.view;
      switch (type) {
         case 0: {
            int index = BRCostStatisticsView.DEFAULT_INDEX;
            // The page opens from the statistics view's context, not from the clicked view's.
            Context context = view.getContext();
            CommonUtils2.handleUrl(context, "https://www.app.example/apps/tips/?id=c204", true);
            return;
         }
         case 1: {
            int index = BRCostStatisticsView.DEFAULT_INDEX;
            Context context = view.getContext();
            CommonUtils2.handleUrl(context, "https://www.app.example/apps/tips/?id=c206", true);
            return;
         }
         case 2: {
            int index = BRCostStatisticsView.DEFAULT_INDEX;
            Context context = view.getContext();
            CommonUtils2.handleUrl(context, "https://www.app.example/apps/tips/?id=c209", true);
            return;
         }
         default: {
            int index = BRCostStatisticsView.DEFAULT_INDEX;
            Context context = view.getContext();
            CommonUtils2.handleUrl(context, "https://www.app.example/apps/tips/?id=c203", true);
            return;
         }
      }
   }
}
