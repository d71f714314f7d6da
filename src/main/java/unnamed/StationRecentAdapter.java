/*
 * Binds rows for recently stored fuel stations, showing name, address, days since the station's
 * timestamp, and the straight-line distance from location. The screen sets location and listener
 * after construction: a null location hides the distance, and a null listener makes long presses
 * do nothing. createItem inflates each row binding, and bindView fills it per item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.model.LatLng;

import com.calvomex.lorlalia.databinding.AdaptStationRecentItemBinding;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.utils.location.BRLocation;
import com.mx.solravel.anytype.MXBaseTypeAdapt;

import java.text.DecimalFormat;

public final class StationRecentAdapter extends MXBaseTypeAdapt {
    public final BaseActivity activity;
    /** Asked to delete a station (the row's delete action). */
    public kotlin.jvm.functions.Function1<BRFuelStation, kotlin.Unit> listener;
    public BRLocation location;

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public StationRecentAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public ViewBinding createItem(LayoutInflater inflater, ViewGroup parent) {
        AdaptStationRecentItemBinding binding = AdaptStationRecentItemBinding.inflate(inflater, parent, false);
        return binding;
    }

    @Override
    public void bindView(int position, ViewBinding _Binding, Object item) {
        AdaptStationRecentItemBinding binding = (AdaptStationRecentItemBinding) _Binding;
        BRFuelStation info = (BRFuelStation) item;
        binding.nameTxv.setText(info.getNAME() == null ? "" : info.getNAME());
        binding.subTxv.setText(info.getADDRESS() == null ? "" : info.getADDRESS());
        if (info.getTIME_STAMP() > 0) {
            // 时间格式化处理
            long day = (long) ((System.currentTimeMillis() - info.getTIME_STAMP()) / ((float) (24 * 60 * 60 * 1000)));
            if (day > 0) {
                binding.subNameTxv.setText(day + "天前");
            } else {
                binding.subNameTxv.setText("今天");
            }
        } else {
            binding.subNameTxv.setText("-- 天前");
        }

        // 计算包点距离
        LatLng info2 = info.toWgs84();
        if (this.location != null) {
            // Flat-earth approximation: degrees become radians via pi/180, and the longitude gap
            // is scaled by the cosine of the current latitude. The result is in meters, truncated
            // to an int.
            double r = 6370693.5d;
            double radLat1 = this.location.getLatitude() * 0.017453292519944444;
            double radLat2 = info2.latitude * 0.017453292519944444;
            double deltaRadLng = this.location.getLongitude() * 0.017453292519944444 - info2.longitude * 0.017453292519944444;
            // Wrapping keeps the longitude gap the short way around the antimeridian; only its
            // size matters, since x is squared.
            if (deltaRadLng > 3.14159265359) {
                deltaRadLng = 6.28318530718 - deltaRadLng;
            } else if (deltaRadLng < -3.14159265359) {
                deltaRadLng = 6.28318530718 + deltaRadLng;
            }
            double x = Math.cos(radLat1) * r * deltaRadLng;
            double y = (radLat1 - radLat2) * r;
            int distance = (int) Math.sqrt((y * y) + (x * x));

            // "0.#" keeps at most one decimal, so 1234 m shows as 1.2 and 500 m as 0.5 kilometers.
            DecimalFormat df = new DecimalFormat("0.#");
            binding.distanceTxv.setText(df.format(distance / 1000.0f) + "公里");
            ViewUtils.show(binding.distanceTxv);
        } else {
            ViewUtils.hide(binding.distanceTxv);
        }

        // A long press asks the screen to delete this station.
        binding.getRoot().setOnLongClickListener(v -> {
            kotlin.jvm.functions.Function1<BRFuelStation, kotlin.Unit> deleteListener = this.listener;
            if (deleteListener != null) {
                deleteListener.invoke(info);
            }
            return true;
        });

        binding.locationImg.setOnClickListener(new SecondaryClickListener(this, info2, info, (byte) 4));

    }
}
