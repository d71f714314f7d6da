/*
 * Runs one of nineteen small jobs, chosen by the integer state fixed at construction, against one
 * captured object kept in receiver. A caller gets a runnable instance through create, which builds
 * a fresh instance with the same state and receiver (for state 9, the passed value becomes the
 * receiver instead). invoke then runs invokeSuspend on that instance at once. The jobs fall into a
 * few groups: HTTP queries that parse a JSON reply with Jackson into a model, a list or null
 * (states 4, 5, 14 and 17); form screens that turn their inputs into a BRFuelRecord, save it as a
 * draft and close (states 7, 8 and 11); pages opened with the user token and the selected car
 * (states 6 and 13); and short UI or callback actions on the captured object. States 4, 5, 14 and
 * 17 return their results, and every other state yields the unit value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.app.WebActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity;
import com.calvomex.lorlalia.app.user.user_home.UserFragment;
import com.calvomex.lorlalia.app.vip.VipMembershipBean;
import com.calvomex.lorlalia.model.BRBaseModel;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarInfo;
import com.calvomex.lorlalia.model.BRCarPP;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRPickerRange;
import com.calvomex.lorlalia.model.BRRemarkImage;
import com.calvomex.lorlalia.model.CarTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * Shared coroutine body; {@code state} selects which block runs and {@code receiver} holds its captured object.
 */
