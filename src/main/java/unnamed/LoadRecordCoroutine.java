/*
 * Runs one of many small coroutine bodies, chosen by a byte tag, each working on one captured
 * object. The bodies load a brand list, open a web page for the current car, save add/edit forms
 * as drafts, build a home notice from server warnings, post account settings, query membership and
 * refresh several views. The coroutine machinery calls create to clone this lambda for a new
 * continuation, then invoke, which runs invokeSuspend on that clone. The tag and target are fixed
 * at construction and passed to every clone, so the target's runtime type must match the tag. No
 * branch suspends: each runs to its end and returns either Unit or a computed value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.calvomex.lorlalia.model.BRCarPP;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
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
 * Extends SuspendLambda with arity 2, so it can be launched as a coroutine block that receives a
 * CoroutineScope; invokeSuspend never returns the suspended marker.
 */
public final class LoadRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the branch in create, invoke and invokeSuspend; any value not listed reaches the
    * default branch, and create rewrites it to 16.
    */
   public final byte taskType;
   /**
    * The captured receiver; its expected type depends on taskType: CaseDispatchFunction for 0 to
    * 2, CarTypeEnum for 3, a settings Map for 12, an HttpCacheEntry for 15, WebActivity for the
    * default, and the others as cast in create.
    */
   public final Object target;

   public LoadRecordCoroutine(Object receiver, Continuation completion, byte taskType) {
      // Arity 2 matches Function2: the scope receiver plus the continuation.
      super(2, completion);
      this.taskType = taskType;
      this.target = receiver;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each branch casts target back to the type its tag expects and builds a fresh instance
      // bound to the new completion with the same target and tag; a target of the wrong type
      // throws ClassCastException here.
      switch (this.taskType) {
         case 0:
            return new LoadRecordCoroutine((CaseDispatchFunction) this.target, completion, (byte) 0);
         case 1:
            return new LoadRecordCoroutine((CaseDispatchFunction) this.target, completion, (byte) 1);
         case 2:
            return new LoadRecordCoroutine((CaseDispatchFunction) this.target, completion, (byte) 2);
         case 3:
            return new LoadRecordCoroutine((CarTypeEnum) this.target, completion, (byte) 3);
         case 4:
            return new LoadRecordCoroutine((CsptPkActivity) this.target, completion, (byte) 4);
         case 5:
            return new LoadRecordCoroutine((ElectricAddEditActivity) this.target, completion, (byte) 5);
         case 6:
            return new LoadRecordCoroutine((FuelAddEditActivity) this.target, completion, (byte) 6);
         case 7:
            return new LoadRecordCoroutine((BRCar) this.target, completion, (byte) 7);
         case 8:
            return new LoadRecordCoroutine((MixAddEditActivity) this.target, completion, (byte) 8);
         case 9:
            return new LoadRecordCoroutine((WeiboShareHelper) this.target, completion, (byte) 9);
         case 10:
            return new LoadRecordCoroutine((StationViewModel) this.target, completion, (byte) 10);
         case 11:
            return new LoadRecordCoroutine((UserFragment) this.target, completion, (byte) 11);
         case 12:
            return new LoadRecordCoroutine((Map) this.target, completion, (byte) 12);
         case 13:
            return new LoadRecordCoroutine((VipPickerDialog) this.target, completion, (byte) 13);
         case 14:
            return new LoadRecordCoroutine((DateRangePickerDialog) this.target, completion, (byte) 14);
         case 15:
            return new LoadRecordCoroutine((HttpCacheEntry) this.target, completion, (byte) 15);
         default:
            // Any unlisted tag, negatives included, becomes 16, which invokeSuspend also handles
            // in its default branch, so behaviour is the same.
            return new LoadRecordCoroutine((WebActivity) this.target, completion, (byte) 16);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation completion = (Continuation) continuation;
      // Only tags 3, 7, 12 and 15 forward invokeSuspend's result (brand list, notice, account
      // model, membership); every other tag discards it and returns Unit.
      switch (this.taskType) {
         case 0:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 1:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 2:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 3:
            return ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
         case 4:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 5:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 6:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 7:
            return ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
         case 8:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 9:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 10:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 11:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 12:
            return ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
         case 13:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 14:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
         case 15:
            return ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
         default:
            ((LoadRecordCoroutine) this.create(coroutineScope, completion)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch (this.taskType) {
         case 0:
            // throwOnFailure rethrows the exception carried by a failed Result; with the Unit
            // passed in from invoke it does nothing. Every branch starts with it.
            kotlin.ResultKt.throwOnFailure(result);
            ((CaseDispatchFunction) this.target).invoke();
            return unit;
         case 1:
            kotlin.ResultKt.throwOnFailure(result);
            ((CaseDispatchFunction) this.target).invoke();
            return unit;
         case 2:
            kotlin.ResultKt.throwOnFailure(result);
            ((CaseDispatchFunction) this.target).invoke();
            return unit;
         case 3: {
            // Loads the brand list for the given vehicle type
            kotlin.ResultKt.throwOnFailure(result);
            CarTypeEnum carType = (CarTypeEnum) this.target;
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

            String url = "https://www.fueltracker.example".concat(path);
            // 168 hours is seven days: 168 × 3,600,000 = 604,800,000 ms, given to the cache entry
            // as its duration.
            long cacheDuration = java.util.concurrent.TimeUnit.HOURS.toMillis(168);
            HttpCacheEntry entry = new HttpCacheEntry(cacheDuration);
            entry.expired = true;
            // The returned string is the response body that readTree parses below.
            String statusCode = HttpClientUtil.get(url, null, entry);
            // Returned as it stands: after a parse error it holds whatever brands were added
            // before the exception, possibly none.
            ArrayList brands = new ArrayList<>();
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule(new com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().withReflectionCacheSize(512).build());
            // Empty strings map to null objects, and unknown or ignored properties are tolerated,
            // so extra server fields don't fail parsing; cases 12 and 15 use the same settings.
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);

            try {
               JsonNode root = mapper.readTree(statusCode);
               // The truck endpoint wraps the arrays in a "data" object, while the two JSON files
               // carry them at the top level; if "data" is absent, root becomes null and the list
               // stays empty.
               if (carType == CarTypeEnum.TRUCK) {
                  root = root.get("data");
               }

               if (root != null) {
                  // The three arrays are parallel: entry i of each describes one brand. A missing
                  // array makes size() throw NullPointerException, which the catch below turns
                  // into an empty result.
                  JsonNode idxes = root.get("idxes");
                  JsonNode names = root.get("names");
                  JsonNode logos = root.get("logos");
                  // A length mismatch skips all brands rather than pairing the wrong entries; for
                  // example, 120 ids with 119 names give an empty list.
                  if (idxes.size() == names.size() && idxes.size() == logos.size()) {
                     int count = idxes.size();

                     for (int i = 0; i < count; ++i) {
                        BRCarPP pp = new BRCarPP();
                        // asInt(0) yields 0 for a non-numeric id instead of throwing.
                        pp.setID(idxes.get(i).asInt(0));
                        JsonNode nameNode = names.get(i);
                        pp.setNAME(nameNode != null ? nameNode.asText() : null);
                        JsonNode logoNode = logos.get(i);
                        pp.setPIC(logoNode != null ? logoNode.asText() : null);
                        brands.add(pp);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            return brands;
         }
         case 4: {
            kotlin.ResultKt.throwOnFailure(result);
            CsptPkActivity activity = (CsptPkActivity) this.target;
            // The progress indicator covers only the read of the current car and is dismissed
            // before the page opens.
            activity.showProgress(null);
            BRCar car = CurrentCarRepository.instance.getCurrentCar();
            activity.dismissProgress();
            HashMap params = new HashMap<>();
            String key = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
            // An empty stored token is treated like a missing one, so the query always carries
            // authtoken, as an empty string when there is no token.
            if (TextUtils.isEmpty(key)) {
               key = null;
            }

            params.put("authtoken", key != null ? key : "");
            // Requires a current car; a null car throws at getCAR_UUID before any page opens.
            params.put("uuid", String.valueOf(car.getCAR_UUID()));
            String url = HttpClientUtil.appendQuery("https://www.fueltracker.example/fx/wpwc.php", params);
            // Case 11 builds the same URL from a fragment and passes requireContext as the
            // context.
            AppHelper.openWebPage(activity, url, false, 12);
            return unit;
         }
         case 5: {
            // Saves the electric charge form as a draft, then schedules the return to the calling task
            kotlin.ResultKt.throwOnFailure(result);
            ElectricAddEditActivity activity = (ElectricAddEditActivity) this.target;
            float liter = activity.getBinding().linkInputElectricView.getLiterValue();
            float cost = activity.getBinding().linkInputElectricView.getSumPriceValue();
            // Unit price is cost over energy, guarded against zero: 60 for 40 kWh gives 1.5, and 0
            // kWh gives a price of 0 rather than infinity or NaN.
            float price = liter > 0.0F ? cost / liter : 0.0F;
            float beforePercent = activity.getBinding().electricBeforeBar.getProgress();
            float afterPercent = activity.getBinding().electricAfterBar.getProgress();
            List<String> photos = activity.getBinding().photoGridView.getAllPath();
            // An empty or non-numeric mileage field saves odometer 0; the hybrid form in case 8
            // uses -1 instead.
            Integer mileage = kotlin.text.StringsKt.toIntOrNull(activity.getBinding().lichengTxv.getText().toString());
            int mile = mileage != null ? mileage.intValue() : 0;
            BRFuelRecord record = new BRFuelRecord();
            Long date = (Long) activity.getViewModel().dateLive.getValue();
            // Without a chosen date nothing is saved and the activity stays open; the branch still
            // returns Unit, with no message.
            if (date != null) {
               record.setDATE(date);
               record.setFORGET_LAST_TIME(activity.getBinding().forgetOnRB.isChecked());
               record.setODOMETER(mile);
               record.setChargedKwh(liter);
               record.setYUAN(cost);
               record.setPRICE(price);
               // Bar progress is a percentage and is stored as a fraction: 80 becomes 0.8.
               record.setEPercentBeforeCharge(beforePercent / 100.0F);
               record.setEPercentAfterCharge(afterPercent / 100.0F);
               record.setCAR_ID(activity.getViewModel().getCar().getCAR_UUID());
               record.setREMARK(activity.getBinding().remarkTxv.getText());
               Iterable<String> photoPaths = photos;
               // Each photo path becomes one BRRemarkImage, in grid order.
               ArrayList remarkImages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(photoPaths, 10));

               for (String path : photoPaths) {
                  BRRemarkImage remarkImage = new BRRemarkImage();
                  remarkImage.setName(path);
                  remarkImages.add(remarkImage);
               }

               record.setRemarkImages(new ArrayList<>(remarkImages));
               // The station id is set only when a station is selected; otherwise the record keeps
               // its default.
               if (activity.getViewModel().stationLive.getValue() != null) {
                  BRFuelStation station = (BRFuelStation) activity.getViewModel().stationLive.getValue();
                  record.setSTATION_ID(station != null ? station.get_ID() : null);
               }

               // 2 is the value this form saves; case 8 uses the same value for its electric mode
               // and 1 for refuelling.
               record.setReplenishType(2);
               BRCar car = activity.getViewModel().getCar();
               // On success the activity finishes; on failure it stays open and a short toast
               // (length 0) asks the user to retry, so the form input is kept.
               if (!CurrentCarRepository.saveCarDraft(car, record)) {
                  Toast.makeText(activity, "草稿保存失败，请重试", 0).show();
               } else {
                  activity.finish();
               }
            }

            return unit;
         }
         case 6: {
            kotlin.ResultKt.throwOnFailure(result);
            FuelAddEditActivity activity = (FuelAddEditActivity) this.target;
            BRCar car = activity.getViewModel().getCar();
            // Unlike cases 5 and 8, the record comes from the activity's own buildRecord, so this
            // branch makes no date check of its own.
            BRFuelRecord record = activity.buildRecord();
            if (!CurrentCarRepository.saveCarDraft(car, record)) {
               Toast.makeText(activity, "草稿保存失败，请重试", 0).show();
            } else {
               // Same draft rule as the electric form.
               activity.finish();
            }

            return unit;
         }
         case 7: {
            // Checks the car's records against the server warnings and builds the home notice
            kotlin.ResultKt.throwOnFailure(result);
            // Starts from the notice that CalcErrors.parse builds from the local stats. That
            // notice is returned unchanged when there is no warning bundle, when the bundle has no
            // warnings, or when the outcome below is a local one.
            long carId = ((BRCar) this.target).getCAR_UUID();
            long now = System.currentTimeMillis();
            FuelStatsDelegate stats = FuelStatsDelegate.instance;
            HomeNoticeData inspectorResult = CalcErrors.parse(stats.hasError(), stats.recordCount(), stats.getErrorCode(), stats.getLeftRecord(), stats.getRightRecord(), stats.getMsg());
            kotlin.Lazy warningStore = WarningCache.indexStore;
            BackupLogEntry bundle = AppUtils.getDefaultInstance().loadWarnings(carId);
            if (bundle != null) {
               List warnings = bundle.warnings;
               if (!warnings.isEmpty()) {
                  // Loads every record of the car (limit Integer.MAX_VALUE), filtered, then maps
                  // each to a fuel entry in the same order, so an index into fuelEntries also
                  // indexes records; the notice at the end relies on that.
                  ArrayList records = TypeCodec.collectFilteredRecords(CarRepository.getFuelDao().loadRecords(Integer.MAX_VALUE, carId));
                  Set suspectReasons = RecordMatcher.SUSPECT_REASONS;
                  ArrayList fuelEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(records, 10));

                  for (BRFuelRecord record : (ArrayList<BRFuelRecord>) records) {
                     fuelEntries.add(TypeCodec.toFuelEntry(record));
                  }

                  LocalError inspector = TypeCodec.buildErrorResult(records, stats);
                  IgnoreFilter ignoreFilter = TypeCodec.buildIgnoreFilter(carId);
                  // classifyRecords yields the warning matches plus the warnings it could not use;
                  // the latter are marked dropped on the bundle, whichever outcome is chosen.
                  Pair classified = RecordMatcher.classifyRecords(fuelEntries, warnings);
                  List matchPairs = (List) classified.getFirst();
                  List droppedWarnings = (List) classified.getSecond();
                  TypoMatch typoMatch = RecordMatcher.findTypoRecord(matchPairs, inspector);
                  // Priority: a typo match wins, then a local inspector error, then the newest
                  // recent soft suspect; every outcome carries droppedWarnings as its second
                  // value.
                  Pair outcome;
                  if (typoMatch != null) {
                     Warning warning = typoMatch.warning;
                     int idx = typoMatch.index;
                     String hint = RecordMatcher.buildHint(warning, fuelEntries, idx, now, true);
                     Integer index = idx;
                     Integer suggestion = warning.suggestion;
                     // fingerprint is false here, so this notice gets HomeNoticeDismiss.NONE. Only the
                     // soft suspect below can be dismissed by fingerprint.
                     ValidationResult warningsToDrop = new ValidationResult("DECREASE_WITH_TYPO", "error", "server", droppedWarnings,
                           "有一条记录的里程或日期可能填错",
                           hint, "去修改", index, false, suggestion);
                     outcome = new Pair(warningsToDrop, droppedWarnings);
                  } else if (inspector != null) {
                     String code = inspector.code;
                     // A local result has source "local", so the conversion below skips it and the
                     // CalcErrors notice from the start stays the result.
                     ValidationResult localResult = new ValidationResult(code, "error", "local", droppedWarnings, null, null, null, null, false, null);
                     outcome = new Pair(localResult, droppedWarnings);
                  } else {
                     // Keeps matches from the last year or the last ten records that are not dismissed
                     ArrayList candidates = new ArrayList<>();

                     for (Object item : (Iterable) matchPairs) {
                        TypoMatch match = (TypoMatch) item;
                        Set reasons = RecordMatcher.SUSPECT_REASONS;
                        int matchIndex = match.index;
                        RefuelRecord entry = (RefuelRecord) fuelEntries.get(matchIndex);
                        int size = fuelEntries.size();
                        // A match qualifies if its record is no older than 31,536,000,000 ms (365
                        // days) before now, or sits among the last ten entries, and the ignore
                        // filter does not reject it; with 25 entries, indexes 15 to 24 pass the
                        // second test.
                        if ((RecordMatcher.toMillis(entry.date) >= now - 31536000000L || matchIndex >= size - 10)
                              && !ignoreFilter.invoke((RefuelRecord) fuelEntries.get(match.index))) {
                           candidates.add(item);
                        }
                     }

                     // Orders by record date, then by index, so the scan below keeps the latest
                     // match; on equal dates it keeps the higher index, and of fully equal ones it
                     // keeps the first.
                     java.util.Comparator<Object> comparator = java.util.Comparator.<Object>comparingDouble(o -> ((RefuelRecord) fuelEntries.get(((TypoMatch) o).index)).date)
                           .thenComparingInt(o -> ((TypoMatch) o).index);
                     Iterator iterator = candidates.iterator();
                     Object best;
                     if (!iterator.hasNext()) {
                        best = null;
                     } else {
                        best = iterator.next();
                        while (iterator.hasNext()) {
                           Object next = iterator.next();
                           if (comparator.compare(best, next) < 0) {
                              best = next;
                           }
                        }
                     }

                     TypoMatch severityTag = (TypoMatch) best;
                     // With no qualifying match the first value is null, which clears the notice:
                     // the branch then returns null even if CalcErrors found something.
                     if (severityTag == null) {
                        outcome = new Pair(null, droppedWarnings);
                     } else {
                        Warning warning = severityTag.warning;
                        String hint = RecordMatcher.buildHint(warning, fuelEntries, severityTag.index, now, true);
                        Integer index = severityTag.index;
                        Integer suggestion = warning.suggestion;
                        ValidationResult suspect = new ValidationResult("TYPO_SUSPECT", "soft", "server", droppedWarnings,
                              "有一条记录的里程或日期可能填错",
                              hint, "去修改", index, true, suggestion);
                        outcome = new Pair(suspect, droppedWarnings);
                     }
                  }

                  ValidationResult validation = (ValidationResult) outcome.getFirst();
                  TypeCodec.markWarningsDropped(bundle, (List) outcome.getSecond());
                  if (validation == null) {
                     inspectorResult = null;
                  } else {
                     Integer index = validation.index;
                     // Only server results with an index become notices; the index picks the
                     // record to edit, and a missing message or action falls back to the default
                     // title and the "去修改" label.
                     if (validation.source.equals("server") && index != null) {
                        HomeNoticeKind type = validation.code.equals("DECREASE_WITH_TYPO") ? HomeNoticeKind.DECREASE_WITH_TYPO
                              : HomeNoticeKind.TYPO_SUSPECT;
                        String message = validation.message;
                        String title = message == null
                              ? "有一条记录的里程或日期可能填错"
                              : message;
                        String hint = validation.hint;
                        String action = validation.action;
                        String actionText = action == null ? "去修改" : action;
                        // The index is valid here because it came from fuelEntries, which holds
                        // one entry per record in records, in the same order.
                        BRFuelRecord sourceRecord = (BRFuelRecord) records.get(index);
                        HomeNoticeDismiss dismissMode = validation.fingerprint ? HomeNoticeDismiss.FINGERPRINT : HomeNoticeDismiss.NONE;
                        Integer suggestion = validation.suggestion;
                        HomeNoticeTarget noticeTarget = HomeNoticeTarget.EDIT_RECORD;
                        inspectorResult = new HomeNoticeData(type, title, hint, actionText, noticeTarget, sourceRecord, null, null, dismissMode, suggestion, 192);
                     }
                  }
               }
            }

            return inspectorResult;
         }
         case 8: {
            // Saves the hybrid form (charge or refuel) as a draft, then schedules the return to the calling task
            kotlin.ResultKt.throwOnFailure(result);
            MixAddEditActivity activity = (MixAddEditActivity) this.target;
            Integer mileage = kotlin.text.StringsKt.toIntOrNull(activity.getBinding().lichengTxv.getText().toString());
            int mile2;
            if (mileage != null) {
               // Unboxes the parsed mileage; an empty or non-numeric field gives -1.
               mile2 = mileage;
            } else {
               mile2 = -1;
            }

            BRFuelRecord record3 = new BRFuelRecord();
            Long date2 = activity.getViewModel().dateLive.getValue();
            // A missing date saves 0 instead of stopping the save as the electric form does.
            record3.setDATE(date2 != null ? date2.longValue() : 0L);
            // A null or false electric mode selects the refuel branch.
            if (kotlin.jvm.internal.Intrinsics.areEqual(activity.getViewModel().electricModeLive.getValue(), Boolean.TRUE)) {
               float liter2 = activity.getBinding().linkInputElectricView.getLiterValue();
               float cost2 = activity.getBinding().linkInputElectricView.getSumPriceValue();
               float price2 = liter2 > 0.0F ? cost2 / liter2 : 0.0F;
               float beforePercent = activity.getBinding().electricBeforeBar.getProgress() / 100.0F;
               float afterPercent = activity.getBinding().electricAfterBar.getProgress() / 100.0F;
               // In electric mode the single fuel bar fills both fuel fields, so before and after
               // are equal; the refuel branch does the same with the battery bar.
               float fuelPercent = activity.getBinding().electricFuelBar.getProgress() / 100.0F;
               List<String> photos2 = activity.getBinding().photoGridView.getAllPath();
               record3.setFORGET_LAST_TIME(activity.getBinding().forgetOnRB.isChecked());
               record3.setODOMETER(mile2);
               record3.setChargedKwh(liter2);
               record3.setYUAN(cost2);
               record3.setPRICE(price2);
               record3.setEPercentBeforeCharge(beforePercent);
               record3.setEPercentAfterCharge(afterPercent);
               record3.setFPercentBeforeFuel(fuelPercent);
               record3.setFPercentAfterFuel(fuelPercent);
               record3.setCAR_ID(activity.getViewModel().getCar().getCAR_UUID());
               record3.setREMARK(activity.getBinding().remarkTxv.getText());
               Iterable<String> photoPaths = photos2;
               ArrayList remarkImages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(photoPaths, 10));

               for (String path : photoPaths) {
                  BRRemarkImage remarkImage = new BRRemarkImage();
                  remarkImage.setName(path);
                  remarkImages.add(remarkImage);
               }

               record3.setRemarkImages(new ArrayList<>(remarkImages));
               if (activity.getViewModel().electricStationLive.getValue() != null) {
                  BRFuelStation station = activity.getViewModel().electricStationLive.getValue();
                  record3.setSTATION_ID(station != null ? station.get_ID() : null);
               }

               record3.setReplenishType(2);
            } else {
               float literValue = activity.getBinding().linkInputView.getLiterValue();
               float sumPriceValue = activity.getBinding().linkInputView.getSumPriceValue();
               float mountValue = activity.getBinding().linkInputView.getPriceValue();
               float realPayValue = activity.getBinding().realPayView.getRealPayValue();
               float fuelBefore = activity.getBinding().fuelBeforeBar.getProgress() / 100.0F;
               float fuelAfter = activity.getBinding().fuelAfterBar.getProgress() / 100.0F;
               float batteryAfter = activity.getBinding().fuelElectricBar.getProgress() / 100.0F;
               // An empty tank before refuelling (progress 0) sets LIGHT_ON, and a full tank after
               // it (progress 100, so 1.0) sets GASS_UP.
               boolean lightOn = fuelBefore <= 0.0F;
               boolean gassUp = fuelAfter >= 1.0F;
               List<String> photosx = activity.getBinding().photoGridView.getAllPath();
               record3.setFPercentBeforeFuel(fuelBefore);
               record3.setFPercentAfterFuel(fuelAfter);
               record3.setEPercentBeforeCharge(batteryAfter);
               record3.setEPercentAfterCharge(batteryAfter);
               record3.setGASS_UP(gassUp);
               record3.setLIGHT_ON(lightOn);
               record3.setFueledLiter(literValue);
               record3.setFORGET_LAST_TIME(activity.getBinding().forgetOnRB.isChecked());
               record3.setODOMETER(mile2);
               record3.setPRICE(mountValue);
               record3.setYUAN(sumPriceValue);
               record3.setSF_YUAN(realPayValue);
               FuelType fuelType = activity.getViewModel().fuelTypeLive.getValue();
               // An unselected fuel type saves -1.
               record3.setTYPE(fuelType != null ? fuelType.code : -1);
               record3.setCAR_ID(activity.getViewModel().getCar().getCAR_UUID());
               record3.setREMARK(activity.getBinding().remarkTxv.getText());
               Iterable<String> photoPaths = photosx;
               ArrayList remarkImages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(photoPaths, 10));

               for (String path : photoPaths) {
                  BRRemarkImage remarkImage = new BRRemarkImage();
                  remarkImage.setName(path);
                  remarkImages.add(remarkImage);
               }

               record3.setRemarkImages(new ArrayList<>(remarkImages));
               if (activity.getViewModel().fuelStationLive.getValue() != null) {
                  BRFuelStation station = activity.getViewModel().fuelStationLive.getValue();
                  record3.setSTATION_ID(station != null ? station.get_ID() : null);
               }

               record3.setReplenishType(1);
            }

            BRCar car = activity.getViewModel().getCar();
            if (!CurrentCarRepository.saveCarDraft(car, record3)) {
               Toast.makeText(activity, "草稿保存失败，请重试", 0).show();
            } else {
               activity.finish();
            }

            return unit;
         }
         case 9:
            kotlin.ResultKt.throwOnFailure(result);
            return unit;
         case 10: {
            kotlin.ResultKt.throwOnFailure(result);
            // Reads every station and posts a copy through postValue, which LiveData accepts off
            // the main thread; the copy is a list separate from the one the DAO returned.
            List stations = ((StationDao) CarRepository.getRecordDao()).getAll();
            ArrayList stationCopy = new ArrayList<>(stations);
            ((StationViewModel) this.target).getStations().postValue(stationCopy);
            return unit;
         }
         case 11: {
            kotlin.ResultKt.throwOnFailure(result);
            UserFragment fragment = (UserFragment) this.target;
            fragment.showProgress(null);
            BRCar car3 = CurrentCarRepository.instance.getCurrentCar();
            fragment.dismissProgress();
            HashMap params2 = new HashMap<>();
            String token2 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
            String authToken = null;
            // Same token rule and URL as case 4.
            if (!TextUtils.isEmpty(token2)) {
               authToken = token2;
            }

            params2.put("authtoken", authToken != null ? authToken : "");
            params2.put("uuid", String.valueOf(car3.getCAR_UUID()));
            String url = HttpClientUtil.appendQuery("https://www.fueltracker.example/fx/wpwc.php", params2);
            Context context = fragment.requireContext();
            AppHelper.openWebPage(context, url, false, 12);
            return unit;
         }
         case 12: {
            // Sends the allowed account settings to the server
            kotlin.ResultKt.throwOnFailure(result);
            HashMap params3 = new HashMap<>();
            params3.put("a", "update");
            String token3 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
            if (TextUtils.isEmpty(token3)) {
               token3 = null;
            }

            params3.put("auth_token", token3 == null ? "" : token3);

            // Only the nine listed keys are forwarded; other entries are dropped, and a null value
            // is sent as an empty string. Values must be strings, because any other type throws
            // ClassCastException outside the try below.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
               String[] allowedKeys = {"province", "city", "sex", "email", "phone_number_get_token", "phone_number",
                     "sms_verification_code", "nick_alias", "avatar_img_url"};
               if (kotlin.collections.ArraysKt.contains(allowedKeys, entry.getKey())) {
                  Object key = entry.getKey();
                  String value = (String) entry.getValue();
                  if (value == null) {
                     value = "";
                  }

                  params3.put(key, value);
               }
            }

            // "a" and "auth_token" are set before the loop and are not in the allowed list, so a
            // settings map cannot replace them.
            String response = HttpClientUtil.post("https://www.fueltracker.example/api/account_settings.php", params3, null);
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule(new com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            Object model = null;

            try {
               // A response that fails to parse or map logs its stack trace, and the branch
               // returns null.
               model = mapper.treeToValue(mapper.readTree(response), BRBaseModel.class);
            } catch (Exception e) {
               e.printStackTrace();
            }

            return model;
         }
         case 13:
            kotlin.ResultKt.throwOnFailure(result);
            ((VipPickerDialog) this.target).refreshVipState();
            return unit;
         case 14: {
            kotlin.ResultKt.throwOnFailure(result);
            DateRangePickerDialog dialog = (DateRangePickerDialog) this.target;
            BRPickerRange range = dialog.selectedRange;
            // With nothing selected, the first range is chosen; ArraysKt.first throws
            // NoSuchElementException if ranges is empty.
            dialog.updateSelection(range == null ? kotlin.collections.ArraysKt.first(dialog.ranges) : range);
            return unit;
         }
         case 15: {
            kotlin.ResultKt.throwOnFailure(result);
            HashMap params4 = new HashMap<>();
            String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
            if (TextUtils.isEmpty(token)) {
               token = null;
            }

            params4.put("auth_token", token != null ? token : "");
            params4.put("a", "query_membership");
            params4.put("os_name", "android");
            // The captured HttpCacheEntry is passed as the cache entry for this membership
            // request.
            String response = HttpClientUtil.getWithDefaults("https://www.fueltracker.example/api/vip/index.php", params4, (HttpCacheEntry) this.target, 4);
            Object membership = null;

            try {
               ObjectMapper objectMapper = ExtensionsKt.jacksonObjectMapper();
               objectMapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
               objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
               objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
               objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
               // A parse or mapping failure leaves membership null, and null is returned.
               membership = objectMapper.treeToValue(objectMapper.readTree(response), VipMembershipBean.class);
            } catch (Exception e) {
               e.printStackTrace();
            }

            return membership;
         }
         default:
            kotlin.ResultKt.throwOnFailure(result);
            ((WebActivity) this.target).getBinding().openBtn.setVisibility(0);
            return unit;
      }
   }
}
