/*
 * Fills a trip report list that mixes driver ranking rows with an ad row. getItemViewType marks
 * BRFuelDriver items as type 0 and anything else as type 1, createItem inflates the binding for
 * that type, and bindView fills it. Three fields are set from outside the adapter. myPosition is
 * the rank whose row is highlighted, itemListener receives chat clicks, and adViewHolder supplies
 * the ad view.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.AdaptTripReportAdItemBinding;
import com.calvomex.lorlalia.databinding.AdaptTripReportTopItemBinding;
import com.calvomex.lorlalia.model.BRFuelDriver;
import com.mx.solravel.MXBaseSimpleAdapt;

import java.util.ArrayList;

public final class TripReportAdapter extends MXBaseSimpleAdapt {
    public FeedAdController adViewHolder;
    public int myPosition;
    public SwitchLambda itemListener;

    @Override
    public final void bindView(int location, ViewBinding holder, Object model) {
        // getClass on a null holder or model throws NullPointerException, so these calls serve as
        // null checks.
        holder.getClass();
        model.getClass();
        if (model instanceof BRFuelDriver) {
            AdaptTripReportTopItemBinding item0 = (AdaptTripReportTopItemBinding) holder;
            BRFuelDriver driver = (BRFuelDriver) model;
            // positionIndex counts from zero, so a driver at index 0 is shown as rank 1.
            int index = driver.getPositionIndex() + 1;
            item0.indexTxv.setText(String.valueOf(index));
            item0.nameTxv.setText(driver.getNickName());
            ViewExtKt.loadImage(driver.getAvatarImgUrl(), item0.userIcon, R.drawable.avatar);
            item0.infoTxv.setText(driver.getChexi_name() + " " + driver.getChexing_name());
            item0.csptTxv.setText(ViewUtils.formatNumber(driver.getCspt(), 2, 2));
            ImageView indexTag = item0.indexTag;
            // Ranks 1 to 10 show the indexTag badge with light text, and ranks from 11 on hide it
            // and use grey text.
            if (index > 10) {
                ViewUtils.gone(indexTag);
                int color3 = item0.getRoot().getResources().getColor(R.color.color_666666);
                item0.indexTxv.setTextColor(color3);
            } else {
                ViewUtils.visible(indexTag);
                int color4 = item0.getRoot().getResources().getColor(R.color.color_FBF1D9);
                item0.indexTxv.setTextColor(color4);
            }

            // myPosition is compared with the one-based rank, so it must be one-based too. On a
            // match the row shows indexTagMy, hides the rank badge, makes the chat button
            // invisible while keeping its space, and tints the background.
            int index0 = this.myPosition;
            if (index0 == index) {
                ViewUtils.visible(item0.indexTagMy);
                ViewUtils.gone(item0.indexTag);
                ViewUtils.invisible(item0.toChatLay);
                int color7 = item0.getRoot().getResources().getColor(R.color.color_666666);
                item0.indexTxv.setTextColor(color7);
                item0.getRoot().setBackgroundColor(Color.parseColor("#FBF1D9"));
            } else {
                ViewUtils.visible(item0.toChatLay);
                // Rows are reused, so a non-matching row must undo any earlier highlight: a
                // transparent background, the chat button shown and the my-badge hidden.
                item0.getRoot().setBackgroundColor(0);
                ViewUtils.gone(item0.indexTagMy);
            }

            // The chat button hands the driver to itemListener, set by the screen.
            item0.toChatLay.setOnClickListener(v -> {
                SwitchLambda listener = this.itemListener;
                if (listener != null) {
                    listener.invoke(model);
                }
            });
        } else {
            AdaptTripReportAdItemBinding item1 = (AdaptTripReportAdItemBinding) holder;
            FeedAdController controller = this.adViewHolder;
            View adView;
            if (controller != null) {
                adView = controller.adView;
            } else {
                adView = null;
            }

            // With no controller or no ad view the whole ad row is hidden.
            if (adView == null) {
                ViewUtils.gone(item1.getRoot());
            } else {
                ViewUtils.visible(item1.getRoot());
                // A view can have only one parent, so the ad view is detached from its old parent
                // before it is added here. removeAllViews clears every child of that old parent,
                // not just the ad. When the ad view is already inside adContentLay nothing is
                // moved.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(adView.getParent(), item1.adContentLay)) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    item1.adContentLay.removeAllViews();
                    item1.adContentLay.addView(adView);
                }
            }
        }

    }

    @Override
    public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        inflater.getClass();
        parent.getClass();
        // Type 0 matches the driver rows of getItemViewType; any other type inflates the ad row.
        if (viewType == 0) {
            // The parent is given without attaching to it, so the list attaches the row itself.
            AdaptTripReportTopItemBinding topBinding = AdaptTripReportTopItemBinding.inflate(inflater, parent, false);
            topBinding.getClass();
            return (ViewBinding) topBinding;
        } else {
            AdaptTripReportAdItemBinding adBinding = AdaptTripReportAdItemBinding.inflate(inflater, parent, false);
            adBinding.getClass();
            return (ViewBinding) adBinding;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return this.getItem(position) instanceof BRFuelDriver ? 0 : 1;
    }

    public TripReportAdapter() {
        super();
    }
}
