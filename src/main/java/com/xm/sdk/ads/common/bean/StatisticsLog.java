/*
 * Parcelable tracking record for one ad, holding eight URL lists, one for each of the events
 * impression, click, start, complete, pause, resume, close and error, together with seven status
 * flags. Callers fill lists and flags through setters and read them back through getters that
 * return the stored lists themselves. hasValidLog checks an Ads object's log through the logged
 * and reported flags only. The Parcel constructor and writeToParcel move every field in one fixed
 * order.
 */
package com.xm.sdk.ads.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.my.sxg.core_framework.utils.NullCheckUtils;

import java.util.ArrayList;

/************************************************************************
 *
 * <b>描述</b>：统计日志<br>
 *
 *************************************************************************/
public class StatisticsLog implements Parcelable {
    /**
     * 广告或日志为空，或日志已记录且已上报时返回true
     */
    public static boolean hasValidLog(Ads ads) {
        if(NullCheckUtils.isNull(ads)) return true;
        StatisticsLog statisticsLog = ads.getStatisticsLog();
        if(NullCheckUtils.isNull(statisticsLog)) return true;
        // Both flags must be set: logged true with reported false, or the reverse, returns false;
        // uploaded, cached and sent play no part.
        if(!statisticsLog.getLogged() || !statisticsLog.getReported()) {
            return false;
        }
        return true;
    }

    private String logId;//日志id

    private ArrayList<String> impressionUrls = new ArrayList<String>();//曝光信息

    private ArrayList<String> clickUrls = new ArrayList<String>();//点击信息

    /**
     * Event URL lists start empty, so their getters return an empty list until a setter stores
     * another list, which may also be null.
     */
    private ArrayList<String> startUrls = new ArrayList<String>();
    private ArrayList<String> completeUrls = new ArrayList<String>();
    private ArrayList<String> pauseUrls = new ArrayList<String>();
    private ArrayList<String> resumeUrls = new ArrayList<String>();
    private ArrayList<String> closeUrls = new ArrayList<String>();
    private ArrayList<String> errorUrls = new ArrayList<String>();

    private boolean reported = false;//是否已经上报
    private boolean logged = false;//是否已经记录

    private boolean uploaded = false;//是否已经上传
    private boolean cached = false;//是否已经缓存

    private boolean enabled = true;//是否启用，默认启用
    private boolean debug = false;//是否调试，默认关闭
    /**
     * No initializer, so it starts false; it is parcelled right after debug.
     */
    private boolean sent;

    public StatisticsLog() {
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setImpressionUrls(ArrayList<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean getReported() {
        return reported;
    }

    public void setClickUrls(ArrayList<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public boolean getLogged() {
        return logged;
    }

    public void setStartUrls(ArrayList<String> startUrls) {
        this.startUrls = startUrls;
    }

    public void setUploaded(boolean uploaded) {this.uploaded = uploaded;}

    public boolean getUploaded() {
        return uploaded;
    }

    public void setCompleteUrls(ArrayList<String> completeUrls) {
        this.completeUrls = completeUrls;
    }

    public void setCached(boolean cached) {this.cached = cached;}

    public boolean getCached() {
        return cached;
    }

    public void setPauseUrls(ArrayList<String> pauseUrls) {
        this.pauseUrls = pauseUrls;
    }

    public void setEnabled(boolean enabled) {this.enabled = enabled;}

    public boolean getEnabled() {
        return enabled;
    }

    public void setResumeUrls(ArrayList<String> resumeUrls) {
        this.resumeUrls = resumeUrls;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean getDebug() {
        return debug;

    }

    public void setCloseUrls(ArrayList<String> closeUrls) {
        this.closeUrls = closeUrls;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean getSent() {
        return this.sent;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: enabled, debug, sent, logId, the
     * eight URL lists, then reported, logged, uploaded and cached; changing one side alone shifts
     * every later read.
     */
    public StatisticsLog(Parcel in) {
        // Flags travel as boxed values through writeValue, come back as Boolean and are unboxed on
        // assignment.
        enabled = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        debug = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        sent = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        logId = in.readString();
        // A list written as null reads back as null, replacing the empty default.
        impressionUrls = in.readArrayList(String.class.getClassLoader());
        clickUrls = in.readArrayList(String.class.getClassLoader());
        startUrls = in.readArrayList(String.class.getClassLoader());
        completeUrls = in.readArrayList(String.class.getClassLoader());
        pauseUrls = in.readArrayList(String.class.getClassLoader());
        resumeUrls = in.readArrayList(String.class.getClassLoader());
        closeUrls = in.readArrayList(String.class.getClassLoader());
        errorUrls = in.readArrayList(String.class.getClassLoader());
        reported = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        logged = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        uploaded = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        cached = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }

    /**
     * @return 日志id
     */
    public String getLogId() {
        return logId;
    }

    public void setErrorUrls(ArrayList<String> errorUrls) {
        this.errorUrls = errorUrls;
    }

    /**
     * Returns the stored list, not a copy, so caller changes show up in this log.
     */
    public ArrayList<String> getImpressionUrls() {
        return impressionUrls;
    }

    public ArrayList<String> getClickUrls() {
        return clickUrls;
    }

    public ArrayList<String> getStartUrls() {
        return startUrls;
    }

    public ArrayList<String> getCompleteUrls() {
        return completeUrls;
    }

    public ArrayList<String> getPauseUrls() {
        return pauseUrls;
    }

    public ArrayList<String> getResumeUrls() {
        return resumeUrls;
    }

    public ArrayList<String> getCloseUrls() {
        return closeUrls;
    }

    public ArrayList<String> getErrorUrls() {
        return errorUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enabled);
        dest.writeValue(debug);
        dest.writeValue(sent);
        dest.writeString(logId);
        dest.writeList(impressionUrls);
        dest.writeList(clickUrls);
        dest.writeList(startUrls);
        dest.writeList(completeUrls);
        dest.writeList(pauseUrls);
        dest.writeList(resumeUrls);
        dest.writeList(closeUrls);
        dest.writeList(errorUrls);
        // The last four flags come after the lists, matching the constructor's reads.
        dest.writeValue(reported);
        dest.writeValue(logged);
        dest.writeValue(uploaded);
        dest.writeValue(cached);
    }

    /**
     * Used by Parcel and Intent extras to rebuild logs through the Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Creator<StatisticsLog> CREATOR = new Creator<StatisticsLog>() {
        @Override
        public StatisticsLog createFromParcel(Parcel in) {
            return new StatisticsLog(in);
        }

        @Override
        public StatisticsLog[] newArray(int size) {
            return new StatisticsLog[size];
        }
    };
}
