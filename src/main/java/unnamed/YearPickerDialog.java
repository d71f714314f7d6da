/*
 * Shows year strings in a three-column grid inside a dialog and marks the given selectedValue. The
 * binding is created on first use through a lazy delegate. onCreate sets up the click listeners,
 * the title, the list layout and height, and then fills the adapter with items. Taps on the
 * backdrop and on grid items go to dispatchers built with kind 16.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvomex.lorlalia.databinding.DialogGridPickerBinding;

import java.util.ArrayList;

public final class YearPickerDialog extends BaseDialog {

    public final String[] items;

    public final Integer selectedValue;

    public final LambdaAdapter listener;

    public final String title;

    public final kotlin.Lazy binding$delegate;

    public final SelectableListAdapter adapter;

    public YearPickerDialog(Context context, String[] strArr, Integer num, LambdaAdapter lambdaAdapter) {
        super(context);
        this.items = strArr;
        this.selectedValue = num;
        this.listener = lambdaAdapter;
        this.title = "选择年份";
        // The binding is created on the first getBinding call, so onCreate is the first place it
        // is built.
        this.binding$delegate = kotlin.LazyKt.lazy(new LazyDispatchFunction0(this, (byte) 1));
        this.adapter = new SelectableListAdapter((byte) 2);
    }

    @Override
    public final DialogGridPickerBinding getBinding() {
        return (DialogGridPickerBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getBinding().rootLay.setOnClickListener(new ClickDispatcher(this, (byte) 16));
        // The empty listener makes the content clickable, so taps inside it are consumed and do
        // not reach rootLay's listener.
        getBinding().contentLay.setOnClickListener(v -> {
        });
        getBinding().titleTxv.setText(this.title);
        // 3 columns, orientation 1 (vertical), not reversed.
        getBinding().recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        ViewGroup.LayoutParams layoutParams = getBinding().recycleView.getLayoutParams();
        // The list is capped at 60% of the screen height: a 2000 px screen gives 1200 px. The
        // params object is changed in place before the adapter is set.
        layoutParams.height = (int) (AppContext.getScreenHeight() * 0.6d);
        getBinding().recycleView.addItemDecoration(new SpacingItemDecoration());
        this.adapter.setItemClick(new CallbackDispatcher(this, (byte) 16));
        SelectableListAdapter selectableListAdapter = this.adapter;
        // Items are appended to the adapter's existing list in array order.
        kotlin.collections.CollectionsKt.addAll(selectableListAdapter.getList(), this.items);
        // -1 marks "nothing selected"
        ((ArrayList) selectableListAdapter.selectedItems).add(Integer.valueOf(this.selectedValue != null ? this.selectedValue.intValue() : -1));
        getBinding().recycleView.setAdapter(selectableListAdapter);
    }
}
