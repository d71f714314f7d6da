package com.calvomex.lorlalia.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvomex.lorlalia.app.WebActivity;

/**
 * The mall: its page on the mall server, shown in the app's web page screen. Opening it marks the
 * mall's newest offer as read.
 */
public class MallAct extends Activity {
    static final String MALL_URL = "http://mall-server.example/api/mall.php?a=index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MallSharedPref(this).setReadFlag(true);
        startActivity(new Intent(this, WebActivity.class).putExtra("URL", MALL_URL));
        finish();
    }
}
