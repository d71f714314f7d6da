/*
 * Shows a help menu whose three entries each open WebActivity on a page bundled in the app's
 * assets, passing its file URL under the "URL" extra. The cancel button closes the screen. View
 * lookups are cached by id in a map created on first use.
 */
package com.calvomex.lorlalia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvomex.lorlalia.base.OlderBaseActivity;

import com.calvomex.lorlalia.R;

import java.util.HashMap;

public final class HelpActivity extends OlderBaseActivity {
    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is boxed to an Integer key. A null entry counts as a miss, so an id with no
        // view in the layout is searched again on each call.
        View view = (View) viewCache.get(id);
        View result = view;
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
            result = view;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.calvomex.lorlalia.R.layout.help_activity);
        ((LinearLayout) _$_findCachedViewById(R.id.normalProblemBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HelpActivity.this.startActivity(new Intent(HelpActivity.this, WebActivity.class).putExtra("URL", "file:///android_asset/faq.html"));
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.ffBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HelpActivity.this.startActivity(new Intent(HelpActivity.this, WebActivity.class).putExtra("URL", "file:///android_asset/manual_consumption_algorithm.html"));
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.tcBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HelpActivity.this.startActivity(new Intent(HelpActivity.this, WebActivity.class).putExtra("URL", "file:///android_asset/manual_fci.html"));
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HelpActivity.this.finish();
            }
        });
    }

    public HelpActivity() {
        super();
    }
}
