/*
 * Handles clicks on an AI report screen, choosing what to do from a byte action fixed at
 * construction. Action 0 and action 1 each launch a different coroutine task on the activity's
 * scope. Any other value opens a web page built from the activity's advice value. One listener
 * class serves several views, each created with its own action code.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.WebActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.ai_report.AiReportActivity;

public final class AiReportClickListener implements View.OnClickListener {

    public final byte action;

    public final AiReportActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AiReportActivity aiReportActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultTab = AiReportActivity.DEFAULT_TAB;
                CommonUtils.launchAtomic(aiReportActivity.getScope(), null, new CoroutineTask(aiReportActivity, null, (byte) 1), 3);
                return;
            }
            case 1: {
                int defaultTab = AiReportActivity.DEFAULT_TAB;
                CommonUtils.launchAtomic(aiReportActivity.getScope(), null, new AiReportCoroutine(aiReportActivity, null, (byte) 0), 3);
                return;
            }
            default: {
                int initialCode = WebActivity.initialCode;
                int defaultTab = AiReportActivity.DEFAULT_TAB;
                // The page address joins a fixed base URL, the string from adviceLazy.getValue()
                // and ".html" through ArrayIndexHelper.wrap. The advice is read at click time, not
                // when the listener is built.
                AppHelper.openWebPage(aiReportActivity, ArrayIndexHelper.wrap("https://www.fueltracker.example/chexiyh/", (String) aiReportActivity.adviceLazy.getValue(), ".html"), false, 12);
                return;
            }
        }
    }

    public AiReportClickListener(AiReportActivity aiReportActivity, byte action) {
        this.action = action;
        this.activity = aiReportActivity;
    }
}
