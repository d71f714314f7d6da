/*
 * Runs one of two background loads as a Kotlin suspend lambda, chosen by mode and parameterised by
 * index. Mode 0 downloads backup number index into a cache file and turns each car in it into a
 * BackUpCarInfoItem summary. Any other mode requests page index of an order list over HTTP and
 * maps the JSON to BRPageOrder. invoke builds a fresh instance through create and runs
 * invokeSuspend directly; neither branch suspends, so the result comes straight back, with null
 * meaning no data or a failure.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.calvomex.lorlalia.app.discount_fuel.BRPageOrder;
import com.calvomex.lorlalia.model.BRBackUp;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BackUpCarInfoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DataLoadCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the backup summary branch; create maps every other value to 1, the order-list
     * branch.
     */
    public final byte mode;
    /**
     * Backup number in mode 0, page number in mode 1.
     */
    public final int index;

    public DataLoadCoroutine2(int i, Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies index and the normalised mode into a new instance bound to the given
        // continuation; obj is not kept, because the body never uses the scope.
        switch (this.mode) {
            case 0:
                return new DataLoadCoroutine2(this.index, continuation, (byte) 0);
            default:
                return new DataLoadCoroutine2(this.index, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Both branches do the same thing: they get a new instance from create and start
                // it with Unit as the resume value.
                return ((DataLoadCoroutine2) create(coroutineScope, continuation)).invokeSuspend(unitValue);
            default:
                return ((DataLoadCoroutine2) create(coroutineScope, continuation)).invokeSuspend(unitValue);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        int i = this.index;
        Object obj3 = null;
        switch (b) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result, before any work is
                // done.
                ResultKt.throwOnFailure(obj);
                BackupManager backupManager = BackupManager.INSTANCE;
                // The downloaded JSON is kept in the app's cache, as the other backup readers do.
                BRBackUp downloadBackup = BackupManager.downloadBackup(i, AppContext.get().getCacheDir().getAbsolutePath() + "/backup_" + i + ".json");
                // If the download yields null or the backup has no car list, the branch returns
                // null rather than an empty list.
                if (downloadBackup != null) {
                    List<BRCar> cars = downloadBackup.getCars();
                    if (cars != null) {
                        Iterable<BRCar> members = cars;
                        // Sized from the car count, or 10 when the Iterable reports no size.
                        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(members, 10));
                        for (BRCar userCar : members) {
                            List<BRFuelRecord> fuelRecords = userCar.getFuelRecords();
                            Iterator fuelIterator;
                            Long maxFuelDate;
                            // Latest fuel date, found by keeping the larger value at each step; it
                            // stays null when the list is null or empty, so it drops out of the
                            // overall maximum below.
                            if (fuelRecords != null && (fuelIterator = fuelRecords.iterator()).hasNext()) {
                                maxFuelDate = new Long(((BRFuelRecord) fuelIterator.next()).getDATE());
                                while (fuelIterator.hasNext()) {
                                    Long fuelDate = new Long(((BRFuelRecord) fuelIterator.next()).getDATE());
                                    if (maxFuelDate.compareTo(fuelDate) < 0) {
                                        maxFuelDate = fuelDate;
                                    }
                                }
                            } else {
                                maxFuelDate = null;
                            }
                            List<BRExpenseRecord> expenseRecords = userCar.getExpenseRecords();
                            Iterator expenseIterator;
                            Long maxExpenseDate;
                            // Same scan over EXP_DATE for expense records.
                            if (expenseRecords != null && (expenseIterator = expenseRecords.iterator()).hasNext()) {
                                maxExpenseDate = new Long(((BRExpenseRecord) expenseIterator.next()).getEXP_DATE());
                                while (expenseIterator.hasNext()) {
                                    Long expenseDate = new Long(((BRExpenseRecord) expenseIterator.next()).getEXP_DATE());
                                    if (maxExpenseDate.compareTo(expenseDate) < 0) {
                                        maxExpenseDate = expenseDate;
                                    }
                                }
                            } else {
                                maxExpenseDate = null;
                            }
                            List<BRIncomeRecord> incomeRecords = userCar.getIncomeRecords();
                            Iterator incomeIterator;
                            Long maxIncomeDate;
                            // Same scan over INC_DATE for income records.
                            if (incomeRecords != null && (incomeIterator = incomeRecords.iterator()).hasNext()) {
                                maxIncomeDate = new Long(((BRIncomeRecord) incomeIterator.next()).getINC_DATE());
                                while (incomeIterator.hasNext()) {
                                    Long incomeDate = new Long(((BRIncomeRecord) incomeIterator.next()).getINC_DATE());
                                    if (maxIncomeDate.compareTo(incomeDate) < 0) {
                                        maxIncomeDate = incomeDate;
                                    }
                                }
                            } else {
                                maxIncomeDate = null;
                            }
                            // Takes the latest date across the three record kinds and skips the
                            // absent ones; for example fuel 100, expenses null and income 250 give
                            // 250, while all three null give 0.
                            Long maxOrNull2 = CollectionsKt.maxOrNull(CollectionsKt.listOfNotNull(new Long[]{maxFuelDate, maxExpenseDate, maxIncomeDate}));
                            long maxDate = maxOrNull2 != null ? maxOrNull2.longValue() : 0;
                            List<BRFuelRecord> fuelRecords2 = userCar.getFuelRecords();
                            // Highest odometer among the fuel records, left at 0 when there are
                            // none.
                            int maxOdometer = 0;
                            if (fuelRecords2 != null) {
                                Iterator odometerIterator = fuelRecords2.iterator();
                                Integer num;
                                if (odometerIterator.hasNext()) {
                                    num = new Integer(((BRFuelRecord) odometerIterator.next()).getODOMETER());
                                    while (odometerIterator.hasNext()) {
                                        Integer odometer = new Integer(((BRFuelRecord) odometerIterator.next()).getODOMETER());
                                        if (num.compareTo(odometer) < 0) {
                                            num = odometer;
                                        }
                                    }
                                } else {
                                    num = null;
                                }
                                if (num != null) {
                                    maxOdometer = num;
                                }
                            }
                            List<BRFuelRecord> fuelRecords3 = userCar.getFuelRecords();
                            // Each record count treats a null list as zero.
                            int size = fuelRecords3 != null ? fuelRecords3.size() : 0;
                            List<BRExpenseRecord> expenseRecords2 = userCar.getExpenseRecords();
                            int expenseCount = expenseRecords2 != null ? expenseRecords2.size() : 0;
                            List<BRIncomeRecord> incomeRecords2 = userCar.getIncomeRecords();
                            int incomeCount = incomeRecords2 != null ? incomeRecords2.size() : 0;
                            // One summary per car, in the order of the backup's car list.
                            BackUpCarInfoItem backUpCarInfoItem = new BackUpCarInfoItem(userCar, maxOdometer, size, expenseCount, incomeCount, maxDate);
                            destination.add(backUpCarInfoItem);
                        }
                        obj3 = destination;
                    }
                }
                return obj3;
            default:
                ResultKt.throwOnFailure(obj);
                // Builds the query from the action, the stored user token, the page number taken
                // from index and a fixed page size of 10.
                HashMap params = new HashMap();
                params.put("a", "orderList");
                String readKeyValue = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                String str = readKeyValue;
                // An empty or missing stored token is sent as an empty string rather than left
                // out.
                if (TextUtils.isEmpty(str)) {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
                params.put("auth_token", str);
                params.put("page", String.valueOf(i));
                params.put("page_size", "10");

                String response = HttpClientUtil.getWithDefaults("https://www.service.example/api/jiayou/", params, null, 12);
                // A new mapper is configured on every call: empty strings map to null objects, and
                // unknown or ignored properties are tolerated, so extra fields in the response do
                // not fail parsing.
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);

                // Any parse or mapping exception is printed and turned into a null result, so
                // callers must handle null.
                try {
                    JsonNode tree = mapper.readTree(response);
                    return mapper.treeToValue(tree, BRPageOrder.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
        }
    }
}
