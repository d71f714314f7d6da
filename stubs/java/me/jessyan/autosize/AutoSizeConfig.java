// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): holds the settings the app makes.
package me.jessyan.autosize;

import android.app.Application;
import me.jessyan.autosize.external.ExternalAdaptManager;

/**
 * Settings are only held here: the design size and the width and font-scale flags change no
 * density, and setLog turns on no logging, unlike AndroidAutoSize, which applies them when it
 * adapts each activity.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private Application application;
    private boolean customFragment;
    private boolean excludeFontScale;
    private boolean baseOnWidth = true;
    private boolean log;
    private int screenWidth;
    private int screenHeight;
    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    private onAdaptListener onAdaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        this.application = application;
        screenWidth = application.getResources().getDisplayMetrics().widthPixels;
        screenHeight = application.getResources().getDisplayMetrics().heightPixels;
    }

    public Application getApplication() { return application; }

    public AutoSizeConfig setCustomFragment(boolean customFragment) { this.customFragment = customFragment; return this; }

    public boolean isCustomFragment() { return customFragment; }

    public AutoSizeConfig setExcludeFontScale(boolean exclude) { this.excludeFontScale = exclude; return this; }

    public boolean isExcludeFontScale() { return excludeFontScale; }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) { this.baseOnWidth = baseOnWidth; return this; }

    public boolean isBaseOnWidth() { return baseOnWidth; }

    public AutoSizeConfig setLog(boolean log) { this.log = log; return this; }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) { this.onAdaptListener = listener; return this; }

    public onAdaptListener getOnAdaptListener() { return onAdaptListener; }

    public ExternalAdaptManager getExternalAdaptManager() { return externalAdaptManager; }

    public int getScreenWidth() { return screenWidth; }

    public AutoSizeConfig setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; return this; }

    public int getScreenHeight() { return screenHeight; }

    public AutoSizeConfig setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; return this; }

    public int getDesignWidthInDp() { return designWidthInDp; }

    public AutoSizeConfig setDesignWidthInDp(int dp) { this.designWidthInDp = dp; return this; }

    public int getDesignHeightInDp() { return designHeightInDp; }

    public AutoSizeConfig setDesignHeightInDp(int dp) { this.designHeightInDp = dp; return this; }
}
