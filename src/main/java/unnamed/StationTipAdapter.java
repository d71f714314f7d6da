/*
 * Single-line list adapter whose rows inflate the station tip layout without attaching it to the
 * parent. bindView does nothing, so each row shows the layout as inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.AdaptStationListTipBinding;
import com.mx.solravel.anytype.MXSingleLineAdapt;

public final class StationTipAdapter extends MXSingleLineAdapt {
    @Override
    public final ViewBinding createItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        AdaptStationListTipBinding stationListTipBinding = AdaptStationListTipBinding.inflate(layoutInflater, viewGroup, false);
        return stationListTipBinding;
    }

    @Override
    public final void bindView(ViewBinding viewBinding) {
    }
}
