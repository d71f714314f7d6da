package com.calvomex.lorlalia.app.cost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import unnamed.KeyValueUtils;

/** Shared steps of the cost tests: sign in, open the main screen, wait for background work. */
public final class CostTestSupport {
    private CostTestSupport() {}

    /**
     * Destroys the activities a test leaves open, as leaving them does: their loads still on the wire then
     * reach no view of theirs, rather than the next test's set-up, which has no ActivityThread yet.
     */
    public static void closeActivities() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity);
                if (stage != Stage.STOPPED && stage != Stage.CREATED) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            }
        }
    }

    /** The main screen of a signed-in user, as the splash opens it. */
    public static MainActivity openMain() {
        return openMain("token-1");
    }

    /** The main screen of the user signed in with this token. */
    public static MainActivity openMain(String token) {
        // The store outlives a test in this JVM: each test starts as a new user with no records.
        unnamed.BoxStoreProvider.getStore().removeAllObjects();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Clicks "+" on the main screen, then the menu button with the given id; returns the started intent. */
    public static Intent fromPlusMenu(MainActivity main, int buttonId) {
        main.findViewById(R.id.addBtn).performClick();
        idle();
        main.findViewById(buttonId).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Enters an expense through the "+" menu's form: type, amount, date (as the date picker sets it). */
    public static void addExpense(MainActivity main, String type, String amount, long date) {
        com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity screen = Robolectric.buildActivity(
                com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity.class,
                fromPlusMenu(main, R.id.expenseBtn)).setup().get();
        idle();
        screen.findViewById(R.id.typeLay).performClick();
        idle();
        clickRow(shownDialog().getWindow().getDecorView(), type);
        new unnamed.ExpenseAddEditCallback(screen, (byte) 0).invoke(date);
        ((TextView) screen.findViewById(R.id.priceTxv)).setText(amount);
        screen.findViewById(R.id.saveBtn).performClick();
        idleUntil(screen::isFinishing);
    }

    /** Enters an income through the "+" menu's form. */
    public static void addIncome(MainActivity main, String type, String amount, long date) {
        com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity screen = Robolectric.buildActivity(
                com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity.class,
                fromPlusMenu(main, R.id.incomeBtn)).setup().get();
        idle();
        screen.findViewById(R.id.typeLay).performClick();
        idle();
        clickRow(shownDialog().getWindow().getDecorView(), type);
        screen.date = date;
        ((TextView) screen.findViewById(R.id.priceTxv)).setText(amount);
        screen.findViewById(R.id.saveBtn).performClick();
        idleUntil(screen::isFinishing);
    }

    /** Enters a petrol fill-up (now) through the "+" menu's fuel form. */
    public static void addFill(MainActivity main, String odometer, String liters, String price) {
        com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity fill = Robolectric.buildActivity(
                com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity.class, fromPlusMenu(main, R.id.fuelBtn)).setup().get();
        // the form takes input once it is filled (after the price look-up)
        idleUntil(() -> fill.getBinding().linkInputView.enabled);
        ((TextView) fill.findViewById(R.id.lichengTxv)).setText(odometer);
        fill.getBinding().linkInputView.binding.literTxv.setText(liters);
        fill.getBinding().linkInputView.binding.priceTxv.setText(price);
        idle();
        fill.findViewById(R.id.saveBtn).performClick();
        idleUntil(fill::isFinishing);
    }

    /** Noon on the 1st of the month that lies monthsAgo months before now. */
    public static long monthTime(int monthsAgo) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, -monthsAgo);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 12);
        return c.getTimeInMillis();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on Dispatchers.IO posts back to it). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        idle();
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the list row (the RecyclerView child) that holds the given text. */
    public static void clickRow(View root, String text) {
        View view = findText(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The view of the list's row at the position, after a layout of a tall screen. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog that shows last. */
    public static Dialog shownDialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) shown = dialog;
        return shown;
    }

    /** The view showing the text in any dialog that shows, or null. */
    public static View shownText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Waits until the view with the id shows the text; on timeout says what it shows. */
    public static void waitForText(Activity activity, int id, String expected) {
        try {
            idleUntil(() -> expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + expected + "\" but the screen shows \"" + text(activity, id) + "\"; " + e.getMessage());
        }
    }
}