public final class CarModelQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the job in create, invoke and invokeSuspend. Values 0 to 17 pick their own case, and
    * 18 or any other value falls to the default case, which casts receiver to WebActivity.
    */
   public final int state;
   /**
    * The object the job acts on. Its runtime type must match what the state's case casts it to,
    * such as a Long for state 4, a CarTypeEnum for state 5 or a Map for state 14. A mismatch
    * raises ClassCastException.
    */
   public Object receiver;

   /**
    * Builds the state 9 job with no receiver yet. create later fills receiver with the value
    * passed to it, and case 9 casts that value to LaunchScope.
    */
   public CarModelQuery(Continuation completion) {
      super(2, completion);
      this.state = 9;
   }

   /**
    * Makes the instance that actually runs, copying this instance's state and casting its receiver
    * to the type that state expects. Only state 9 takes value as the new receiver. The copied
    * receiver is ignored in that case.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.state) {
         case 0:
            return new CarModelQuery((ClearableCallbackHolder) this.receiver, completion, 0);
         case 1:
            return new CarModelQuery((ActionRunner) this.receiver, completion, 1);
         case 2:
            return new CarModelQuery((ActionRunner) this.receiver, completion, 2);
         case 3:
            return new CarModelQuery((ActionRunner) this.receiver, completion, 3);
         case 4:
            return new CarModelQuery((Long) this.receiver, completion, 4);
         case 5:
            return new CarModelQuery((CarTypeEnum) this.receiver, completion, 5);
         case 6:
            return new CarModelQuery((CsptPkActivity) this.receiver, completion, 6);
         case 7:
            return new CarModelQuery((ElectricAddEditActivity) this.receiver, completion, 7);
         case 8:
            return new CarModelQuery((FuelAddEditActivity) this.receiver, completion, 8);
         case 9: {
            CarModelQuery query = new CarModelQuery(completion);
            query.receiver = value;
            return query;
         }
         case 10:
            return new CarModelQuery((ViewModelHolder) this.receiver, completion, 10);
         case 11:
            return new CarModelQuery((MixAddEditActivity) this.receiver, completion, 11);
         case 12:
            return new CarModelQuery((ActivityHolder) this.receiver, completion, 12);
         case 13:
            return new CarModelQuery((UserFragment) this.receiver, completion, 13);
         case 14:
            return new CarModelQuery((Map) this.receiver, completion, 14);
         case 15:
            return new CarModelQuery((VipPickerDialog) this.receiver, completion, 15);
         case 16:
            return new CarModelQuery((DateRangePickerDialog) this.receiver, completion, 16);
         case 17:
            return new CarModelQuery((CacheControl2) this.receiver, completion, 17);
         // Any unlisted state, including 18, is rebuilt as a state 18 WebActivity job.
         default:
            return new CarModelQuery((WebActivity) this.receiver, completion, 18);
      }
   }

   /**
    * Treats p1 as the scope and p2 as the continuation, builds a fresh instance through create and
    * runs its body at once with the unit value as the resume result. States 4, 5, 14 and 17 hand
    * back the body's result, which is a parsed model, a list or null. Every other state discards
    * that result and returns unit.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      int currentState = this.state;
      UnitValue unit = UnitValue.INSTANCE;
      LaunchScope scope = (LaunchScope) p1;
      Continuation completion = (Continuation) p2;
      switch (currentState) {
         case 4:
         case 5:
         case 14:
         case 17:
            return ((CarModelQuery) create(scope, completion)).invokeSuspend(unit);
         default:
            ((CarModelQuery) create(scope, completion)).invokeSuspend(unit);
            return unit;
      }
   }

   /**
    * Runs the block picked by state. Each block first passes result to throwOnFailure, so a failed
    * resume is rethrown before any work. parsed starts as null, so a query block whose request or
    * parse fails returns null.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      int currentState = this.state;
      Object parsed = null;
      UnitValue unit = UnitValue.INSTANCE;
      switch (currentState) {
         // The held callback runs only when set and is then cleared. Running this block again
         // without a new callback does nothing.
         case 0: {
            kotlin.ResultKt.throwOnFailure(result);
            ClearableCallbackHolder holder = (ClearableCallbackHolder) this.receiver;
            PendingCallback callback = holder.callback;
            if (callback != null) {
               callback.invoke();
            }
            holder.callback = null;
            return unit;
         }
         // Three states share one body, which simply invokes the captured ActionRunner.
         case 1:
         case 2:
         case 3: {
            kotlin.ResultKt.throwOnFailure(result);
            ((ActionRunner) this.receiver).invoke();
            return unit;
         }
         // Queries one record for the Long receiver, sent as the chexing parameter together with
         // a=q and c=chexingspecification.
         case 4: {
            kotlin.ResultKt.throwOnFailure(result);
            HashMap params = new HashMap<>();
            params.put("a", "q");
            params.put("c", "chexingspecification");
            params.put("chexing", String.valueOf((Long) this.receiver));
            // The reply is cached for 30 days through CacheConfigFactory.
            String body = HttpClient.getCachedRetry("https://www.fuel-app.example/api/index.php", params,
                  new CacheControl2(CacheConfigFactory.ofDuration(30, TimeSpanUnit.DAYS)), 4);
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            MapperModules.registerKotlin(512, mapper);
            // Makes the mapper tolerant: empty strings map to null objects, and unknown or ignored
            // JSON properties are skipped instead of failing.
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            try {
               JsonNode root = mapper.readTree(body);
               // Only a status of 0 yields a BRCarInfo. With any other status, parsed stays null.
               // If status is missing, root.get returns null and the call on it throws; the catch
               // below handles that and parsed stays null.
               if (root.get("status").asInt(-1) == 0) {
                  parsed = mapper.treeToValue(root, BRCarInfo.class);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return parsed;
         }
         // Builds a BRCarPP list for the receiver's CarTypeEnum. MOTO and TRUCK each use their own
         // path, and every other type uses the default path.
         case 5: {
            kotlin.ResultKt.throwOnFailure(result);
            CarTypeEnum carType = (CarTypeEnum) this.receiver;
            String path;
            switch (carType) {
               case MOTO:
                  path = "/models/moto.json";
                  break;
               case TRUCK:
                  path = "/api/?a=q&c=truck";
                  break;
               default:
                  path = "/models/pinpai.json";
                  break;
            }
            String url = "https://www.fuel-app.example".concat(path);
            // 168 hours is seven days. persistent is set on the cache before the request uses it.
            CacheControl2 cache = new CacheControl2(CacheConfigFactory.ofDuration(168, TimeSpanUnit.HOURS));
            cache.persistent = true;
            String body = HttpClient.getCached(url, null, cache);
            ArrayList<BRCarPP> brands = new ArrayList<>();
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            MapperModules.registerKotlin(512, mapper);
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            try {
               JsonNode root = mapper.readTree(body);
               // Only the TRUCK reply nests its arrays under data. If that field is absent, root
               // becomes null and the empty list is returned.
               if (carType == CarTypeEnum.TRUCK) {
                  root = root.get("data");
               }
               if (root != null) {
                  JsonNode ids = root.get("idxes");
                  JsonNode names = root.get("names");
                  JsonNode logos = root.get("logos");
                  // idxes, names and logos are read as parallel arrays and used only when all
                  // three lengths match; otherwise the list stays empty. For example, idxes [3,
                  // 7], names [A, B] and logos [x, y] give two entries: ID 3, NAME A, PIC x and ID
                  // 7, NAME B, PIC y. If any array is missing, size throws before the loop and the
                  // catch returns the empty list.
                  if (ids.size() == names.size() && ids.size() == logos.size()) {
                     int size = ids.size();
                     for (int index = 0; index < size; index++) {
                        BRCarPP brand = new BRCarPP();
                        // asInt(0) turns an id that is not a number into 0.
                        brand.setID(ids.get(index).asInt(0));
                        JsonNode name = names.get(index);
                        brand.setNAME(name != null ? name.asText() : null);
                        JsonNode logo = logos.get(index);
                        brand.setPIC(logo != null ? logo.asText() : null);
                        brands.add(brand);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return brands;
         }
         // Opens a page for the selected car. The progress indicator is shown only while the car
         // is fetched, and is dismissed before the URL is built and opened.
         case 6: {
            kotlin.ResultKt.throwOnFailure(result);
            CsptPkActivity activity = (CsptPkActivity) this.receiver;
            activity.showProgress(null);
            BRCar car = CarRepository.INSTANCE.getSelectedCar();
            activity.dismissProgress();
            HashMap params = new HashMap<>();
            String token = AccountSession.getString("USER_TOKEN_KEY", null);
            // An empty stored token is treated like a missing one, and both are sent as an empty
            // authtoken.
            if (TextUtils.isEmpty(token)) {
               token = null;
            }
            params.put("authtoken", token != null ? token : "");
            // getCAR_UUID is called directly on the fetched car, so this block needs a selected
            // car to exist.
            params.put("uuid", String.valueOf(car.getCAR_UUID()));
            String url = HttpClient.get("https://www.fuel-app.example/fx/wpwc.php", params);
            int defaultCode = WebActivity.DEFAULT_CODE;
            ActivityNavigator.openUrl(activity, url, false, 12);
            return unit;
         }
         // Saves an electric charge draft from the form and closes the screen.
         case 7: {
            kotlin.ResultKt.throwOnFailure(result);
            ElectricAddEditActivity activity = (ElectricAddEditActivity) this.receiver;
            float literValue = activity.getBinding().linkInputElectricView.getLiterValue();
            float sumPriceValue = activity.getBinding().linkInputElectricView.getSumPriceValue();
            // The unit price is the total price divided by kWh, and 0 when kWh is 0 or less, which
            // avoids dividing by zero. For example, 60 over 40 kWh gives 1.5.
            float unitPrice = literValue > 0.0F ? sumPriceValue / literValue : 0.0F;
            float beforeProgress = activity.getBinding().electricBeforeBar.getProgress();
            float afterProgress = activity.getBinding().electricAfterBar.getProgress();
            List<String> allPath = activity.getBinding().photoGridView.getAllPath();
            // Odometer text that is blank or not a number becomes 0.
            Integer odometerValue = kotlin.text.StringsKt.toIntOrNull(activity.getBinding().lichengTxv.getText().toString());
            int odometer = 0;
            if (odometerValue != null) {
               odometer = odometerValue;
            }
            BRFuelRecord record = new BRFuelRecord();
            Long date = (Long) activity.getViewModel().date.getValue();
            // With no date chosen, nothing is saved and the activity stays open. Save and finish
            // happen only when a date is set.
            if (date != null) {
               record.setDATE(date);
               record.setFORGET_LAST_TIME(activity.getBinding().forgetOnRB.isChecked());
               record.setODOMETER(odometer);
               record.setChargedKwh(literValue);
               record.setYUAN(sumPriceValue);
               record.setPRICE(unitPrice);
               // Bar progress is stored as a fraction, so 80 becomes 0.8.
               record.setEPercentBeforeCharge(beforeProgress / 100.0F);
               record.setEPercentAfterCharge(afterProgress / 100.0F);
               record.setCAR_ID(activity.getViewModel().getCar().getCAR_UUID());
               record.setREMARK(activity.getBinding().remarkTxv.getText());
               Iterable<String> paths = allPath;
               // Each photo path becomes one BRRemarkImage named by that path, in order. The list
               // is copied into a new ArrayList before it is set on the record.
               ArrayList<BRRemarkImage> images = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paths, 10));
               for (String path : paths) {
                  BRRemarkImage image = new BRRemarkImage();
                  image.setName(path);
                  images.add(image);
               }
               record.setRemarkImages(new ArrayList<>(images));
               // STATION_ID is set only when a station has been chosen; otherwise the record keeps
               // its default.
               if (activity.getViewModel().station.getValue() != null) {
                  BRFuelStation station = (BRFuelStation) activity.getViewModel().station.getValue();
                  String stationId = null;
                  if (station != null) {
                     stationId = station.get_ID();
                  }
                  record.setSTATION_ID(stationId);
               }
               // Replenish type 2 matches the electric branch of the mixed screen, while the fuel
               // saves use 1.
               record.setReplenishType(2);
               BRCar car = activity.getViewModel().getCar();
               // The draft is saved against the view model's car before the screen finishes.
               CarRepository.saveDraft(car, record);
               activity.finish();
            }
            return unit;
         }
         // Saves a fuel draft. Unlike the electric block, a missing date falls back to the current
         // time, so this block always saves and finishes.
         case 8: {
            kotlin.ResultKt.throwOnFailure(result);
            FuelAddEditActivity activity = (FuelAddEditActivity) this.receiver;
            float priceValue = activity.getBinding().linkInputView.getPriceValue();
            float sumPriceValue = activity.getBinding().linkInputView.getSumPriceValue();
            float realPayValue = activity.getBinding().realPayView.getRealPayValue();
            List<String> allPath = activity.getBinding().photoGridView.getAllPath();
            Integer odometerValue = kotlin.text.StringsKt.toIntOrNull(activity.getBinding().lichengTxv.getText().toString());
            int odometer = odometerValue != null ? odometerValue.intValue() : 0;
            BRFuelRecord record = new BRFuelRecord();
            Long date = (Long) activity.getViewModel().date.getValue();
            record.setDATE(date != null ? date.longValue() : System.currentTimeMillis());
            // The three radio buttons map directly to LIGHT_ON, GASS_UP and FORGET_LAST_TIME.
            record.setLIGHT_ON(activity.getBinding().lightOnRB.isChecked());
            record.setGASS_UP(activity.getBinding().fullOnRB.isChecked());
            record.setFORGET_LAST_TIME(activity.getBinding().forgetOnRB.isChecked());
            record.setODOMETER(odometer);
            record.setPRICE(priceValue);
            record.setYUAN(sumPriceValue);
            record.setSF_YUAN(realPayValue);
            FuelType fuelType = (FuelType) activity.getViewModel().fuelType.getValue();
            // TYPE is -1 when no fuel type has been chosen.
            record.setTYPE(fuelType != null ? fuelType.code : -1);
            record.setCAR_ID(activity.getViewModel().getCar().getCAR_UUID());
            record.setREMARK(activity.getBinding().remarkTxv.getText());
            Iterable<String> paths = allPath;
            ArrayList<BRRemarkImage> images = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paths, 10));
            for (String path : paths) {
               BRRemarkImage image = new BRRemarkImage();
               image.setName(path);
               images.add(image);
            }
            record.setRemarkImages(new ArrayList<>(images));
            if (activity.getViewModel().station.getValue() != null) {
               BRFuelStation station = (BRFuelStation) activity.getViewModel().station.getValue();
               String stationId = null;
               if (station != null) {
                  stationId = station.get_ID();
               }
               record.setSTATION_ID(stationId);
            }
            record.setReplenishType(1);
            BRCar car = activity.getViewModel().getCar();
            CarRepository.saveDraft(car, record);
            activity.finish();
            return unit;
         }
         // Copies each income record into CostRepository.incomeTable, keyed by its date and type,
         // with its income as the value. checkActive is called with the scope before each record
         // is stored.
         case 9: {
            LaunchScope scope = (LaunchScope) this.receiver;
            kotlin.ResultKt.throwOnFailure(result);
            Iterator iterator = CostRepository.incomeRecords.iterator();
            while (iterator.hasNext()) {
               BRIncomeRecord record = (BRIncomeRecord) iterator.next();
               CoroutineActiveChecker.checkActive(scope);
               record.getINC_INCOME();
               record.getINC_INCOME();
               CostRepository.incomeTable.put(record.getINC_DATE(), record.getINC_TYPE(), record.getINC_INCOME());
            }
            return unit;
         }
         // State 10 does nothing beyond checking the result.
         case 10:
            kotlin.ResultKt.throwOnFailure(result);
            return unit;
         // Mixed-power save: isElectric picks between a charge record and a fuel record. Both
         // branches share the odometer and date read here and end with the same save and finish.
         case 11: {
            kotlin.ResultKt.throwOnFailure(result);
            MixAddEditActivity activity = (MixAddEditActivity) this.receiver;
            Integer odometerValue = kotlin.text.StringsKt.toIntOrNull(activity.getBinding().lichengTxv.getText().toString());
            int odometer;
            // Odometer text that is blank or not a number becomes -1 here, not the 0 used by the
            // electric and fuel screens.
            if (odometerValue != null) {
               odometer = odometerValue;
            } else {
               odometer = -1;
            }
            BRFuelRecord record = new BRFuelRecord();
            Long date = (Long) activity.getViewModel().date.getValue();
            // A missing date is stored as 0, instead of blocking the save or using the current
            // time.
            record.setDATE(date != null ? date.longValue() : 0L);
            // Boolean.TRUE.equals treats a null isElectric as false, so the fuel branch runs in
            // that case.
            if (Boolean.TRUE.equals(activity.getViewModel().isElectric.getValue())) {
               float literValue = activity.getBinding().linkInputElectricView.getLiterValue();
               float sumPriceValue = activity.getBinding().linkInputElectricView.getSumPriceValue();
               float unitPrice = literValue > 0.0F ? sumPriceValue / literValue : 0.0F;
               float electricBefore = activity.getBinding().electricBeforeBar.getProgress() / 100.0F;
               float electricAfter = activity.getBinding().electricAfterBar.getProgress() / 100.0F;
               // The single electricFuelBar reading is stored as both the before and the after
               // fuel fraction.
               float fuelLevel = activity.getBinding().electricFuelBar.getProgress() / 100.0F;
               List<String> allPath = activity.getBinding().photoGridView.getAllPath();
               record.setFORGET_LAST_TIME(activity.getBinding().forgetOnRB.isChecked());
               record.setODOMETER(odometer);
               record.setChargedKwh(literValue);
               record.setYUAN(sumPriceValue);
               record.setPRICE(unitPrice);
               record.setEPercentBeforeCharge(electricBefore);
               record.setEPercentAfterCharge(electricAfter);
               record.setFPercentBeforeFuel(fuelLevel);
               record.setFPercentAfterFuel(fuelLevel);
               record.setCAR_ID(activity.getViewModel().getCar().getCAR_UUID());
               record.setREMARK(activity.getBinding().remarkTxv.getText());
               Iterable<String> paths = allPath;
               ArrayList<BRRemarkImage> images = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paths, 10));
               for (String path : paths) {
                  BRRemarkImage image = new BRRemarkImage();
                  image.setName(path);
                  images.add(image);
               }
               record.setRemarkImages(new ArrayList<>(images));
               // This branch reads electricStation, while the fuel branch reads fuelStation.
               if (activity.getViewModel().electricStation.getValue() != null) {
                  BRFuelStation station = (BRFuelStation) activity.getViewModel().electricStation.getValue();
                  String stationId = null;
                  if (station != null) {
                     stationId = station.get_ID();
                  }
                  record.setSTATION_ID(stationId);
               }
               record.setReplenishType(2);
            } else {
               float literValue = activity.getBinding().linkInputView.getLiterValue();
               float sumPriceValue = activity.getBinding().linkInputView.getSumPriceValue();
               float priceValue = activity.getBinding().linkInputView.getPriceValue();
               float realPayValue = activity.getBinding().realPayView.getRealPayValue();
               float fuelBefore = activity.getBinding().fuelBeforeBar.getProgress() / 100.0F;
               float fuelAfter = activity.getBinding().fuelAfterBar.getProgress() / 100.0F;
               // The single fuelElectricBar reading fills both the before and the after electric
               // fraction.
               float electricLevel = activity.getBinding().fuelElectricBar.getProgress() / 100.0F;
               // LIGHT_ON comes from the before bar rather than a radio button: a before bar at 0
               // gives 0.0 and sets it.
               boolean lightOn = fuelBefore <= 0.0F;
               // fuelAfter is a fraction, so a full tank is 1.0
               boolean gassedUp = fuelAfter >= 1.0F;
               List<String> allPath = activity.getBinding().photoGridView.getAllPath();
               record.setFPercentBeforeFuel(fuelBefore);
               record.setFPercentAfterFuel(fuelAfter);
               record.setEPercentBeforeCharge(electricLevel);
               record.setEPercentAfterCharge(electricLevel);
               record.setGASS_UP(gassedUp);
               record.setLIGHT_ON(lightOn);
               record.setFueledLiter(literValue);
               record.setFORGET_LAST_TIME(activity.getBinding().forgetOnRB.isChecked());
               record.setODOMETER(odometer);
               record.setPRICE(priceValue);
               record.setYUAN(sumPriceValue);
               record.setSF_YUAN(realPayValue);
               FuelType fuelType = (FuelType) activity.getViewModel().fuelType.getValue();
               record.setTYPE(fuelType != null ? fuelType.code : -1);
               record.setCAR_ID(activity.getViewModel().getCar().getCAR_UUID());
               record.setREMARK(activity.getBinding().remarkTxv.getText());
               Iterable<String> paths = allPath;
               ArrayList<BRRemarkImage> images = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paths, 10));
               for (String path : paths) {
                  BRRemarkImage image = new BRRemarkImage();
                  image.setName(path);
                  images.add(image);
               }
               record.setRemarkImages(new ArrayList<>(images));
               if (activity.getViewModel().fuelStation.getValue() != null) {
                  BRFuelStation station = (BRFuelStation) activity.getViewModel().fuelStation.getValue();
                  String stationId = null;
                  if (station != null) {
                     stationId = station.get_ID();
                  }
                  record.setSTATION_ID(stationId);
               }
               record.setReplenishType(1);
            }
            BRCar car = activity.getViewModel().getCar();
            CarRepository.saveDraft(car, record);
            activity.finish();
            return unit;
         }
         // State 12 only checks the result.
         case 12:
            kotlin.ResultKt.throwOnFailure(result);
            return unit;
         // Opens the same page as state 6, but from the fragment's context. requireContext throws
         // IllegalStateException when the fragment is not attached.
         case 13: {
            kotlin.ResultKt.throwOnFailure(result);
            UserFragment fragment = (UserFragment) this.receiver;
            fragment.showProgress(null);
            BRCar car = CarRepository.INSTANCE.getSelectedCar();
            fragment.dismissProgress();
            HashMap params = new HashMap<>();
            String token = AccountSession.getString("USER_TOKEN_KEY", null);
            if (TextUtils.isEmpty(token)) {
               token = null;
            }
            params.put("authtoken", token != null ? token : "");
            params.put("uuid", String.valueOf(car.getCAR_UUID()));
            String url = HttpClient.get("https://www.fuel-app.example/fx/wpwc.php", params);
            int defaultCode = WebActivity.DEFAULT_CODE;
            Context context = fragment.requireContext();
            ActivityNavigator.openUrl(context, url, false, 12);
            return unit;
         }
         // Posts account setting changes taken from the receiver Map. Only the nine listed keys
         // are copied and any other key is dropped. Each value is cast to String, and a null value
         // is sent as an empty string.
         case 14: {
            kotlin.ResultKt.throwOnFailure(result);
            HashMap params = new HashMap<>();
            params.put("a", "update");
            String token = AccountSession.getString("USER_TOKEN_KEY", null);
            if (TextUtils.isEmpty(token)) {
               token = null;
            }
            // This endpoint takes the token as auth_token, not authtoken.
            params.put("auth_token", token == null ? "" : token);
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.receiver).entrySet()) {
               String[] allowedKeys = {"province", "city", "sex", "email", "phone_number_get_token", "phone_number",
                     "sms_verification_code", "nick_alias", "avatar_img_url"};
               if (kotlin.collections.ArraysKt.contains(allowedKeys, entry.getKey())) {
                  Object key = entry.getKey();
                  String value = (String) entry.getValue();
                  if (value == null) {
                     value = "";
                  }
                  params.put(key, value);
               }
            }
            String body = HttpClient.post("https://www.fuel-app.example/api/account_settings.php", params, null);
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            MapperModules.registerKotlin(512, mapper);
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            try {
               // The reply is mapped to BRBaseModel without any status check, so only a failed
               // request or parse leaves null.
               parsed = mapper.treeToValue(mapper.readTree(body), BRBaseModel.class);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return parsed;
         }
         // Asks the picker dialog to refresh its selection.
         case 15: {
            kotlin.ResultKt.throwOnFailure(result);
            VipPickerDialog dialog = (VipPickerDialog) this.receiver;
            int noSelection = VipPickerDialog.NO_SELECTION;
            dialog.refreshSelection();
            return unit;
         }
         case 16: {
            kotlin.ResultKt.throwOnFailure(result);
            DateRangePickerDialog dialog = (DateRangePickerDialog) this.receiver;
            BRPickerRange selected = dialog.selectedRange;
            // Applies the chosen range, or the first entry of ranges when none is chosen.
            // ArraysKt.first throws NoSuchElementException if ranges is empty.
            dialog.applyRange(selected == null ? (BRPickerRange) kotlin.collections.ArraysKt.first(dialog.ranges) : selected);
            return unit;
         }
         // Queries VIP membership for the current token, using the CacheControl2 held in receiver
         // as the cache setting for the request.
         case 17: {
            kotlin.ResultKt.throwOnFailure(result);
            HashMap params = new HashMap<>();
            String token = AccountSession.getString("USER_TOKEN_KEY", null);
            if (TextUtils.isEmpty(token)) {
               token = null;
            }
            params.put("auth_token", token != null ? token : "");
            params.put("a", "query_membership");
            params.put("os_name", "android");
            String body = HttpClient.getCachedRetry("https://www.fuel-app.example/api/vip/index.php", params,
                  (CacheControl2) this.receiver, 4);
            try {
               // The mapper is built inside the try, so a failure while building it also ends with
               // null. It registers a KotlinModule with a reflection cache size of 512 directly.
               ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
               mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
               mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
               mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
               mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
               parsed = mapper.treeToValue(mapper.readTree(body), VipMembershipBean.class);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return parsed;
         }
         // State 18 and any other unlisted state make the WebActivity open button visible, since 0
         // is View.VISIBLE.
         default:
            kotlin.ResultKt.throwOnFailure(result);
            ((WebActivity) this.receiver).getBinding().openBtn.setVisibility(0);
            return unit;
      }
   }

   /**
    * Builds a job for the given state with its receiver. create uses this constructor for every
    * state except 9.
    */
   public CarModelQuery(Object receiver, Continuation completion, int state) {
      super(2, completion);
      this.state = state;
      this.receiver = receiver;
   }
}
