/*
 * Base FragmentActivity that runs a fixed startup sequence and manages a shared title bar for its
 * subclasses. onCreate sets the subclass layout, then initTitleBar looks up the title bar views by
 * id, hides the title, options and center parts, and routes their clicks to overridable hooks.
 * After that, initView, initData and initListener run in that order. Public setters later reveal
 * and fill single title bar parts, each skipping views the layout does not contain. A destroyed
 * flag, set in onDestroy and cleared in onCreate and onResume, backs isActivityInvalid, and
 * getResources forces the Taiwan locale whenever it is called.
 */
package com.xm.sdk.ads.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.my.sxg.core_framework.utils.ActivityUtils;
import com.my.sxg.core_framework.utils.text.StringUtils;
import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.ads.R;

import java.util.Locale;

public abstract class XmAdsBaseActivity extends FragmentActivity {
    public static final String TAG = XmAdsBaseActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate, so it stays null until then.
     */
    protected Context context;
    /**
     * Title bar views, filled by initTitleBar from fixed ids; any of them is null when the layout
     * lacks that id, which is why every setter checks for null first.
     */
    protected TextView titleText;
    protected TextView titleOptionsText;
    protected ImageView titleCenterIcon;
    protected ImageView titleOptionsIcon;
    protected TextView titleBackText;
    protected View titleBar;
    protected View titleOptionsLayout;
    protected View titleOptionsPromLayout;
    protected View titleBackLayout;
    protected ImageView titleBackIcon;
    protected TextView titlePromText;
    /**
     * Local destroyed marker, true from onDestroy until onCreate or onResume sets it back;
     * isActivityInvalid reads it together with ActivityUtils.
     */
    private boolean destroyed = false;

