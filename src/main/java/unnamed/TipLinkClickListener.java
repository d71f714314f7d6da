/*
 * Opens a tip page in response to a click, and the type byte fixed at construction decides which
 * page. Types 1 and 3 open the same page. Type 2 and every value outside 0 to 3 open another, and
 * type 0 opens its own page.
 */
package unnamed;

import android.content.Context;
import android.view.View;


import java.util.List;

public final class TipLinkClickListener implements View.OnClickListener {

    /**
     * Selects the page in onClick and never changes after construction.
     */
    public final byte type;
    public final Context context;

    public TipLinkClickListener(Context context, byte type) {
        super();
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(View clickedView) {
        // Every branch passes the stored context and true to the same URL handler, so only the
        // address differs between cases.
        switch (this.type) {
            case 0: {
                Context context = this.context;
                CommonUtils2.handleUrl(context, "https://www.tips-host.example/apps/tips/?id=b203", true);
                break;
            }
            case 1: {
                Context context = this.context;
                CommonUtils2.handleUrl(context, "https://www.tips-host.example/apps/tips/?id=b233", true);
                break;
            }
            case 2: {
                Context context = this.context;
                CommonUtils2.handleUrl(context, "https://www.tips-host.example/apps/tips/?id=c206", true);
                break;
            }
            case 3: {
                Context context = this.context;
                CommonUtils2.handleUrl(context, "https://www.tips-host.example/apps/tips/?id=b233", true);
                break;
            }
            // Catches any type value not listed above, including negative bytes, and sends it to
            // the same page as type 2.
            default: {
                Context context = this.context;
                CommonUtils2.handleUrl(context, "https://www.tips-host.example/apps/tips/?id=c206", true);
            }
        }
    }
}
