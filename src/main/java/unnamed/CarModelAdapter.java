/*
 * Adapter for a list of BRCarCX car models that filters and highlights rows when it binds them.
 * When filterKeyword is non-empty, bindView keeps a row only if its name, or failing that its
 * nickname, contains the keyword ignoring case. Rows that fail are collapsed to zero height
 * instead of being removed from the data. setSelectedPosition requests rebinds so that bindView
 * can paint the selected row with the skin's highlight color.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.AdaptCarChexiItemBinding;
import com.calvomex.lorlalia.model.BRCarCX;
import com.mx.solravel.MXBaseSimpleAdapt;
import com.mx.vellevio.resource.MXSkinResource;

import java.util.ArrayList;

public final class CarModelAdapter extends MXBaseSimpleAdapt {
    // 存储搜索条件
    public String filterKeyword;
    // 存储选中的位置
    public int selectedPosition;
    public CarModelAdapter() {
        super();
    }

    /**
     * Requests a rebind of both the old and the new row so the old one loses its highlight. A
     * negative argument skips the second notification, so passing -1 only clears the selection.
     */
    public final void setSelectedPosition(int selected) {
        int oldSelected = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(oldSelected);
        selectedPosition = selected;
        if (selected >= 0) {
            notifyItemChanged(selected);
        }
    }


    @Override
    public final void bindView(int position, ViewBinding viewBinding, Object data) {
        BRCarCX item = (BRCarCX) data;
        AdaptCarChexiItemBinding binding = (AdaptCarChexiItemBinding) viewBinding;
        boolean isShow = true;
        // Example: the keyword "ab" shows a row named "Cabin". A row with a null name is judged by
        // its nickname alone.
        if (filterKeyword != null && filterKeyword.length() != 0) {
            String name = item.getNAME();
            Object obj = filterKeyword;
            if (obj == null) obj = "";
            if (name != null && kotlin.text.StringsKt.contains(name, (String) obj, true)) {
                // 名称匹配，保持显示
            } else {
                String nickname = item.getNickname();
                Object obj2 = filterKeyword;
                if (obj2 == null) obj2 = "";
                isShow = kotlin.text.StringsKt.contains(nickname, (String) obj2, true);
            }
        }

        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        // Hidden rows keep their adapter position, so positions and selectedPosition stay in step
        // with the data. The else branch sets -2 (WRAP_CONTENT) so that a recycled view that was
        // collapsed earlier gets its normal height back.
        if (!isShow) {
            params.height = 0;
            binding.getRoot().setLayoutParams(params);
        } else {
            params.height = -2;
            binding.getRoot().setLayoutParams(params);
            binding.carNameTxv.setText(item.getNAME());

            // 高亮显示点击项
            if (position == selectedPosition) {
                binding.getRoot().setBackgroundColor(MXSkinResource.getColor(binding.getRoot().getContext(), R.color.color_item_selected_bg));
            } else {
                binding.getRoot().setBackgroundColor(0);
            }
        }
    }

    @Override
    public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int type) {
        AdaptCarChexiItemBinding binding = AdaptCarChexiItemBinding.inflate(inflater, parent, false);
        return binding;
    }
}
