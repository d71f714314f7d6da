package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity;
import com.calvomex.lorlalia.app.user.MessageListActivity;
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity;
import com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity;
import com.calvomex.lorlalia.model.BRBackupInfo;
import com.calvomex.lorlalia.model.BRMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared two-argument callback whose branch is chosen by kind. The target must be of the type that
 * kind casts it to, or invoke throws ClassCastException.
 */
public final class ActivityResultDispatcher implements Function2 {
    public final int kind;
    public final Object target;

    public ActivityResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each kind serves a different caller; target is that caller's receiver
        // Kinds 0-4, 6, 7, 9, 11-22, 24 and 26-28 (and a default that opened a station editor) were
        // dropped: no caller in the build passes them and they called classes/members that exist
        // nowhere (PhoneCodeCallback, TypeSelectedCallback, LoadCityTask, ExpenseTypePickerDialog,
        // IntentLauncher, BooleanCallback, NoAdDialog, OptionPickerDialog, ...); the current Kotlin
        // screens handle those results themselves.
        switch (this.kind) {
            case 5:
                BackUpHistoryActivity backUpHistoryActivity = (BackUpHistoryActivity) this.target;
                BRBackupInfo bRBackupInfo = (BRBackupInfo) obj2;
                backUpHistoryActivity.startActivity(new Intent(backUpHistoryActivity, (Class<?>) RecoverDetailActivity.class).putExtra("BRBackupInfo", bRBackupInfo));
                return Unit.INSTANCE;
            case 8:
                CostTypeManagerActivity costTypeManagerActivity = (CostTypeManagerActivity) this.target;
                Fragment fragment = (Fragment) obj;
                Intent intent7 = costTypeManagerActivity.getIntent();
                // The fragment gets the activity's launch extras as its arguments, or null when
                // there is no intent.
                fragment.setArguments(intent7 != null ? intent7.getExtras() : null);
                return Unit.INSTANCE;
            case 10:
                CsptOrderListActivity csptOrderListActivity = (CsptOrderListActivity) this.target;
                StationCsptOrderBean stationCsptOrderBean = (StationCsptOrderBean) obj2;
                // The order detail screen receives the source id as a String, not a number.
                String strValueOf = String.valueOf(stationCsptOrderBean.getSourceId());
                String sourceType = stationCsptOrderBean.getSourceType();
                csptOrderListActivity.startActivity(new Intent(csptOrderListActivity, (Class<?>) CsptOrderInfoActivity.class).putExtra("ID", strValueOf).putExtra("TYPE", sourceType));
                return Unit.INSTANCE;
            case 23:
                MessageListActivity messageListActivity = (MessageListActivity) this.target;
                BRMessage bRMessage = (BRMessage) obj2;
                // The open broadcast is sent before the message is opened.
                AccountStore.sendNotifyOpenBroadcast(bRMessage);
                bRMessage.openMessage(messageListActivity);
                return Unit.INSTANCE;
            case 25:
                Function1 resultCallback = (Function1) this.target;
                Boolean granted = (Boolean) obj;
                resultCallback.invoke(granted);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
