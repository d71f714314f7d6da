/*
 * A dialog that lists expense types to pick from. Its binding is inflated lazily on first use.
 * onCreate wires click handlers for the backdrop, cancel, content and add views. It fills the
 * adapter from the stored expense types, adding an optional gray entry at the top, attaches the
 * list and routes item clicks to a dispatcher. For lists longer than six, it scrolls to the
 * current type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvomex.lorlalia.databinding.DialogTypeSelectBinding;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.mx.solravel.MXBaseSimpleAdapt;

import kotlin.jvm.functions.Function1;

public final class TypeSelectDialog extends BaseDialog {

    /**
     * Lazy, so getLayoutInflater is first called at the first getBinding, after construction is
     * complete.
     */
    public final kotlin.Lazy binding;

    @Override
    public final DialogTypeSelectBinding getBinding() {
        return (DialogTypeSelectBinding)binding.getValue();
    }

    public final ExpenseTypeListAdapt adapter;
    public final BRExpenseType expenseType;
    public final boolean includeAll;
    public final Function1 onSelected;

    public TypeSelectDialog( Context context, BRExpenseType expenseType, boolean includeAll, Function1 onSelected) {
        super(context);
        this.expenseType = expenseType;
        this.includeAll = includeAll;
        this.onSelected = onSelected;
        binding = kotlin.LazyKt.lazy(() -> DialogTypeSelectBinding.inflate(getLayoutInflater()));
        adapter = new ExpenseTypeListAdapt();
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogTypeSelectBinding typeSelectBinding = getBinding();
        typeSelectBinding.rootLay.setOnClickListener(new ExpenseTypeDialogClickListener(this, (byte)0));
        typeSelectBinding.cancelBtn.setOnClickListener(new ExpenseTypeDialogClickListener(this, (byte)1));
        // Giving the content area its own listener makes it clickable, so taps inside it are not
        // passed to rootLay's handler.
        typeSelectBinding.contentLay.setOnClickListener(new NoOpClickListener((byte)0));
        typeSelectBinding.addBtn.setOnClickListener(new ExpenseTypeDialogClickListener(this, (byte)2));

        MXBaseSimpleAdapt adapter = this.adapter;
        // Clears the list before loading, so a repeated onCreate does not duplicate entries.
        adapter.getList().clear();
        adapter.getList().addAll(ExpenseTypeListHolder.loadExpenseTypes());
        if (this.includeAll) {
            var item = new BRExpenseType();
            item.setTYPE_NAME("全部");
            item.setTYPE_COLOR(Color.GRAY);
            // Inserting at 0 shifts every stored type down by one; indexOf below searches the
            // final list, so the scroll target stays correct.
            adapter.getList().add(0, item);
        }
        var list = getBinding().recycleView;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setItemClick(new CallbackDispatcher(this, (byte)12));

        // Short lists are not scrolled; e.g. seven entries with the current type at index 5 scroll
        // to 5, while a null or absent type gives -1 and no scroll.
        if (adapter.getList().size() > 6) {
            int selectedIndex = expenseType == null ? -1 : adapter.getList().indexOf(expenseType);
            if (selectedIndex >= 0) {
                // Posting defers the scroll until the list has been laid out with the new adapter.
                list.post(() -> list.scrollToPosition(selectedIndex));
            }
        }
    }
}
