/*
 * Shows a tip dialog that explains the correction-value feature in HTML with highlighted phrases,
 * and keeps its OK button disabled behind a ten-second countdown driven by a self-reposting
 * main-thread runnable. The countdown field is shared between that runnable and dismissIfFinished,
 * which refuses to close the dialog while it is above zero.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity;
import com.calvomex.lorlalia.databinding.DialogLcCorrectTipBinding;
import com.mx.vellevio.resource.MXSkinResource;

public final class LcCorrectTipDialog extends BaseDialog {
    /**
     * Inflates the binding on the first getUi call and returns that same binding afterwards.
     */
    public final kotlin.Lazy ui$delegate;
    /**
     * Bound to the main looper so every countdown step touches the button on the UI thread.
     */
    public final Handler handler;
    public int countdown;
    public final Runnable countdownTask;

    public LcCorrectTipDialog(LcCorrectActivity activity) {
        super(activity);
        ui$delegate = kotlin.LazyKt.lazy(() -> DialogLcCorrectTipBinding.inflate(getLayoutInflater()));
        handler = new Handler(Looper.getMainLooper());
        countdown = 10;
        // Shows the seconds left on the disabled OK button, once a second, then enables it.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Trace from 10: successive runs show 10 down to 1, each then decrementing;
                // countdown reaches 0 right after showing 1, and the next run, a second later,
                // enables the button.
                if (countdown > 0) {
                    getUi().okBtn.setText("修改前请详细阅读（" + countdown + "秒）");
                    getUi().okBtn.setEnabled(false);
                    countdown--;
                    handler.postDelayed(this, 1000);
                } else {
                    getUi().okBtn.setText("我已详细阅读");
                    getUi().okBtn.setEnabled(true);
                }
            }
        };
    }

    // The dialog may only be closed once the countdown has run out.
    public final void dismissIfFinished() {
        if (this.countdown > 0) {
            return;
        }
        this.dismiss();
    }

    public final DialogLcCorrectTipBinding getUi() {
        return (DialogLcCorrectTipBinding) this.ui$delegate.getValue();
    }

    @Override
    public final ViewBinding getBinding() {
        return getUi();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.getContext();
        int textColor = MXSkinResource.getColor(context, R.color.color_main);
        TextView messageView = this.getUi().message;
        String purposeText = CommonUtils2.colorText(textColor, "为有特殊情况的车辆设置的，并不是开始使用小熊油耗时的总里程。");
        String resetReasonText = CommonUtils2.colorText(textColor, "因为修车或者别的原因，车辆的总里程表读数被修车师傅人为地设置为0");
        String warningText = CommonUtils2.colorText(-65536, "如果您的车辆的总里程表，在你开始使用小熊油耗后，从未被重置为0，请不要使用这个功能。");
        // The pieces are joined with <br> breaks and the warning is wrapped in <b>, so
        // Html.fromHtml renders it bold as its own paragraph.
        messageView.setText(Html.fromHtml("里程表纠正功能是" + purposeText + "<br><br>如果您使用小熊油耗记录油耗若干次后，" + resetReasonText + "，重新开始累计，那就可以在这里设置里程表纠正值。一般来说，需要输入总里程表被重置之前的读数。<br><br>设定了里程表纠正值以后，每次新增油耗记录，软件会自动在您输入的总里程数上，加上您设置的这个纠正值，得到实际行驶总里程后再保存，以保证油耗计算的准确性。<br><br>" + "<b>" + warningText + "</b>"));
        // Posting rather than calling run directly starts the countdown on the main thread after
        // onCreate returns.
        this.handler.post(this.countdownTask);
        this.getUi().okBtn.setOnClickListener(new ClickDispatcher(this, (byte) 6));
    }
}
