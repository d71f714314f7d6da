package unnamed;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;

import com.calvomex.lorlalia.app.fuel.station.StationActivity;
import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity;
import com.calvomex.lorlalia.app.splash.SplashActivity;
import com.calvomex.lorlalia.app.vip.VipActivity;
import com.calvomex.lorlalia.model.BRFuelDriver;
import com.calvomex.lorlalia.model.BRFuelStation;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 that branches on caseId; receiver and input are cast to what each case expects,
 * and any caseId outside 0 to 7 finishes a VipActivity.
 */
public final class SwitchLambda implements Function1 {
    public final byte caseId;
    public final Object receiver;

    public SwitchLambda(Object receiver, byte caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        byte caseId = this.caseId;
        Object result = null;
        boolean isFuelStation = false;
        UnitValue unit = UnitValue.INSTANCE;
        Object receiver = this.receiver;
        switch (caseId) {
            case 0:
                EnumDescriptor enumDescriptor = (EnumDescriptor) receiver;
                int index = (Integer) input;
                // Input is an element index; an element named "id" gives "id: " followed by that
                // element's serial name.
                return enumDescriptor.elementNames[index] + ": " + enumDescriptor.getElementDescriptor(index).getSerialName();
            case 1:
                PolymorphicInfo info = (PolymorphicInfo) receiver;
                SerialDescriptorBuilder builder = (SerialDescriptorBuilder) input;
                builder.getClass();
                // Adds "type" as a string, then "value" as an open polymorphic descriptor; a base
                // class Foo gives the name kotlinx.serialization.Polymorphic<Foo>.
                SerialDescriptorBuilder.element(builder, "type", StringSerializer.descriptor);
                String serialName = "kotlinx.serialization.Polymorphic<" + info.baseClass.getSimpleName() + ">";
                SerialKind kind = SerialKind.OPEN;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                // A blank name or StructureKind.CLASS is only logged; "value" is not added and the
                // result stays null instead of Unit.
                if (!StringsKt.isBlank(serialName)) {
                    if (kind != StructureKind.CLASS) {
                        SerialDescriptorBuilder impl = new SerialDescriptorBuilder(serialName);
                        PluginDescriptor serialDescriptor = new PluginDescriptor(serialName, kind, impl.elements.size(), ArraysKt.toList(typeParameters), impl);
                        SerialDescriptorBuilder.element(builder, "value", serialDescriptor);
                        result = unit;
                    } else {
                        Logger2.log("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                } else {
                    Logger2.log("Blank serial names are prohibited");
                }
                return result;
            case 2: {
                ReportTopListActivity activity = (ReportTopListActivity) receiver;
                BRFuelDriver driver = (BRFuelDriver) input;
                int defaultRank = ReportTopListActivity.DEFAULT_RANK;
                driver.getClass();
                String accountId = driver.getAccount_id();
                if (accountId == null) {
                    // A missing account id is passed on as an empty string.
                    accountId = "";
                }
                String carUuid = String.valueOf(driver.getCar_uuid());
                long reportTime = activity.getReportTime();
                Analytics.onEvent("czpm_czpk_click");
                CoroutineLauncher.launch(activity.getScope(), null, new ChallengePkLauncher(false, activity, accountId, carUuid, reportTime, null), 3);
                return unit;
            }
            case 3:
                Producer klass = (Producer) receiver;
                input.getClass();
                result = klass.invoke();
                return result;
            case 4:
                PluginDescriptor descriptor = (PluginDescriptor) receiver;
                int elementIndex = (Integer) input;
                return descriptor.elementNames[elementIndex] + ": " + descriptor.elementDescriptors[elementIndex].getSerialName();
            case 5:
                SplashActivity splashActivity = (SplashActivity) receiver;
                if ((Boolean) input) {
                    Context applicationContext = splashActivity.getApplicationContext();
                    applicationContext.getClass();
                    AppInitializer.INSTANCE.initialize(applicationContext);
                    // The launched flag keeps repeated true callbacks from starting the launch
                    // task twice; initialization still runs each time.
                    if (!splashActivity.launched) {
                        splashActivity.launched = true;
                        CoroutineLauncher.launch(splashActivity.getScope(), null, new LaunchTask(splashActivity, null, (byte) 20), 3);
                    }
                } else {
                    // False input just closes the splash screen.
                    splashActivity.finish();
                }
                return unit;
            case 6:
                StationActivity activity = (StationActivity) receiver;
                BRFuelStation station = (BRFuelStation) input;
                int defaultMode = StationActivity.DEFAULT_MODE;
                if (station != null) {
                    // A stored copy of the chosen station, when found, replaces the passed object.
                    BRFuelStation storedStation = ((StationDao) CarRepository.getRecordDao()).findById(station.get_ID());
                    if (storedStation != null) {
                        station = storedStation;
                    }
                    if (station.getSType() == 2) {
                        isFuelStation = true;
                    }
                    // A station type that does not match the view model's mode only shows a
                    // message and leaves the activity open.
                    if (isFuelStation != activity.getViewModel().isFuelStation) {
                        String message = activity.getString(2131820914);
                        message.getClass();
                        activity.showToast(message);
                        return unit;
                    } else {
                        station.setTIME_STAMP(System.currentTimeMillis());
                        // A box id of 0 is inserted as a new row; any other id is updated in
                        // place.
                        if (station.getBox_id() == 0L)
                            ((StationDao) CarRepository.getRecordDao()).getBox().put(station);
                        else
                            ((StationDao) CarRepository.getRecordDao()).update((Object) station);
                        Intent intent = new Intent();
                        intent.putExtra("Station", station);
                        activity.setResult(-1, intent);
                    }
                }
                // A null station finishes without setting a result.
                activity.finish();
                return unit;
            case 7:
                StationCustomizeActivity customizeActivity = (StationCustomizeActivity) receiver;
                BRFuelStation customStation = (BRFuelStation) input;
                int state = StationCustomizeActivity.DEFAULT_STATE;
                customStation.getClass();
                // The hasLatitude flag stops a second callback from saving and finishing again.
                if (!customizeActivity.hasLatitude) {
                    ((StationDao) CarRepository.getRecordDao()).getBox().put(customStation);
                    customizeActivity.hasLatitude = true;
                    customizeActivity.setResult(-1, new Intent().putExtra("BRFuelStation", customStation));
                    customizeActivity.finish();
                }
                return unit;
        }
        ((Boolean) input).getClass();
        ((VipActivity) receiver).finish();
        return unit;
    }
}
