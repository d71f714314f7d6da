/*
 * Many small no-argument suppliers run through one class. The selector fixed at construction picks
 * a branch, and the untyped target is cast to whatever that branch expects. Most branches inflate
 * a view binding with the target screen's or dialog's layout inflater. Others build iterators, a
 * loading dialog or a certificate list, or send a ping on a backup host's writer. A target of the
 * wrong type for its selector fails with ClassCastException when invoke runs, not when the
 * supplier is built.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.CoroutineLiveData;

import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity;
import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.CsptMyBadgeActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity;
import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity;
import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity;
import com.calvomex.lorlalia.app.user.AboutActivity;
import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity;
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity;
import com.calvomex.lorlalia.app.user.info_collect.ActivityMyInfoCollect;
import com.calvomex.lorlalia.databinding.ActivityAboutBinding;
import com.calvomex.lorlalia.databinding.ActivityBackupDetailBinding;
import com.calvomex.lorlalia.databinding.ActivityBackupHistoryBinding;
import com.calvomex.lorlalia.databinding.ActivityCarTypeSelectBinding;
import com.calvomex.lorlalia.databinding.ActivityCsptMyBadgeBinding;
import com.calvomex.lorlalia.databinding.ActivityCsptOrderInfoBinding;
import com.calvomex.lorlalia.databinding.ActivityCsptOrderListBinding;
import com.calvomex.lorlalia.databinding.ActivityExpenseTypeManagerBinding;
import com.calvomex.lorlalia.databinding.ActivityInfoMyCollectBinding;
import com.calvomex.lorlalia.databinding.ActivityStatisticsCarProfitMonthlyCompareBinding;
import com.calvomex.lorlalia.databinding.ActivityStatisticsCarProfitYearlyCompareBinding;
import com.calvomex.lorlalia.databinding.ActivityStatisticsCsptPriceSaveCompareBinding;
import com.calvomex.lorlalia.databinding.ActivityStatisticsExpenseTypeProportionCompareBinding;
import com.calvomex.lorlalia.databinding.DialogCarSelectBinding;
import com.calvomex.lorlalia.databinding.DialogChartSettingBinding;
import com.calvomex.lorlalia.databinding.DialogDatePickerBinding;
import com.calvomex.lorlalia.databinding.DialogFuelTypeBinding;
import com.calvomex.lorlalia.databinding.DialogGridMultPickerBinding;
import com.calvomex.lorlalia.databinding.DialogGridPickerBinding;
import com.calvomex.lorlalia.databinding.DialogImageShowBinding;
import com.calvomex.lorlalia.databinding.DialogLcCorrectTipBinding;
import com.calvomex.lorlalia.databinding.DialogTypeSelectBinding;
import com.calvomex.base.databinding.DialogPermissionLayoutBinding;
import com.mx.peldetra.progress.MXLoadingDialog;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class ViewBindingSupplier implements Function0 {
    public final int selector;
    public final Object target;

    public ViewBindingSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    // Each selector value stands for a separate lambda body.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both fields are final, so a given instance always runs the same branch.
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) target;
                int aboutState = AboutActivity.INITIAL_STATE;
                // Inflating with only a layout inflater gives a binding whose root has no parent;
                // the screen must attach it itself.
                return ActivityAboutBinding.inflate(aboutActivity.getLayoutInflater());
            case 1:
                ActivityMyInfoCollect activityMyInfoCollect = (ActivityMyInfoCollect) target;
                int infoCollectValue = ActivityMyInfoCollect.DEFAULT_VALUE;
                return ActivityInfoMyCollectBinding.inflate(activityMyInfoCollect.getLayoutInflater());
            case 2:
                // The target must be an array of objects. A primitive array fails the cast, and a
                // null array throws at getClass.
                Object[] array = (Object[]) target;
                array.getClass();
                return new ObjectArrayIterator(array);
            case 3:
                // Selectors 3 and 25 both cast to MultiModeDialog but inflate different layouts,
                // so the selector, not the target type, decides the binding.
                return DialogChartSettingBinding.inflate(((MultiModeDialog) target).getLayoutInflater());
            case 4:
                return DialogPermissionLayoutBinding.inflate(((ImagePicker) target).getLayoutInflater());
            case 5:
                BackUpHistoryActivity backUpHistoryActivity = (BackUpHistoryActivity) target;
                int historyState = BackUpHistoryActivity.INITIAL_STATE;
                // Each call inflates a new view tree, so invoking the same supplier twice gives
                // two unrelated bindings.
                return ActivityBackupHistoryBinding.inflate(backUpHistoryActivity.getLayoutInflater());
            case 6:
                BackupDetailActivity backupDetailActivity = (BackupDetailActivity) target;
                int detailState = BackupDetailActivity.INITIAL_STATE;
                return ActivityBackupDetailBinding.inflate(backupDetailActivity.getLayoutInflater());
            case 7:
                // A new loading dialog is built from the target's context field on every call;
                // nothing is cached here.
                return new MXLoadingDialog(((BaseDialog) target).context);
            case 8:
                CarProfitMonthlyActivity carProfitMonthlyActivity = (CarProfitMonthlyActivity) target;
                int monthlyCode = CarProfitMonthlyActivity.DEFAULT_CODE;
                return ActivityStatisticsCarProfitMonthlyCompareBinding.inflate(carProfitMonthlyActivity.getLayoutInflater());
            case 9:
                CarProfitYearlyActivity carProfitYearlyActivity = (CarProfitYearlyActivity) target;
                int yearlyPosition = CarProfitYearlyActivity.DEFAULT_POSITION;
                return ActivityStatisticsCarProfitYearlyCompareBinding.inflate(carProfitYearlyActivity.getLayoutInflater());
            case 10:
                return DialogCarSelectBinding.inflate(((CarSelectDialog) target).getLayoutInflater());
            case 11:
                CarTypeSelectActivity carTypeSelectActivity = (CarTypeSelectActivity) target;
                int carTypeFlag = CarTypeSelectActivity.INIT_FLAG;
                return ActivityCarTypeSelectBinding.inflate(carTypeSelectActivity.getLayoutInflater());
            case 12:
                // Each call returns a fresh iterator, so invoking again starts over from the first
                // element.
                return ((Iterable) target).iterator();
            case 13:
                // Selectors 13 and 15 pass the target to a static helper of the cast type and
                // return its result unchanged.
                return ComponentActivity.c((ComponentActivity) target);
            case 14:
                Iterable<Certificate> certificates = (Iterable) ((Handshake) target).peerCertificates();
                // The list is presized to the collection's size when peerCertificates is a
                // collection, and to 10 otherwise.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(certificates, 10));
                for (Certificate certificate : certificates) {
                    // Each certificate is null-checked and then cast. A certificate that is not
                    // X509 throws ClassCastException, and no list is returned.
                    certificate.getClass();
                    list.add((X509Certificate) certificate);
                }
                return list;
            case 15:
                return CoroutineLiveData.a((CoroutineLiveData) target);
            case 16:
                // Selectors 16, 22, 24, 25 and 27 cast to different dialog types; passing the
                // wrong dialog fails at the cast.
                return DialogLcCorrectTipBinding.inflate(((LcCorrectTipDialog) target).getLayoutInflater());
            case 17:
                CostTypeManagerActivity costTypeManagerActivity = (CostTypeManagerActivity) target;
                int costDefaultTab = CostTypeManagerActivity.defaultTab;
                return ActivityExpenseTypeManagerBinding.inflate(costTypeManagerActivity.getLayoutInflater());
            case 18:
                CsptMyBadgeActivity csptMyBadgeActivity = (CsptMyBadgeActivity) target;
                int badgeState = CsptMyBadgeActivity.INITIAL_STATE;
                return ActivityCsptMyBadgeBinding.inflate(csptMyBadgeActivity.getLayoutInflater());
            case 19:
                CsptOrderInfoActivity csptOrderInfoActivity = (CsptOrderInfoActivity) target;
                int orderInfoValue = CsptOrderInfoActivity.INITIAL_VALUE;
                return ActivityCsptOrderInfoBinding.inflate(csptOrderInfoActivity.getLayoutInflater());
            case 20:
                CsptOrderListActivity csptOrderListActivity = (CsptOrderListActivity) target;
                int orderListValue = CsptOrderListActivity.INITIAL_VALUE;
                return ActivityCsptOrderListBinding.inflate(csptOrderListActivity.getLayoutInflater());
            case 21:
                CsptPriceSaveStatisticsActivity csptPriceSaveStatisticsActivity = (CsptPriceSaveStatisticsActivity) target;
                int priceSavePosition = CsptPriceSaveStatisticsActivity.DEFAULT_POSITION;
                return ActivityStatisticsCsptPriceSaveCompareBinding.inflate(csptPriceSaveStatisticsActivity.getLayoutInflater());
            case 22:
                return DialogDatePickerBinding.inflate(((DatePickDialog) target).getLayoutInflater());
            case 23:
                ExpenseTypeProportionActivity expenseTypeProportionActivity = (ExpenseTypeProportionActivity) target;
                int proportionPosition = ExpenseTypeProportionActivity.DEFAULT_POSITION;
                return ActivityStatisticsExpenseTypeProportionCompareBinding.inflate(expenseTypeProportionActivity.getLayoutInflater());
            case 24:
                return DialogTypeSelectBinding.inflate(((ExpenseTypePickerDialog) target).getLayoutInflater());
            case 25:
                return DialogFuelTypeBinding.inflate(((MultiModeDialog) target).getLayoutInflater());
            case 26:
                return DialogGridMultPickerBinding.inflate(((SelectionFragment) target).getLayoutInflater());
            case 27:
                return DialogGridPickerBinding.inflate(((IntPickerDialog) target).getLayoutInflater());
            case 28:
                BackupHost backupHost = (BackupHost) target;
                backupHost.getClass();
                try {
                    // An IOException while writing the ping closes the host, with PROTOCOL_ERROR
                    // given as both codes and the exception as cause. The catch does not rethrow,
                    // so Unit is returned either way and callers cannot tell a failed ping from a
                    // sent one.
                    backupHost.writer.sendPing(2, 0, false);
                } catch (IOException e) {
                    Ignored errorCode = Ignored.PROTOCOL_ERROR;
                    backupHost.close(errorCode, errorCode, e);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Selector 29, and any other value not listed including negatives, land here and
                // cast the target to ImageShowDialog.
                return DialogImageShowBinding.inflate(((ImageShowDialog) target).getLayoutInflater());
        }
    }
}
