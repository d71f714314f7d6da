/*
 * Dialog that shows the current account's avatar and nickname from AccountStore together with fuel
 * rank data, and offers three share actions. The view binding is inflated lazily on the first
 * getBinding call, and Kotlin's lazy keeps that one instance, so every access in onCreate uses the
 * same binding. onCreate fills the views and attaches a ShareClickListener with index 0, 1 or 2 to
 * the three buttons.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.DialogReportShareBinding;
import com.calvomex.lorlalia.model.AccountSettingBean;
import com.calvomex.lorlalia.model.BRAccountInfo;
import com.calvomex.lorlalia.model.BRFuelRankData;

public final class ReportShareDialog extends BaseDialog {

    public final BaseActivity hostActivity;
    public final BRFuelRankData rankData;
    public final kotlin.Lazy<DialogReportShareBinding> bindingLazy;

    public ReportShareDialog(BaseActivity hostActivity, BRFuelRankData rankData) {
        super(hostActivity);
        // A null rankData fails at construction with NullPointerException, since onCreate reads it
        // without checks.
        rankData.getClass();
        this.hostActivity = hostActivity;
        this.rankData = rankData;
        this.bindingLazy = kotlin.LazyKt.lazy(() -> DialogReportShareBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final DialogReportShareBinding getBinding() {
        return this.bindingLazy.getValue();
    }

    public final BaseActivity getActivity() {
        return this.hostActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView headIconView = getBinding().headIconLay;
        headIconView.getClass();
        ViewExtKt.roundCorners(headIconView);
        BRAccountInfo accountInfo = AccountStore.getAccountInfo();
        AccountSettingBean accountSettings = accountInfo != null ? accountInfo.getAccountSetting() : null;
        // Without account settings the avatar and name keep their layout defaults; the rank texts
        // below are filled in either way.
        if (accountSettings != null) {
            String avatarUrl = accountSettings.getAvatar_img_url();
            ImageView avatarView = getBinding().headIconLay;
            int defaultAvatarRes = R.drawable.icon_head_default;
            int cornerRadius = 8;
            ImageLoader.load(avatarUrl, avatarView, defaultAvatarRes, cornerRadius);
            String nickname = accountSettings.getNick_alias();
            TextView nameView = getBinding().nameTxv;
            nameView.setText(nickname);
        }

        String rankTitle = this.rankData.getRankTitle();
        TextView title = getBinding().tip2Txv;
        title.setText(rankTitle);
        String rankSubTitle = this.rankData.getRankSubTitle();
        String subTitleSuffix = rankSubTitle + "能耗排行榜";
        TextView subTitleView = getBinding().tip3Txv;
        subTitleView.setText(subTitleSuffix);
        // Converting to String matters, because a numeric argument to TextView.setText is taken as
        // a resource id.
        String position = String.valueOf(this.rankData.getMyPosition());
        TextView positionView = getBinding().tip5Txv;
        positionView.setText(position);

        // The index tells the shared listener class which of the three buttons was pressed.
        getBinding().shareWxBtn.setOnClickListener(new ShareClickListener(this, 0));
        getBinding().sharePyqBtn.setOnClickListener(new ShareClickListener(this, 1));
        getBinding().saveLocalBtn.setOnClickListener(new ShareClickListener(this, 2));
    }
}
