/*
 * A LinearLayout that inflates its item layout into itself when constructed and exposes the
 * generated binding. Passing true for attachToRoot adds the inflated views as this layout's
 * children.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calvomex.lorlalia.databinding.LayoutVipFuliItemBinding;

public final class VipFuliItemView extends LinearLayout
{
    public final LayoutVipFuliItemBinding binding;
    
    public VipFuliItemView(final Context context) {
        super(context, null);
        final LayoutVipFuliItemBinding inflate = LayoutVipFuliItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The binding is checked for null once, so getBinding never returns null.
        inflate.getClass();
        this.binding = inflate;
    }
    
    public final LayoutVipFuliItemBinding getBinding() {
        return this.binding;
    }
}
