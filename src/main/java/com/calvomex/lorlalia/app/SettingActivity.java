/*
 * Settings screen whose rows open the expense/income type list, the LcCorrectActivity screen, or a
 * theme picker. The picker maps the chosen row to a theme code, stores it through ThemeManager and
 * recreates the activity, so onCreate runs initView again and refreshThemeLabel shows the new
 * mode. The label and the picker use the same three strings in the same order.
 */
package com.calvomex.lorlalia.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.lorlalia.base.OlderBaseActivity;
import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.dialog.ListDialog;
import com.calvomex.lorlalia.views.dialog.OnItemSelectListener;
import com.calvomex.lorlalia.views.ThemeManager;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;

public final class SettingActivity extends OlderBaseActivity {
    private HashMap cachedViews;

    public SettingActivity() {
        super();
    }

    /**
     * Wires every click listener and then fills in the current theme label, so it must run after
     * setContentView.
     */
    private final void initView() {
        ((ImageView) _$_findCachedViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity.this.finish();
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.spendTypeLay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, TypeListActivity.class));
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.lcjzLay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, LcCorrectActivity.class));
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.colorModLay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListDialog themeDialog = new ListDialog(SettingActivity.this, new OnItemSelectListener() {
                    @Override
                    public void onSelect(Dialog dialog, String str, int position) {
                        // 0 -> light (1), 1 -> dark (2), otherwise follow the system (-1)
                        int theme = position != 0 ? position != 1 ? -1 : 2 : 1;
                        ThemeManager.INSTANCE.setTheme(theme);
                        // Recreating rebuilds the activity so the new theme takes effect and the
                        // label is re-read from ThemeManager.
                        SettingActivity.this.recreate();
                    }
                });
                // List order must match the position mapping in onSelect: row 0 light, row 1 dark,
                // row 2 system.
                themeDialog.setData(CollectionsKt.listOf(new String[]{"普通模式", "深色模式", "跟随系统"}));
                themeDialog.show();
            }
        });
        refreshThemeLabel();
    }

    /**
     * Reverse of the picker mapping: theme 1 shows the first list string, 2 the second, and any
     * other value, including -1, the third.
     */
    private final void refreshThemeLabel() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.displayModTxv);
        int theme = ThemeManager.INSTANCE.getTheme();
        textView.setText(theme != 1 ? theme != 2 ? "跟随系统" : "深色模式" : "普通模式");
    }

    /**
     * Same id-to-view cache as the other activities; a view that is not found is cached as null
     * and looked up again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i2) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.cachedViews.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, because every lookup goes through findViewById
        // on this content.
        setContentView(com.calvomex.lorlalia.R.layout.activity_setting);
        initView();
    }
}
