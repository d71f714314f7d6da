/*
 * Binds car entries into a RecyclerView list, filters them in place and highlights one selected
 * row. Rows whose name fails a case-insensitive substring match on filterText are collapsed to
 * zero height rather than removed, so positions stay stable and selectedPosition keeps indexing
 * the full data list. setSelectedPosition refreshes the old and new rows, and bindView reads
 * selectedPosition to choose each row's background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.AdaptCarPpItemBinding;
import com.calvomex.lorlalia.model.BRCarPP;
import com.mx.solravel.MXBaseSimpleAdapt;
import com.mx.vellevio.resource.MXSkinResource;

import java.util.ArrayList;

public final class CarPpAdapter extends MXBaseSimpleAdapt {

    public String filterText;
    public int selectedPosition;

    /**
     * A negative position clears the highlight, and only the previously selected row is refreshed.
     */
    public final void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(old);
        selectedPosition = position;
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final void bindView(int index, ViewBinding item, Object data) {
        BRCarPP car = (BRCarPP) data;
        AdaptCarPpItemBinding b = (AdaptCarPpItemBinding) item;
        String query = filterText;
        // A null or empty filter shows every row, and a car with a null name is hidden whenever a
        // filter is set. Example: both "av" and "AV" match "Bravo".
        boolean match = (query == null || query.length() == 0) ? true : car.getNAME() != null ? kotlin.text.StringsKt.contains(car.getNAME(), filterText == null ? "" : filterText, true) : false;

        ViewGroup.LayoutParams lp = b.getRoot().getLayoutParams();
        // Throws NullPointerException if the row has no layout params yet; the cast below assumes
        // they are RecyclerView params.
        lp.getClass();
        RecyclerView.LayoutParams marginLp = (RecyclerView.LayoutParams) lp;

        if (!match) {
            marginLp.height = 0;
            b.getRoot().setLayoutParams(marginLp);
        } else {
            // -2 is WRAP_CONTENT, which restores a row that an earlier bind may have collapsed.
            marginLp.height = -2;
            b.getRoot().setLayoutParams(marginLp);
            b.carNameTxv.setText(car.getNAME());
            ViewExtKt.loadImage(car.getPIC(), b.img, 0);

            if (index == selectedPosition) {
                View root = b.getRoot();
                Context ctx = b.getRoot().getContext();
                ctx.getClass();
                root.setBackgroundColor(MXSkinResource.getColor(ctx, R.color.color_item_selected_bg));
            } else {
                // Color 0 is fully transparent, so this clears any highlight left from the row's
                // previous binding.
                b.getRoot().setBackgroundColor(0);
            }
        }
    }

    @Override
    public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        inflater.getClass();
        parent.getClass();
        AdaptCarPpItemBinding b = AdaptCarPpItemBinding.inflate(inflater, parent, false);
        b.getClass();
        return b;
    }

    public CarPpAdapter() {
        super();
    }
}
