/*
 * Click handler that opens a tips page in the cost statistics view's context. Each kind appends
 * its own tip id: 0 uses c204, 1 uses c206, 2 uses c209, and any other kind uses c203. Because
 * every case ends in break, the default case being listed before case 1 does not change which case
 * runs. The final argument passed to openUrl is always true.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;

import java.util.List;

public final class CostTipClickListener implements View.OnClickListener {
    public final int kind;
    public final BRCostStatisticsView view;

    public CostTipClickListener(BRCostStatisticsView bRCostStatisticsView, int i) {
        this.kind = i;
        this.view = bRCostStatisticsView;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BRCostStatisticsView bRCostStatisticsView = this.view;
        switch (kind) {
            case 0:
                int i = BRCostStatisticsView.defaultIndex;
                Context context = bRCostStatisticsView.getContext();
                List list = TipUrls.values;
                IntentLauncher.openUrl(context, "https://www.app.example/apps/tips/?id=".concat("c204"), true);
                break;
            default:
                int i2 = BRCostStatisticsView.defaultIndex;
                Context context2 = bRCostStatisticsView.getContext();
                List list2 = TipUrls.values;
                IntentLauncher.openUrl(context2, "https://www.app.example/apps/tips/?id=".concat("c203"), true);
                break;
            case 1:
                int i3 = BRCostStatisticsView.defaultIndex;
                Context context3 = bRCostStatisticsView.getContext();
                List list3 = TipUrls.values;
                IntentLauncher.openUrl(context3, "https://www.app.example/apps/tips/?id=".concat("c206"), true);
                break;

            case 2:
                int i4 = BRCostStatisticsView.defaultIndex;
                Context context4 = bRCostStatisticsView.getContext();
                List list4 = TipUrls.values;
                IntentLauncher.openUrl(context4, "https://www.app.example/apps/tips/?id=".concat("c209"), true);
                break;
        }

    }
}
