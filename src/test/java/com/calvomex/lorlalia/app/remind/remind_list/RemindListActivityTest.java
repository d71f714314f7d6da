/*
 * Robolectric tests of the reminder list and add form. Date, mileage and repeating reminders are
 * added, and the tests check the number of days until each is due. Mileage tests first leave the
 * current car exactly two fill-ups (from fiftyKmADay), giving a fixed daily distance, and cleanUp
 * removes those records and the test's reminder afterwards so later tests see the car unchanged.
 * The list is refreshed by calling onStart directly. Before rows are read, laidOut measures and
 * lays out the RecyclerView so its rows exist. The last test then builds the main screen to check
 * that a reminder due soon opens the list at start.
 */
package com.calvomex.lorlalia.app.remind.remind_list;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity;
import com.calvomex.lorlalia.app.user.user_home.UserFragment;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRRemind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import unnamed.CarRepository;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;

/** From the user tab, add a reminder every 30 days; it is listed with the days left until it is due. */
@RunWith(RobolectricTestRunner.class)
public class RemindListActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Matches on the start of the text, not a substring, and returns the first matching TextView
     * in depth-first order, or null.
     */
    static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Empty list: its own add link; else the add button of the title bar. */
    static View addButton(RemindListActivity list) {
        // When there are no reminders, the empty view's own link is the add button; otherwise the
        // title bar's button is.
        return list.getBinding().empty.getVisibility() == View.VISIBLE ? list.getBinding().emptyAdd : list.getBinding().addBtn;
    }

    /** Taps the list's add button and opens the add screen that it starts. */
    static RemindAddActivity openAdd(RemindListActivity list) {
        addButton(list).performClick();
        // The add form is started for a result, so it is built from that captured intent.
        return Robolectric.buildActivity(RemindAddActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Joins the text of every TextView in depth-first order, starting with '|' and putting '|'
     * after each text. For example, TextViews "换机油" and "30" give "|换机油|30|". Because of the bars,
     * an assert can require a whole text, not just part of one.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder("|");
        collect(view, out);
        return out.toString();
    }

    /**
     * A view is appended before its children, and only TextViews add anything.
     */
    static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void addAReminderAndSeeItListedWithItsDueDays() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().userCenter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserFragment user = (UserFragment) main.currentFragment;
        user.getBinding().txLay.performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class, toList).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RemindAddActivity add = openAdd(list);
        // Repeat mode shows the day-interval field.
        add.getBinding().roundCBLay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, add.getBinding().rqxhLay.getVisibility());
        add.getBinding().xmTxv.setText("换机油");
        add.getBinding().saveBtn.performClick();
        // With a name but no interval, saving is refused and the form stays open.
        assertTrue("no interval: nothing saved", !add.isFinishing());
        add.getBinding().rqxhTxv.setText("30");
        add.getBinding().saveBtn.performClick();
        assertTrue(add.isFinishing());

        // The list was never stopped, so onStart is called by hand to make it reload.
        list.onStart(); // the list shows again
        idleUntil(() -> list.getBinding().empty.getVisibility() == View.GONE);
        RecyclerView rv = laidOut(list);
        // Listed (as the first reminder, or a row below it) with its 30 days to go.
        String shown = texts(rv);
        // The reminder may be shown in either of two row layouts. The first one puts the name and
        // the start date in a single text with the interval and 30 days after it. The other uses a
        // separate "(循环模式)" title and separate cells. Either one passes.
        assertTrue(shown, shown.contains("|换机油\n从 ") && shown.contains("每隔 30 天提醒一次|30|")
                || shown.contains("|换机油(循环模式)|") && shown.contains("|30|") && shown.contains("|每隔 30 天提醒一次|"));
    }

    /**
     * Stores a fill-up (type 1) for the car with the given odometer reading and time. It returns
     * the same record so the test can remove it later.
     */
    static BRFuelRecord fill(BRFuelRecord record, long carUuid, int odometer, long date) {
        record.setTYPE(1);
        record.setCAR_ID(carUuid);
        record.setODOMETER(odometer);
        record.setDATE(date);
        CarRepository.getFuelDao().getBox().put(record);
        return record;
    }

    /** Leaves the car only two fill-ups, 10 days and 500 km apart: 50 km a day, at 10500 km now. */
    static BRFuelRecord[] fiftyKmADay(long car) {
        // Other fill-ups of the car are deleted first, because any extra record would change the
        // daily distance.
        CarRepository.getFuelDao().deleteByCarId(car);
        long now = System.currentTimeMillis();
        // Ten days before now at 10000 km, and now at 10500 km: 500 km in 10 days is 50 km a day.
        return new BRFuelRecord[] {fill(new BRFuelRecord(), car, 10000, now - 10 * 86_400_000L), fill(new BRFuelRecord(), car, 10500, now)};
    }

    /** Takes out what a test stored, so the other tests see the car as it was. */
    static void cleanUp(String reminder, BRFuelRecord... records) {
        for (BRFuelRecord r : records) CarRepository.getFuelDao().getBox().remove(r);
        for (BRRemind r : CarRepository.getReminderDao().getBox().getAll()) {
            if (reminder.equals(r.getPROJECT_NAME())) CarRepository.getReminderDao().getBox().remove(r);
        }
    }

    /** A mileage reminder: below the recorded odometer it is refused; else due when the car's daily distance reaches it. */
    @Test
    public void aMileageReminderIsDueByTheCarsDailyDistance() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        // Only this test's two records: ones other tests left for the car change its daily distance.
        BRFuelRecord[] records = fiftyKmADay(CurrentCarRepository.Companion.getCurrentCar().getCAR_UUID());
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        RemindAddActivity add = openAdd(list);
        add.getBinding().lcModTxv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hint shows the latest recorded odometer, 10500.
        assertEquals("当前里程：10500", add.getBinding().lcTxv.getHint().toString());
        add.getBinding().xmTxv.setText("保养");
        add.getBinding().lcTxv.setText("10400");
        // A target of 10400 is below 10500, so the form refuses it.
        add.getBinding().saveBtn.performClick();
        assertTrue("below the recorded odometer: refused", !add.isFinishing());
        // A target of 11000 is 500 km ahead, which at 50 km a day is 10 days, the number the list
        // is waited on to show.
        add.getBinding().lcTxv.setText("11000");
        add.getBinding().saveBtn.performClick();
        assertTrue(add.isFinishing());

        list.onStart();
        idleUntil(() -> {
            TextView days = laidOut(list).findViewById(com.calvomex.lorlalia.R.id.numberTxv);
            return days != null && "10".contentEquals(days.getText());
        });
        cleanUp("保养", records);
    }

    /** A repeating mileage reminder whose start mileage is still ahead: due when the car reaches that start. */
    @Test
    public void aRepeatingMileageReminderIsFirstDueAtItsStartMileage() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRFuelRecord[] records = fiftyKmADay(CurrentCarRepository.Companion.getCurrentCar().getCAR_UUID());
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        RemindAddActivity add = openAdd(list);
        add.getBinding().lcModTxv.performClick();
        add.getBinding().roundCBLay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.getBinding().xmTxv.setText("换轮胎");
        // The start of 11000 is 500 km past 10500, so at 50 km a day the first due date is 10 days
        // away. The 5000 km interval only counts after that point.
        add.getBinding().lcxhStartTxv.setText("11000"); // 10 days ahead
        add.getBinding().lcxhTxv.setText("5000");
        add.getBinding().saveBtn.performClick();
        assertTrue(add.isFinishing());

        list.onStart();
        idleUntil(() -> list.getBinding().empty.getVisibility() == View.GONE);
        TextView days = laidOut(list).findViewById(com.calvomex.lorlalia.R.id.numberTxv);
        assertEquals("10", days.getText().toString());
        cleanUp("换轮胎", records);
    }

    /**
     * The looper is drained so adapter updates are applied. The list then gets a fixed 1080 by
     * 4000 layout, because a RecyclerView that was never laid out has no rows for findViewById to
     * reach.
     */
    static RecyclerView laidOut(RemindListActivity list) {
        RecyclerView rv = list.getBinding().recycleView;
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The first row reads "过期 3 天" when overdue, and just "今天" when due today. */
    @Test
    public void theFirstRowShowsItsDayLabelAndUnitButTodayAlone() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRRemind remind = new BRRemind();
        remind.setCAR_ID(CurrentCarRepository.Companion.getCurrentCar().getCAR_UUID());
        remind.setPROJECT_NAME("年检");
        // A due time three days ago puts the first row at "过期" with the number 3, with both the
        // day label and the unit shown.
        remind.setNOTIFY_DATE(System.currentTimeMillis() - 3 * 86_400_000L);
        CarRepository.getReminderDao().getBox().put(remind);
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        RecyclerView rv = laidOut(list);
        TextView type = rv.findViewById(com.calvomex.lorlalia.R.id.dayTypeTxv);
        assertEquals("过期|3", type.getText() + "|" + ((TextView) rv.findViewById(com.calvomex.lorlalia.R.id.numberTxv)).getText());
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals(View.VISIBLE, rv.findViewById(com.calvomex.lorlalia.R.id.unitTxv).getVisibility());

        // Moving the same reminder an hour ahead makes it due today. The number cell then reads
        // "今天", and the unit is hidden.
        remind.setNOTIFY_DATE(System.currentTimeMillis() + 3_600_000L);
        CarRepository.getReminderDao().getBox().put(remind);
        list.onStart();
        rv = laidOut(list);
        assertEquals("今天", ((TextView) rv.findViewById(com.calvomex.lorlalia.R.id.numberTxv)).getText().toString());
        assertEquals(View.GONE, rv.findViewById(com.calvomex.lorlalia.R.id.unitTxv).getVisibility());
        // This test stored no fill-ups, so only the reminder is removed.
        cleanUp("年检");
    }

    /** A reminder due within a week: at the next start the main screen opens the reminder list and marks it notified. */
    @Test
    public void aReminderDueWithinAWeekOpensTheListAtTheNextStart() throws Exception {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        long car = CurrentCarRepository.Companion.getCurrentCar().getCAR_UUID();
        long now = System.currentTimeMillis();
        // Two fill-ups 500 km apart, which cleanUp removes at the end.
        BRFuelRecord older = fill(new BRFuelRecord(), car, 20000, now - 10 * 86_400_000L);
        BRFuelRecord newer = fill(new BRFuelRecord(), car, 20500, now);
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        RemindAddActivity add = openAdd(list);
        add.getBinding().roundCBLay.performClick();
        add.getBinding().xmTxv.setText("洗车");
        // A 3-day repeat falls within a week, which is the case the main screen acts on at start.
        add.getBinding().rqxhTxv.setText("3");
        add.getBinding().saveBtn.performClick();
        list.onStart();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Delayed work at start is given two seconds of looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        boolean opened = false;
        // All started intents are drained. The test passes if any one of them opens the reminder
        // list, whatever other screens start too.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            opened |= started.getComponent() != null && RemindListActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue("the reminder list opens at start", opened);
        BRRemind due = null;
        // If several reminders share the name, the last one in the store is used. If none matches,
        // due stays null and the next line throws.
        for (BRRemind r : CarRepository.getReminderDao().getBox().getAll()) if ("洗车".equals(r.getPROJECT_NAME())) due = r;
        // A notified flag of 1 means the start-up check marked this reminder as notified.
        assertEquals(1, due.getHAS_NOTIFY());
        cleanUp("洗车", older, newer);
    }
}
