/*
 * Handles clicks on an order detail screen. Codes 0 and 1 both dial the order's service phone. Any
 * other code, such as the 2 set by the two-argument constructor, turns the order into a
 * BRCsptOrderInfo and opens the record editor that matches the current car's fuel type. On that
 * path the order's station is looked up by id, and a station built from the order is stored when
 * none is found. Amounts are scaled from hundredths and the fuel type is resolved from the item
 * name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.discount_fuel.BRXXStation;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRCsptOrderInfo;
import com.calvomex.lorlalia.model.BRFuelStation;

public final class CsptOrderClickListener implements View.OnClickListener {
    public final byte actionType;
    public final StationCsptOrderBean orderBean;
    public final CsptOrderInfoActivity activity;

    @Override
    public final void onClick(View v) {
        byte actionType = this.actionType;
        CsptOrderInfoActivity activity = this.activity;
        StationCsptOrderBean orderBean = this.orderBean;
        switch (actionType) {
            case 0: {
                String phone = orderBean.getServicePhone();
                activity.dialPhone(phone);
                return;
            }
            case 1: {
                String phone = orderBean.getServicePhone();
                activity.dialPhone(phone);
                return;
            }
            default: {
                // This branch reads the station store, and may write to it, before it starts the
                // editor.
                FuelStationRepository stationDao = CarRepository.getStationDao();
                BRXXStation xxStation = orderBean.getXxStation();
                FuelType fuelType = null;
                // A missing xxStation passes a null id to findStation.
                String stationId = xxStation != null ? xxStation.getId() : null;
                BRFuelStation station = stationDao.findStation(stationId);
                if (station == null) {
                    // Unknown station: build it from the order and store it
                    station = BRFuelStation.Companion.fromOrder(orderBean);
                    // fromOrder may return null; then nothing is stored and the order info carries
                    // a null station.
                    if (station != null) {
                        // The sType is set to 1 before put, so the stored record already has that
                        // type.
                        station.setSType(1);
                        stationDao.getBox().put(station);
                    }
                }
                // Amounts are divided by 100, so a total of 1250 becomes 12.5; quantity is used as
                // given.
                float totalMoney = orderBean.getTotalMoney() / 100.0F;
                float realMoney = orderBean.getRealMoney() / 100.0F;
                float quantity = orderBean.getQuantity();
                // The item name is matched against each FuelType name, ignoring case. The first
                // match wins, and no match falls back to FuelType.DEFAULT.
                for (FuelType candidate : FuelType.ALL) {
                    if (candidate.name.equalsIgnoreCase(orderBean.getItemName())) {
                        fuelType = candidate;
                        break;
                    }
                }
                FuelType orderFuelType = fuelType == null ? FuelType.DEFAULT : fuelType;
                BRCsptOrderInfo info = new BRCsptOrderInfo(totalMoney, realMoney, quantity, station, orderFuelType);
                BRCarFuelType carFuelType = CurrentCarRepository.instance.getCurrentFuelType();
                Class target;
                // MIX and ELECTRIC have their own editors and every other fuel type opens
                // FuelAddEditActivity. Switching on a null enum throws NullPointerException, so
                // getCurrentFuelType must return a value.
                switch (carFuelType) {
                    case MIX:
                        target = MixAddEditActivity.class;
                        break;
                    case ELECTRIC:
                        target = ElectricAddEditActivity.class;
                        break;
                    default:
                        target = FuelAddEditActivity.class;
                        break;
                }
                Intent intent = new Intent(activity, target);
                // The receiving editor must read the order back under this same key string.
                intent.putExtra("BRCsptOrderInfo", info);
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Lets the caller choose the action code explicitly.
     */
    public CsptOrderClickListener(CsptOrderInfoActivity activity, StationCsptOrderBean orderBean, byte actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.orderBean = orderBean;
    }

    /**
     * Always builds the order-import listener, code 2.
     */
    public CsptOrderClickListener(StationCsptOrderBean orderBean, CsptOrderInfoActivity activity) {
        this.actionType = (byte) 2;
        this.orderBean = orderBean;
        this.activity = activity;
    }
}
