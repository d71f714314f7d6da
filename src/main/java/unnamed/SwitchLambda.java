/*
 * Runs one of several unrelated callbacks chosen by the byte caseId fixed at construction, with
 * the receiver supplying that case's context object. The cases produce labels for serialization
 * descriptor elements, build a polymorphic descriptor, launch a comparison task from a report
 * list, run a stored Function0, and save a picked or customized station before finishing its
 * activity. Each call reads only the two final fields, so one instance can be invoked repeatedly.
 */
package unnamed;

import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.station.StationActivity;
import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity;
import com.calvomex.lorlalia.app.vip.VipActivity;
import com.calvomex.lorlalia.model.BRFuelDriver;
import com.calvomex.lorlalia.model.BRFuelStation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One Function1 that branches on caseId; receiver and input are cast to what each case expects,
 * and any caseId not listed finishes a VipActivity.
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
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        // Case 5 and any other id not listed leave the switch and reach the closing code, which
        // requires a Boolean input but ignores its value.
        switch (caseId) {
            // 0, 1 and 4 are kotlinx-serialization's descriptor lambdas, on that library's own
            // classes.
            case 0:
                kotlinx.serialization.internal.EnumDescriptor enumDescriptor = (kotlinx.serialization.internal.EnumDescriptor) receiver;
                // Input must be an Integer index, and the result reads "elementName: serialName"
                // for that element.
                int index = (Integer) input;
                return enumDescriptor.getElementName(index) + ": " + enumDescriptor.getElementDescriptor(index).getSerialName();
            case 1: {
                kotlinx.serialization.PolymorphicSerializer info = (kotlinx.serialization.PolymorphicSerializer) receiver;
                kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) input;
                builder.getClass();
                // Adds "type" as a string, then "value" as a contextual descriptor; a base class
                // Foo gives the name kotlinx.serialization.Polymorphic<Foo>.
                builder.element("type",
                        kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor(),
                        java.util.Collections.emptyList(), false);
                String serialName = "kotlinx.serialization.Polymorphic<" + info.getBaseClass().getSimpleName() + ">";
                // buildSerialDescriptor rejects a blank name or StructureKind.CLASS.
                builder.element("value",
                        kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(serialName,
                                kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE, new kotlinx.serialization.descriptors.SerialDescriptor[0],
                                (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder b) -> Unit.INSTANCE),
                        java.util.Collections.emptyList(), false);
                return unit;
            }
            case 4: {
                kotlinx.serialization.descriptors.SerialDescriptor descriptor = (kotlinx.serialization.descriptors.SerialDescriptor) receiver;
                // Same label as case 0, but for any SerialDescriptor: index 0 on an element named
                // id whose descriptor is kotlin.Int gives "id: kotlin.Int".
                int elementIndex = (Integer) input;
                return descriptor.getElementName(elementIndex) + ": " + descriptor.getElementDescriptor(elementIndex).getSerialName();
            }
            // (5, the splash consent, had no caller and is kept out: it calls
            // AppInitializer.initialize and LaunchTask(splash, 20), which exist nowhere;
            // SplashActivity handles its consent itself.)
            case 2: {
                ReportTopListActivity activity = (ReportTopListActivity) receiver;
                BRFuelDriver driver = (BRFuelDriver) input;
                driver.getClass();
                String accountId = driver.getAccount_id();
                // A driver without an account id is sent as an empty string, and the car uuid is
                // turned into text with String.valueOf.
                if (accountId == null) {
                    accountId = "";
                }
                String carUuid = String.valueOf(driver.getCar_uuid());
                long reportTime = activity.getReportTime();
                // The event is logged before launching. The coroutine body ignores its scope
                // argument and runs pkLaunch with the continuation it receives.
                AppContext.onEvent("czpm_czpk_click");
                ChallengePkLaunchContinuation pkLaunch = new ChallengePkLaunchContinuation(false, activity, accountId, carUuid, reportTime);
                CommonUtils.launch(activity.getScope(), null, (Function2) (scope, continuation) -> pkLaunch.invoke((Continuation) continuation), 3);
                return unit;
            }
            case 3:
                Function0 klass = (Function0) receiver;
                // Input must be non-null but is otherwise ignored; the result is whatever the
                // stored Function0 returns.
                input.getClass();
                result = klass.invoke();
                return result;
            case 6:
                StationActivity stationActivity = (StationActivity) receiver;
                BRFuelStation station = (BRFuelStation) input;
                                // A null station skips saving and only finishes the activity, with
                                // no result set.
                                if (station != null) {
                    // Prefers the stored record with the same id, so its saved fields replace
                    // those of the picked instance.
                    BRFuelStation storedStation = ((StationDao) CarRepository.getRecordDao()).findById(station.get_ID());
                    if (storedStation != null) {
                        station = storedStation;
                    }
                    if (station.getSType() == 2) {
                        isFuelStation = true;
                    }
                    // A station of type 2 must agree with the view model's isCharge. On a mismatch
                    // a toast is shown and the method returns without finishing, leaving the
                    // activity open.
                    if (isFuelStation != stationActivity.getViewModel().isCharge()) {
                        String message = stationActivity.getString(R.string.station_type_conflict);
                        message.getClass();
                        stationActivity.showToast(message);
                        return unit;
                    } else {
                        station.setTIME_STAMP(System.currentTimeMillis());
                        // The timestamp is set first, so both paths store it. A box id of 0 goes
                        // through put on the box, and any other id goes through update.
                        if (station.getBox_id() == 0L)
                            ((StationDao) CarRepository.getRecordDao()).getBox().put(station);
                        else
                            ((StationDao) CarRepository.getRecordDao()).update((Object) station);
                        Intent intent = new Intent();
                        intent.putExtra("Station", station);
                        // -1 is Activity.RESULT_OK, and the station is returned under the key
                        // "Station".
                        stationActivity.setResult(-1, intent);
                    }
                }
                stationActivity.finish();
                return unit;
            case 7:
                StationCustomizeActivity customizeActivity = (StationCustomizeActivity) receiver;
                BRFuelStation customStation = (BRFuelStation) input;
                customStation.getClass();
                // hasLatitude is set right after the save, so a later call does nothing and the
                // station is stored and returned only once.
                if (!customizeActivity.getHasLatitude()) {
                    ((StationDao) CarRepository.getRecordDao()).getBox().put(customStation);
                    customizeActivity.setHasLatitude(true);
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
