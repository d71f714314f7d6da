/*
 * Kotlin callback for the mixed fuel and charging record screen, with its behaviour chosen by the
 * type given at construction. Each case casts the argument to what that case expects and returns
 * Unit. Some cases show values on the activity's binding, such as stations, fuel type, date,
 * correction and input layout. Others pass choices into the view model's live values, and case 10
 * works out a single hint for notifyTxv. Cases 2 to 6 and 14 to 18 also set priceReady to true,
 * and an argument of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.model.BRFuelStation;

import kotlin.jvm.functions.Function1;

public final class MixAddEditCallback implements Function1 {
    /**
     * Picks the branch in invoke; any value outside 0 to 18 runs the default odometer-correction
     * branch.
     */
    public final int type;
    public final MixAddEditActivity activity;

    public MixAddEditCallback(MixAddEditActivity mixAddEditActivity, int i) {
        this.type = i;
        this.activity = mixAddEditActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = null;
        switch (this.type) {
            case 0:
                final BRFuelStation mostParent = (BRFuelStation) obj;
                // A null station clears the text and hides the clear button; in the visibility
                // call, 0 is View.VISIBLE and 8 is View.GONE.
                this.activity.getBinding().oilStationTxv.setText(mostParent != null ? mostParent.getNAME() : null);
                this.activity.getBinding().oilStationClean.setVisibility(mostParent != null ? 0 : 8);
                return UnitResult.INSTANCE;
            case 1:
                int intValue = ((Integer) obj).intValue();
                MixAddEditActivity activity = this.activity;
                // The token counts only when it is non-empty; without one, the upload is refused
                // with a toast asking the user to bind an account first.
                String token = Prefs.getString("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(!TextUtils.isEmpty(token) ? token : null)) {
                    activity.showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。");
                } else {
                    // The upload result comes back through a new callback of type 15, which puts
                    // the photos on the grid.
                    new UploadHost(activity, 0, intValue, new MixAddEditCallback(activity, 15)).upload();
                }
                return UnitResult.INSTANCE;
            case 2:
                ((Float) obj).floatValue();
                this.activity.getViewModel().remarkTextLive.postValue("");
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 3:
                ((Float) obj).floatValue();
                this.activity.getViewModel().remarkTextLive.postValue("");
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 4:
                ((Float) obj).floatValue();
                this.activity.getViewModel().remarkTextLive.postValue("");
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 5:
                ((Float) obj).floatValue();
                this.activity.getViewModel().remarkTextLive.postValue("");
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 6:
                ((Float) obj).floatValue();
                this.activity.getViewModel().remarkTextLive.postValue("");
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 7:
                final BRFuelStation mostParent2 = (BRFuelStation) obj;
                this.activity.getBinding().electricStationTxv.setText(mostParent2 != null ? mostParent2.getNAME() : null);
                this.activity.getBinding().electricStationClean.setVisibility(mostParent2 != null ? 0 : 8);
                return UnitResult.INSTANCE;
            case 8:
                FuelType fuelType = (FuelType) obj;
                this.activity.getBinding().oilTypeTxv.setText(fuelType != null ? fuelType.name : null);
                this.activity.getBinding().oilTypeClean.setVisibility(fuelType != null ? 0 : 8);
                return UnitResult.INSTANCE;
            case 9:
                Long l = (Long) obj;
                // A null date clears the text; otherwise the Long is formatted with the pattern
                // yyyy-MM-dd HH:mm.
                this.activity.getBinding().dateTxv.setText(l != null ? AppUtils.formatDate(l.longValue(), "yyyy-MM-dd HH:mm") : null);
                return UnitResult.INSTANCE;
            case 10:
                // Case 10 ignores its argument and picks at most one hint, trying the checks in a
                // fixed order.
                final MixRecordEditPresenter viewModel = this.activity.getViewModel();
                // When forgetChecked holds TRUE the electric-bar checks apply; any other value,
                // including null, takes the fuel checks.
                if (Equality.areEqual(viewModel.forgetChecked.getValue(), Boolean.TRUE)) {
                    if (viewModel.binding.electricBeforeBar.getProgress() > viewModel.binding.electricAfterBar.getProgress()) {
                        str = "充电后剩余电量不应该比充电前剩余电量少。";
                    } else if (viewModel.binding.lichengTxv.isFocused()) {
                        str = "当前里程表显示的总里程是多少就输入多少。";
                    } else if (viewModel.binding.forgetOnRB.isChecked()) {
                        str = "上次充电忘记记录，本次一定要勾选\"没记录\"。";
                    }
                } else if (viewModel.binding.fuelBeforeBar.getProgress() > viewModel.binding.fuelAfterBar.getProgress()) {
                    str = "加油后剩余油量不应该比加油前剩余油量少。";
                } else if (viewModel.binding.realPayView.getRealPayValue() - viewModel.binding.linkInputView.getSumPriceValue() > 0.001f) {
                    str = "实付金额高于机显金额，请检查是否输入错误。";
                } else {
                    float priceValue = viewModel.binding.linkInputView.getPriceValue();
                    float literValue = viewModel.binding.linkInputView.getLiterValue();
                    // The price-versus-liters warning fires only when liters is positive and below
                    // price: liters 7.2 with price 8.5 warns, while liters 40 with price 8.5 moves
                    // on to the later checks.
                    if (literValue <= 0.0f || literValue >= priceValue) {
                        if (viewModel.diffApplied) {
                            str = "优惠金额是自动计算的，不需要输入";
                        } else if (viewModel.binding.lichengTxv.isFocused()) {
                            str = "当前里程表显示的总里程是多少就输入多少。";
                        } else if (viewModel.binding.forgetOnRB.isChecked()) {
                            str = "上次加油忘记记录，本次一定要勾选\"没记录\"。";
                        }
                    } else {
                        str = "请注意，不要把油价输入成加油量。";
                    }
                }
                // Without any other hint, new records mention an active odometer correction
                if (str == null || str.length() == 0) {
                    if (viewModel.editRecord == null) {
                        // A null correction counts as 0 and adds no hint.
                        Integer odometerCorrection = viewModel.getCar().getOdometerCorrection();
                        if ((odometerCorrection != null ? odometerCorrection.intValue() : 0) > 0) {
                            str = "里程表纠正功能生效中...";
                        }
                    }
                }
                // A null or empty hint hides notifyTxv; any other text is shown in it.
                if (str != null) {
                    if (str.length() != 0) {
                        this.activity.getBinding().notifyTxv.setText(str);
                        AppUtils.setVisible(this.activity.getBinding().notifyTxv);
                    } else {
                        AppUtils.setGone(this.activity.getBinding().notifyTxv);
                    }
                } else {
                    AppUtils.setGone(this.activity.getBinding().notifyTxv);
                }
                return UnitResult.INSTANCE;
            case 11:
                final Integer correction = (Integer) obj;
                // A positive correction shows its row as "+ n" (50 gives "+ 50") and wires the
                // button with that value; zero or a negative value hides the row.
                if (correction.intValue() > 0) {
                    AppUtils.setVisible(this.activity.getBinding().lcjzLay);
                    this.activity.getBinding().lichengJiuzhengTxv.setText("+ " + correction);
                    this.activity.getBinding().settingZhuiJiaTxv.setOnClickListener(new ActionClickListener(21, this.activity, correction));
                } else {
                    AppUtils.setGone(this.activity.getBinding().lcjzLay);
                }
                return UnitResult.INSTANCE;
            case 12:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // True shows the electric input layout and hides the fuel one; false does the
                // reverse.
                if (booleanValue) {
                    AppUtils.setGone(this.activity.getBinding().fuelInputLay);
                    AppUtils.setVisible(this.activity.getBinding().electricInputLay);
                } else {
                    AppUtils.setVisible(this.activity.getBinding().fuelInputLay);
                    AppUtils.setGone(this.activity.getBinding().electricInputLay);
                }
                return UnitResult.INSTANCE;
            case 13:
                // The activity is finished only on true; false leaves the screen open.
                if (((Boolean) obj).booleanValue()) {
                    this.activity.finish();
                }
                return UnitResult.INSTANCE;
            case 14:
                BRFuelStation electricStation = (BRFuelStation) obj;
                // postValue lets these cases run from any thread; LiveData delivers the value on
                // the main thread later.
                this.activity.getViewModel().electricStation.postValue(electricStation);
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 15:
                String[] photos = (String[]) obj;
                this.activity.getBinding().photoGridView.setPhotos(photos);
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 16:
                BRFuelStation fuelStation = (BRFuelStation) obj;
                this.activity.getViewModel().fuelStation.postValue(fuelStation);
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 17:
                FuelType selectedType = (FuelType) obj;
                this.activity.getViewModel().fuelTypeLive.postValue(selectedType);
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            case 18:
                Long date = (Long) obj;
                this.activity.getViewModel().dateLive.postValue(date);
                this.activity.getViewModel().priceReady = true;
                return UnitResult.INSTANCE;
            default:
                // The correction is stored on the car and saved through CarRepository before the
                // same value is posted to selectedTab; priceReady is left unchanged here.
                final Integer correctionValue = (Integer) obj;
                this.activity.getViewModel().getCar().setOdometerCorrection(correctionValue);
                CarRepository.instance.update(this.activity.getViewModel().getCar());
                this.activity.getViewModel().selectedTab.postValue(correctionValue);
                return UnitResult.INSTANCE;
        }
    }
}
