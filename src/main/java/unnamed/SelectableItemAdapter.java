/*
 * List adapter with two modes fixed by the constructor. The no-argument form shows car type names
 * with no row selected, and the int form shows remind-type icons with the given index selected at
 * the start. createItem inflates the row binding for the mode. bindView fills it from the item and
 * highlights the row whose position equals selectedIndex. Every bind sets either the selected or
 * the unselected look, so a reused row never keeps an earlier highlight.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.AdaptCarChexingItemBinding;
import com.calvomex.lorlalia.databinding.LayoutRemindTypeItemBinding;
import com.calvomex.lorlalia.model.BRCarType;
import com.mx.solravel.MXBaseSimpleAdapt;
import com.mx.vellevio.resource.MXSkinResource;

public final class SelectableItemAdapter extends MXBaseSimpleAdapt {
    // 0: car type rows, any other value: remind type icons
    public final byte kind;
    /**
     * Compared with the position in bindView, so a change only affects rows bound afterwards.
     */
    public int selectedIndex;

    public SelectableItemAdapter() {
        super();
        this.kind = (byte) 0;
        // -1 matches no position, so no car row starts highlighted.
        this.selectedIndex = -1;
    }

    public SelectableItemAdapter(int selectedIndex) {
        super();
        this.kind = (byte) 1;
        this.selectedIndex = selectedIndex;
    }

    @Override // com.mx.solravel.MXBaseSimpleAdapt
    public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int i) {
        switch (this.kind) {
            case 0:
                AdaptCarChexingItemBinding carBinding = AdaptCarChexingItemBinding.inflate(inflater, parent, false);
                return carBinding;
            default:
                LayoutRemindTypeItemBinding remindBinding = LayoutRemindTypeItemBinding.inflate(inflater, parent, false);
                return remindBinding;
        }
    }

    @Override // com.mx.solravel.MXBaseSimpleAdapt
    public final void bindView(int i, ViewBinding viewBinding, Object obj) {
        switch (this.kind) {
            case 0:
                // Items must be BRCarType in this mode, or the cast throws.
                BRCarType bRCarType = (BRCarType) obj;
                AdaptCarChexingItemBinding adaptCarChexingItemBinding = (AdaptCarChexingItemBinding) viewBinding;
                adaptCarChexingItemBinding.carNameTxv.setText(bRCarType.getNAME());
                if (i == this.selectedIndex) {
                    View root = adaptCarChexingItemBinding.getRoot();
                    Context context = adaptCarChexingItemBinding.getRoot().getContext();
                    root.setBackgroundColor(MXSkinResource.getColor(context, R.color.color_item_selected_bg));
                    return;
                }
                // Color 0 is transparent, which clears a highlight left from an earlier bind of
                // this view.
                adaptCarChexingItemBinding.getRoot().setBackgroundColor(0);
                return;
            default:
                // Items in this mode are drawable resource ids and are shown directly.
                int intValue = ((Number) obj).intValue();
                LayoutRemindTypeItemBinding layoutRemindTypeItemBinding = (LayoutRemindTypeItemBinding) viewBinding;
                layoutRemindTypeItemBinding.img.setImageResource(intValue);
                ImageView imageView = layoutRemindTypeItemBinding.img;
                if (i == this.selectedIndex) {
                    Context context2 = layoutRemindTypeItemBinding.getRoot().getContext();
                    imageView.setColorFilter(MXSkinResource.getColor(context2, R.color.remind_type_icon_color));
                    layoutRemindTypeItemBinding.cardView.setBackgroundResource(R.drawable.bg_remind_type_selected);
                    return;
                }
                // Unselected icons take the tab text tint and lose the card background.
                Context context3 = layoutRemindTypeItemBinding.getRoot().getContext();
                imageView.setColorFilter(MXSkinResource.getColor(context3, R.color.color_tab_text));
                layoutRemindTypeItemBinding.cardView.setBackgroundColor(0);
                return;
        }
    }

}