    /**
     * Layout resource for setContentView; returning 0 or -1 skips setting a content view, which
     * leaves every title bar field null.
     */
    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * initTitleBar runs before initView, so subclasses can already use the title fields and
     * setters there; initListener runs last, after the views and data it may depend on exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        context = this;
        int layoutId = getLayoutId();
        // getLayoutId is called a second time inside this branch, so it has to return the same id
        // on each call.
        if(layoutId != -1 && layoutId != 0) {
            setContentView(getLayoutId());
        }
        initTitleBar();
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();
    }

    /**
     * The result type is inferred from the assignment target, so a mismatched view class fails
     * with ClassCastException at the caller; an id absent from the content view gives null.
     */
    @NonNull
    final protected <E extends View> E findView(@IdRes int idRes) {
        return findViewById(idRes);
    }

    /**
     * Searches only parent and its descendants, not the whole content view.
     */
    @NonNull
    final protected <E extends View> E findViewIn(@NonNull final View parent, @IdRes int idRes) {
        return parent.findViewById(idRes);
    }

    /**
     * Performs the same lookup as findView; an id missing from the content view still gives null.
     */
    @NonNull
    final protected <E extends View> E requireView(@IdRes int idRes) {
        return findViewById(idRes);
    }

    @NonNull
    final protected <E extends View> E requireViewIn(@NonNull final View parent, @IdRes int idRes) {
        return parent.findViewById(idRes);
    }


    /**
     * Hook called at the end of initTitleBar, after the lookups, the hiding of default parts and
     * the listener wiring; empty by default.
     */
    protected void onTitleBarInit() {
    }

    /**
     * Finishes only when the back icon exists and is VISIBLE, so an INVISIBLE or GONE icon makes
     * the click a no-op; finishIfRequested also ignores the call while the activity is already
     * finishing.
     */
    protected void onBackIconClick() {
        finishIfRequested(!NullCheckUtils.isNull(titleBackIcon) && titleBackIcon.getVisibility() == View.VISIBLE);

    }

    protected void onBackTextClick() {

    }

    protected void onOptionsIconClick() {

    }

    /**
     * Receives clicks from both the options text and the prom text, because initTitleBar wires
     * both to it.
     */
    protected void onOptionsTextClick() {

    }

    /**
     * Takes a packed color value, not a resource id.
     */
    public void setTitleBarColor(int color) {
        if(!NullCheckUtils.isNull(titleBar)) {
            titleBar.setBackgroundColor(color);
        }

    }

    /**
     * Fake bold is drawn synthetically by the paint, so it works with any typeface; nothing
     * happens if the title view or its paint is null.
     */
    public void setTitleBold(boolean isBold) {
        if(!NullCheckUtils.isNull(titleText)) {
            TextPaint tp = titleText.getPaint();
            if(!NullCheckUtils.isNull(tp)) {
                tp.setFakeBoldText(isBold);
            }
        }
    }


    /**
     * Called from onCreate after setContentView; calling it again repeats the lookups, hides the
     * default parts again and replaces the click listeners.
     */
    public void initTitleBar() {
        titleBar = findView(R.id.xm_ads_title_bar);

        titleBackIcon = findView(R.id.xm_ads_iv_title_back);
        titleText = findView(R.id.xm_ads_tv_title_content);
        titleOptionsText = findView(R.id.xm_ads_tv_title_options);
        titleCenterIcon = findView(R.id.xm_ads_iv_title_center);
        titleBackText = findView(R.id.xm_ads_tv_title_back_content);
        titleBackLayout = findView(R.id.xm_ads_ll_title_back);
        titleOptionsLayout = findView(R.id.xm_ads_fl_title_options);
        titleOptionsPromLayout = findView(R.id.xm_ads_rl_title_options_prom);
        titleOptionsIcon = findView(R.id.xm_ads_iv_title_options);
        titlePromText = findView(R.id.xm_ads_tv_title_prom);

        // Title text, options text, options icon, center icon and options layout start GONE, so
        // each stays hidden until a setter shows it; the back layout, back icon, back text, prom
        // layout and prom text keep whatever the layout declares.
        if(!NullCheckUtils.isNull(titleText)) {
            titleText.setVisibility(View.GONE);
        }

        if(!NullCheckUtils.isNull(titleOptionsText)) {
            titleOptionsText.setVisibility(View.GONE);
        }

        if(!NullCheckUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.GONE);
        }

        if(!NullCheckUtils.isNull(titleCenterIcon)) {
            titleCenterIcon.setVisibility(View.GONE);
        }
        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.GONE);
        }


        if(!NullCheckUtils.isNull(titleBackIcon)) {
            titleBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackIconClick();
                }
            });

        }
        if(!NullCheckUtils.isNull(titleBackText)) {
            titleBackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackTextClick();
                }
            });

        }


        if(!NullCheckUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsIconClick();
                }
            });

        }

        if(!NullCheckUtils.isNull(titleOptionsText)) {
            titleOptionsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsTextClick();
                }
            });
        }

        // The prom text shares the options text handler, so tapping either one calls
        // onOptionsTextClick.
        if(!NullCheckUtils.isNull(titlePromText)) {
            titlePromText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsTextClick();
                }
            });
        }
        // Runs last so overrides see the hidden defaults and can change them.
        onTitleBarInit();
    }


    /**
     * INVISIBLE keeps the back area's space in the bar, while setTitleBackShown uses GONE and
     * frees that space.
     */
    public void setTitleBackVisibility(boolean visible) {
        if(!NullCheckUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        if(!NullCheckUtils.isNull(titleBackIcon)) {
            titleBackIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public void setTitleBackShown(boolean show) {
        if(!NullCheckUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if(!NullCheckUtils.isNull(titleBackIcon)) {
            titleBackIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    public void setTitleColor(@ColorInt int resId) {
        if(!NullCheckUtils.isNull(titleText)) {
            titleText.setTextColor(resId);
        }
    }

    public void setOptionsTextColor(@ColorInt int resId) {

        if(!NullCheckUtils.isNull(titleOptionsText)) {
            titleOptionsText.setTextColor(resId);
        }
    }

    public void setTitleBackColor(@ColorInt int resId) {
        if(!NullCheckUtils.isNull(titleBackText)) {
            titleBackText.setTextColor(resId);
        }

    }

    /**
     * Resolves the string through the overridden getResources, so it comes from the Taiwan-locale
     * resources; it also makes the title visible, since initTitleBar hid it.
     */
    public void setTitleText(int textRedId) {
        if(!NullCheckUtils.isNull(titleText)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(textRedId));
        }

    }

    /**
     * Shows the options layout too, because initTitleBar set it GONE and a visible child inside a
     * GONE parent would not appear.
     */
    public void setOptionsText(int textRedId) {
        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsText)) {
            titleOptionsText.setVisibility(View.VISIBLE);
            titleOptionsText.setText(getResources().getString(textRedId));
        }

    }

    /**
     * Reveals the whole chain of options layout, prom layout and icon so the image can be seen.
     */
    public void setOptionsIconRes(int resId) {
        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            titleOptionsIcon.setImageResource(resId);
        }
    }

    /**
     * Same steps as setOptionsIconRes.
     */
    public void setOptionsIcon(int resId) {
        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }

        if(!NullCheckUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            titleOptionsIcon.setImageResource(resId);
        }
    }

    /**
     * Reveals the options icon and sets its selected state, which a state-list drawable on the
     * icon can render; the image resource is left unchanged.
     */
    public void setOptionsSelected(boolean selected) {

        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            titleOptionsIcon.setSelected(selected);
        }
    }

    /**
     * String counterpart of setOptionsText, showing the options layout and text.
     */
    public void showTitleOptions(String text) {

        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsText)) {
            titleOptionsText.setVisibility(View.VISIBLE);
            titleOptionsText.setText(text);
        }

    }

    /**
     * Makes the options layout, prom layout and options icon visible whatever the text is; only
     * the prom text depends on the argument.
     */
    public void showTitleProm(String text) {
        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titlePromText)) {
            // Empty text or exactly "0" hides the prom text: showTitleProm("0") shows the icon
            // alone, while showTitleProm("3") shows the icon together with "3".
            if(StringUtils.isEmpty(text) || StringUtils.isEqual(text, "0")) {
                titlePromText.setVisibility(View.GONE);
            } else {
                titlePromText.setVisibility(View.VISIBLE);
                titlePromText.setText(text);
            }
        }
    }


    /**
     * Also shows the back layout and icon, undoing an earlier setTitleBackVisibility(false) or
     * setTitleBackShown(false).
     */
    public void setTitleBackIcon(int resId) {
        if(!NullCheckUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
            titleBackIcon.setImageResource(resId);
        }
    }

    /**
     * The center icon has no click listener, so it is display-only.
     */
    public void setTitleCenterIcon(int resId) {

        if(!NullCheckUtils.isNull(titleCenterIcon)) {
            titleCenterIcon.setVisibility(View.VISIBLE);
            titleCenterIcon.setImageResource(resId);
        }
    }

    public void setOptionsVisible(boolean visible) {

        if(!NullCheckUtils.isNull(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if(!NullCheckUtils.isNull(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if(!NullCheckUtils.isNull(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the back layout but leaves the back icon's visibility as it is, unlike
     * setTitleBackTextRes, which shows both.
     */
    public void setTitleBackText(String text) {
        if(!NullCheckUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleBackText)) {
            titleBackText.setText(text);
        }
    }

    public void setTitleBackTextRes(int resId) {
        if(!NullCheckUtils.isNull(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
        }
        if(!NullCheckUtils.isNull(titleBackText)) {
            titleBackText.setText(getResources().getString(resId));
        }
    }

    /**
     * String counterpart of setTitleText; also makes the title visible.
     */
    public void showTitle(String text) {
        if(!NullCheckUtils.isNull(titleText)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(text);
        }
    }

    /**
     * Returns null when the layout has no options container.
     */
    public View getTitleOptionsLayout() {
        return titleOptionsLayout;
    }

    /**
     * Color 0 is fully transparent in ARGB, so whatever lies behind the bar shows through.
     */
    @SuppressLint("NewApi")
    public void clearTitleBarBackground() {
        if(!NullCheckUtils.isNull(titleBar)) {
            titleBar.setBackgroundColor(0);
        }

    }

    /**
     * The flag is set before super.onDestroy, so isActivityInvalid already returns true during the
     * framework teardown.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        destroyed = false;
        super.onResume();
    }

    /**
     * Finishes directly instead of calling super, so the framework's default back handling, such
     * as popping the fragment back stack, does not run; a press while already finishing is
     * ignored.
     */
    @Override
    public void onBackPressed() {
        if(isFinishing()) {
            return;
        }
        finish();
    }

    /**
     * True when the local flag is set or ActivityUtils reports this activity destroyed.
     */
    public boolean isActivityInvalid() {
        return destroyed || ActivityUtils.isDestroyed(this);
    }

    /**
     * Static so it works on views outside this activity; a null view is ignored.
     */
    public static void setTextValue(TextView textView, String textValue) {
        if(NullCheckUtils.isNull(textView)) return;
        textView.setText(textValue);
    }

    public static void setTextRes(TextView textView, @StringRes int textResId) {
        if(NullCheckUtils.isNull(textView)) return;
        textView.setText(textResId);
    }


    protected void setTextFromRes(TextView textView, @StringRes int textResId) {
        if(NullCheckUtils.isNull(textView)) return;
        textView.setText(textResId);
    }

    /**
     * A null spanned leaves the current text untouched rather than clearing it.
     */
    public static void setSpanned(TextView textView, Spanned spanned) {
        if(NullCheckUtils.isNull(textView) || NullCheckUtils.isNull(spanned)) return;
        textView.setText(spanned);
    }

    public void setSpannable(TextView textView, SpannableString spannableString) {
        if(NullCheckUtils.isNull(textView) || NullCheckUtils.isNull(spannableString)) return;
        textView.setText(spannableString);
    }

    /**
     * 0 and -1 both count as no resource and leave the background unchanged.
     */
    public static void setBackgroundRes(View view, @DrawableRes int res) {
        if(NullCheckUtils.isNull(view)) return;
        if(res != 0 && res != -1) {
            view.setBackgroundResource(res);
        }
    }

    /**
     * Empty text clears the field and shows the hint, so the hint id is resolved only in that case
     * and must then be a valid string resource; non-empty text replaces the content and leaves the
     * hint as it was.
     */
    public static void setEditText(EditText editText, String text, @StringRes int hint) {
        if(NullCheckUtils.isNull(editText)) return;
        if(StringUtils.isEmpty(text)) {
            editText.setText("");
            editText.setHint(editText.getContext().getString(hint));
        } else {
            editText.setText(text);
        }
    }

    /**
     * Each call builds a default Configuration, sets its locale to Locale.TAIWAN and applies it to
     * the shared Resources, so strings resolve from Taiwan resources; setToDefaults also resets
     * the other configuration fields. Any exception falls back to the unmodified Resources.
     */
    @Override
    public Resources getResources() {
        try {
            Resources result = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            config.locale = Locale.TAIWAN;
            result.updateConfiguration(config, result.getDisplayMetrics());
            return result;
        } catch(Exception e) {
            e.printStackTrace();
            return super.getResources();
        }
    }

    /**
     * No-op while finishing; otherwise finishes only when ok is true, so callers can pass a
     * condition straight in.
     */
    public void finishIfRequested(final boolean ok) {
        if(isFinishing()) {
            return;
        }
        if(ok) {
            finish();
        }
    }

}
