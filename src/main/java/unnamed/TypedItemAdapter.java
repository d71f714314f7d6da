/*
 * List adapter whose row layout is chosen by an id byte fixed at construction. Ids 0 and 1 inflate
 * the backup car item layout and fill it from a BackUpCarInfoItem. Any other id uses the pay
 * record layout, filled from an Order_list. createItem and bindView must run on the same adapter,
 * because bindView casts the binding and the data to the types its branch expects.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.app.vip.Order_list;
import com.calvomex.lorlalia.databinding.AdaptBackupDetailCarItemBinding;
import com.calvomex.lorlalia.databinding.AdaptVipPayRecordBinding;
import com.calvomex.lorlalia.model.BackUpCarInfoItem;
import com.mx.solravel.anytype.MXBaseTypeAdapt;

public final class TypedItemAdapter extends MXBaseTypeAdapt {

    /**
     * Chooses the branch in both createItem and bindView, and is never reassigned.
     */
    public final byte id;

    @Override
    public final ViewBinding createItem(@NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup viewGroup) {
        switch (id){
            case 0: {
                // Passing false for attachToRoot leaves attaching the row to the caller.
                AdaptBackupDetailCarItemBinding binding = AdaptBackupDetailCarItemBinding.inflate(layoutInflater, viewGroup, false);
                return binding;
            }
            case 1: {
                AdaptBackupDetailCarItemBinding binding = AdaptBackupDetailCarItemBinding.inflate(layoutInflater, viewGroup, false);
                return binding;
            }
            default: {
                AdaptVipPayRecordBinding binding = AdaptVipPayRecordBinding.inflate(layoutInflater, viewGroup, false);
                return binding;
            }
        }
    }

    @Override
    public final void bindView(int position, @NonNull ViewBinding viewBinding, Object data){
        switch (id){
            case 0: {
                // A data item of any other type throws ClassCastException here.
                BackUpCarInfoItem item = (BackUpCarInfoItem) data;
                AdaptBackupDetailCarItemBinding binding = (AdaptBackupDetailCarItemBinding) viewBinding;
                binding.nameTxv.setText(item.getCar().getCAR_NAME());
                // The counts are shown as plain decimal text.
                binding.odoSumTxv.setText(String.valueOf(item.getOdoSum()));
                binding.csptCountTxv.setText(String.valueOf(item.getCsptCount()));
                binding.costCountTxv.setText(String.valueOf(item.getCostCount()));
                binding.incomeCountTxv.setText(String.valueOf(item.getIncomeCount()));
                TextView lastDateTxv = binding.lastDateTxv;
                String s1 = "";
                // A last date of 0 or below is treated as absent and shows empty text. Otherwise
                // it is formatted as year, month, day and 24-hour time.
                if (item.getLastDate() > 0L) {
                    s1 = DateUtils.formatDate(item.getLastDate(), "yyyy年MM月dd日 HH:mm");
                }
                lastDateTxv.setText(s1);
                return;
            }
            case 1: {
                // Same binding and fields as id 0.
                BackUpCarInfoItem item = (BackUpCarInfoItem) data;
                AdaptBackupDetailCarItemBinding binding = (AdaptBackupDetailCarItemBinding) viewBinding;
                binding.nameTxv.setText(item.getCar().getCAR_NAME());
                binding.odoSumTxv.setText(String.valueOf(item.getOdoSum()));
                binding.csptCountTxv.setText(String.valueOf(item.getCsptCount()));
                binding.costCountTxv.setText(String.valueOf(item.getCostCount()));
                binding.incomeCountTxv.setText(String.valueOf(item.getIncomeCount()));
                TextView lastDateTxv = binding.lastDateTxv;
                String s = "";
                if (item.getLastDate() > 0L) {
                    s = DateUtils.formatDate(item.getLastDate(), "yyyy年MM月dd日 HH:mm");
                }
                lastDateTxv.setText(s);
                return;
            }
            default: {
                // Both the binding and the data must match the pay record branch, or the casts
                // throw.
                Order_list order = (Order_list) data;
                AdaptVipPayRecordBinding binding = (AdaptVipPayRecordBinding) viewBinding;
                binding.info1Txv.setText(order.getName());
                TextView info2Txv = binding.info2Txv;
                String amountText = order.getPrice();
                Integer amount;
                String priceText;
                // The amount is stored in cents.
                if (amountText != null && (amount = kotlin.text.StringsKt.toIntOrNull(amountText)) != null) {
                    // For example, a price of "1990" becomes 19.9 before formatDecimal is called
                    // with 2 and 2.
                    priceText = DateUtils.formatDecimal(amount.intValue() / 100.0F, 2, 2);
                } else {
                    // A null or non-integer price clears the text.
                    priceText = null;
                }
                info2Txv.setText(priceText);
                // The days are shown with a leading plus and a 天 suffix, for example +30天.
                binding.info3Txv.setText("+" + order.getDays() + "天");
                binding.info4Txv.setText(order.getTime());
                return;
            }
        }
    }


    public TypedItemAdapter(byte id) {
        super();
        this.id = id;
    }
}
