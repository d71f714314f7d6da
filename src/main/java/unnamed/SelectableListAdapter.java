package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.AdaptYearSelectDialogItemBinding;
import com.mx.solravel.MXBaseSimpleAdapt;

import java.util.ArrayList;

/**
 * Grid of text labels (the year picker's years) where the positions in selectedItems show checked.
 * Clicks go to the item click set on the adapter.
 */
public final class SelectableListAdapter extends MXBaseSimpleAdapt {
    // 2: the year picker's labels (the only kind its callers create)
    public final byte kind;
    public final ArrayList<Integer> selectedItems = new ArrayList<>();

    public SelectableListAdapter(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return AdaptYearSelectDialogItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public final void bindView(int position, ViewBinding viewBinding, Object obj) {
        AdaptYearSelectDialogItemBinding binding = (AdaptYearSelectDialogItemBinding) viewBinding;
        binding.yearTxv.setText(String.valueOf(obj));
        // Rows are recycled, so every row sets its checked state.
        binding.yearTxv.setChecked(selectedItems.contains(position));
    }
}
