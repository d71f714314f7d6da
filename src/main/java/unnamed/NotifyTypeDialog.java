/*
 * Shows a dialog offering ten reminder types as an icon grid of five columns by two rows. The
 * binding is created lazily on the first getBinding call. onCreate sends taps on the outer layout
 * and on the cancel button to one click listener class, using different kinds. It swallows taps on
 * the content area, fills the adapter with each type's icon resource and sizes the grid to fit.
 */
package unnamed;

import kotlin.Pair;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.databinding.DialogNotifyTypeBinding;
import com.mx.solravel.MXBaseSimpleAdapt;

import java.util.ArrayList;
import java.util.List;

public final class NotifyTypeDialog extends BaseDialog {
    public final kotlin.Lazy bindingLazy;
    public final ItemSelectedCallback listener;

    public final SelectableItemAdapter notifyAdapter;
    public final List notifyTypes;

    @Override
    public final DialogNotifyTypeBinding getBinding() {
        return (DialogNotifyTypeBinding) this.bindingLazy.getValue();
    }

    public NotifyTypeDialog(Context context, int itemIcon, ItemSelectedCallback listener) {

        super(context);
        this.listener = listener;
        // The binding is created only when bindingLazy is first read, through the factory tagged
        // 25.
        LazyDispatchFunction0 bindingFactory = new LazyDispatchFunction0(this, (byte) 25);
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(bindingFactory);
        this.bindingLazy = lazy;
        Pair[] types = new Pair[10];
        types[0] = new Pair("小保养", R.drawable.icon_remind_maintain);
        types[1] = new Pair("大保养", R.drawable.icon_remind_care);
        types[2] = new Pair("车险续保", R.drawable.icon_remind_clean);
        types[3] = new Pair("驾驶证年审", R.drawable.icon_remind_insurance);
        types[4] = new Pair("车辆年审", R.drawable.icon_remind_annual);
        types[5] = new Pair("自定义项目1", R.drawable.icon_remind_inspect);
        types[6] = new Pair("自定义项目2", R.drawable.icon_remind_license);
        types[7] = new Pair("自定义项目3", R.drawable.icon_remind_tire);
        types[8] = new Pair("自定义项目4", R.drawable.icon_remind_wash);
        types[9] = new Pair("自定义项目5", R.drawable.icon_remind_other);
        // Each pair holds a label and an icon resource. Only the icons reach the adapter in
        // onCreate, and they keep this order.
        this.notifyTypes = java.util.Arrays.asList(types);
        this.notifyAdapter = new SelectableItemAdapter(itemIcon);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getBinding().rootLay.setOnClickListener(new NotifyTypeDialogClickListener(this, 0));
        this.getBinding().cancelBtn.setOnClickListener(new NotifyTypeDialogClickListener(this, 1));
        // A click listener on the content makes it consume taps inside it, so those taps do not
        // fall through to rootLay's listener behind it.
        this.getBinding().contentLay.setOnClickListener(new NoOpClickListener((byte) 0));
        MXBaseSimpleAdapt adapter = this.notifyAdapter;
        ArrayList list = adapter.getList();
        Iterable types = (Iterable) this.notifyTypes;
        ArrayList icons = new ArrayList(10);

        for (Object item : types) {
            Pair pair = (Pair) item;
            icons.add(Integer.valueOf(((Number) pair.getSecond()).intValue()));
        }

        // Appends to whatever the adapter's list already holds rather than replacing it.
        list.addAll(icons);
        this.getBinding().recycleView.setLayoutManager(new GridLayoutManager(this.getContext(), 5));
        ViewGroup.LayoutParams layoutParams = this.getBinding().recycleView.getLayoutParams();
        layoutParams.getClass();
        // The cast requires recycleView to sit inside a LinearLayout; params of any other type
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        ArrayList activityStack = MyApp.activityStack;
        // two rows, each a fifth of the screen width high
        int rowsHeight = kotlin.math.MathKt.roundToInt(AppContext.screenWidth() / 5.0) * 2;
        // For example, a screen width of 1080 gives round(216.0) * 2 = 432, and dp2px(25) is added
        // on top for the final height.
        params.height = DateUtils.dp2px(25) + rowsHeight;
        this.getBinding().recycleView.setLayoutParams(params);
        this.getBinding().recycleView.setAdapter(adapter);
        // Item taps go to a dispatcher tagged 27 that holds this dialog.
        adapter.setItemClick(new CallbackDispatcher(this, (byte) 27));
    }


}
