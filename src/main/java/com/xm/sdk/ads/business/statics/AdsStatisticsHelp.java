/*
 * Reports ad lifecycle events by sending an ad's tracking URLs for the given event type.
 * recordStatistics reads the ad's StatisticsLog and uses its prepared and shown flags to enforce
 * order: prepare, then impression, then click and later events. It sets the matching flag and
 * passes the chosen URL list to sendStatistics. sendStatistics reports each non-empty URL after
 * replaceLocationParams fills in touch coordinates when all four placeholders are present. The
 * flags live on the StatisticsLog, so repeated calls for the same ad share that state.
 */
package com.xm.sdk.ads.business.statics;

import com.my.sxg.core_framework.common.net.callback.RequestCallback;
import com.my.sxg.core_framework.log.Logger;
import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.my.sxg.core_framework.utils.text.StringHelper;
import com.xm.sdk.ads.business.statics.report.StatisticsReporter;
import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.common.bean.AdsLocationPoint;
import com.xm.sdk.ads.common.bean.StatisticsLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class AdsStatisticsHelp {

    /**
     * Source-retained marker on operateType parameters; it declares no values, so callers pass the
     * OperateType constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AAdsOperateEnum {
    }

    //广告事件状态定义
    public interface OperateType {
        /**
         * These are the switch keys for recordStatistics; any other value returns without
         * reporting.
         */
        int TYPE_PREPARE = 0;//预备开始
        int TYPE_IMPRESSION = 1;//展示
        int TYPE_CLICK = 2;//点击
        int TYPE_DEEP_LINK = 3;//DeepLink
        int TYPE_DOWNLOAD = 4;//开始下载
        int TYPE_INSTALL = 5;//完成安装
        int TYPE_OPEN = 6;//打开
        int TYPE_ACTIVATE = 7;//激活
    }

    /**
     * Coordinates default to -999. A negative coordinate also becomes -999; any other is truncated
     * to int. For example, down (12.7, 40.2) and up (-1, 50) give DOWN 12, 40 and UP -999, 50.
     * Substitution happens only when all four placeholders appear; a URL with just some of them
     * comes back unchanged. A null point fills all four with -999.
     */
    private static String replaceLocationParams(String url, AdsLocationPoint point) {
        if (StringHelper.isEmpty(url)) {
            return url;
        }

        int upX = -999;
        int upY = -999;
        int downX = -999;
        int downY = -999;
        if (!NullCheckUtils.isNull(point)) {
            downX = point.getDownX() < 0 ? -999 : (int)point.getDownX();
            downY = point.getDownY() < 0 ? -999 : (int)point.getDownY();
            upX = point.getUpX() < 0 ? -999 : (int)point.getUpX();
            upY = point.getUpY() < 0 ? -999 : (int)point.getUpY();
        }

        boolean canJoinRequestParams = StringHelper.contains(url, "__UP_X__") && StringHelper.contains(url,
                "__UP_Y__") && StringHelper.contains(url,
                "__DOWN_X__") && StringHelper.contains(url,
                "__DOWN_Y__");
        if (canJoinRequestParams) {
            String regex = "__UP_X__";
            String regex1 = "__UP_Y__";
            String regex2 = "__DOWN_X__";
            String regex3 = "__DOWN_Y__";
            url = StringHelper.replaceEach(url, new String[]{regex, regex1, regex2, regex3}, new String[]{upX + "", upY + "", downX + "", downY + ""});
        }

        return url;
    }

    /**
     * Joins URLs with tabs and drops the trailing tab, so [a, b] gives a, tab, b. A null or empty
     * list gives an empty string, and a null element is appended as the text null.
     */
    public static String joinTrackUrls(ArrayList<String> trackUrls) {
        if (NullCheckUtils.isNull(trackUrls)) {
            return "";
        }

        StringBuilder urlLogBuilder = new StringBuilder();
        for (String url: trackUrls) {
            urlLogBuilder.append(url);
            urlLogBuilder.append("\t");
        }
        if (!StringHelper.isEmpty(urlLogBuilder.toString())) {
            urlLogBuilder.deleteCharAt(urlLogBuilder.length() -1);
        }
        return urlLogBuilder.toString();
    }

    /**
     * Drops the event when the ad or its log is null. Prepare, impression and activate are sent at
     * most once per log, while click and the other post-click events can repeat.
     */
    public static void recordStatistics(Ads ads, @AAdsOperateEnum int operateType) {
        if (NullCheckUtils.isNull(ads)) {
            return;
        }
        StatisticsLog log = ads.getStatisticsLog();
        if (NullCheckUtils.isNull(log)) {
            return;
        }
        AdsLocationPoint point;
        ArrayList<String> trackUrls = null;
        if (NullCheckUtils.isNull(Integer.valueOf(operateType))) {
            return;
        }

        switch (operateType) {
            case OperateType.TYPE_PREPARE:
                if (log.isPrepared()) {
                    return ;
                }

                // The prepared flag is set before the validity check. An ad that Ads.isInvalid
                // rejects is therefore still marked prepared and can pass hasShowFlag later, but
                // its prepare URLs are never sent.
                log.setPrepared(true);
                if (isInvalidAds(ads)) {
                    return ;
                }

                trackUrls = log.getPrepareUrls();
                break;
            case OperateType.TYPE_IMPRESSION:
                Logger.e(log.getShowUrls());
                if (log.isShown()) {
                    return ;
                }
                // An impression that arrives before prepare returns without setting shown, so it
                // can be recorded again once prepare has happened.
                if (!hasShowFlag(ads)) {
                    return ;
                }

                log.setShown(true);

                if (isInvalidAds(ads)) {
                    return ;
                }

                trackUrls = log.getShowUrls();
                break;
            case OperateType.TYPE_CLICK:
                if (!hasShowFlag(ads)) {
                    return;
                }
                if (!hasClickFlag(ads)) {
                    return;
                }

                // Clicked is set on every accepted click, with no once-only guard;
                // isSkipClickTrack suppresses only the URL reports, after the flag is set.
                log.setClicked(true);
                if (isInvalidAds(ads)) {
                    return;
                }

                if (log.isSkipClickTrack()) {
                    return ;
                }

                point = ads.getLocationPoint();
                trackUrls = log.getClickUrls();

                // Click and later events pass the ad's location point, so coordinate placeholders
                // get the recorded touch values.
                sendStatistics(ads, point, trackUrls);
                return;
            case OperateType.TYPE_DEEP_LINK:
                // Deep link, download, install, open and activate check Ads.isInvalid before the
                // prepare and impression gates.
                if (isInvalidAds(ads)) {
                    return ;
                }
                if (!hasShowFlag(ads)) {
                    return;
                }
                if (!hasClickFlag(ads)) {
                    return;
                }

                point = ads.getLocationPoint();
                trackUrls = log.getDeepLinkUrls();

                sendStatistics(ads,point,trackUrls);
                return;

            case OperateType.TYPE_DOWNLOAD:
                if (isInvalidAds(ads)) {
                    return ;
                }
                if (!hasShowFlag(ads)) {
                    return;
                }
                if (!hasClickFlag(ads)) {
                    return;
                }

                point = ads.getLocationPoint();
                trackUrls = log.getDownloadUrls();

                sendStatistics(ads, point, trackUrls);
                return;

            case OperateType.TYPE_INSTALL:
                if (isInvalidAds(ads)) {
                    return ;
                }
                if (!hasShowFlag(ads)) {
                    return;
                }
                if (!hasClickFlag(ads)) {
                    return;
                }

                point = ads.getLocationPoint();
                trackUrls = log.getInstallUrls();

                sendStatistics(ads, point, trackUrls);
                return;

            case OperateType.TYPE_OPEN:
                if (isInvalidAds(ads)) {
                    return ;
                }
                if (!hasShowFlag(ads)) {
                    return;
                }
                if (!hasClickFlag(ads)) {
                    return;
                }

                point = ads.getLocationPoint();
                trackUrls = log.getOpenUrls();

                sendStatistics(ads,point,trackUrls);
                return;

            case OperateType.TYPE_ACTIVATE:
                if (isInvalidAds(ads)) {
                    return ;
                }
                if (!hasShowFlag(ads)) {
                    return;
                }
                if (!hasClickFlag(ads)) {
                    return;
                }

                // The activated flag is set before sending, so a second activate call for the same
                // log returns here.
                if (log.isActivated()) {
                    return;
                }

                log.setActivated(true);

                point = ads.getLocationPoint();
                trackUrls = log.getActivateUrls();

                sendStatistics(ads,point,trackUrls);
                return;

            default:
                return;
        }

        // Only prepare and impression reach this point, and they send without a point, so their
        // coordinate placeholders become -999.
        sendStatistics(ads, null, trackUrls);
    }

    /**
     * Each non-empty URL is reported separately with no callback; a null list sends nothing.
     */
    private static void sendStatistics(Ads ads, AdsLocationPoint point, ArrayList<String> trackUrls) {
        if (NullCheckUtils.isNull(ads) || NullCheckUtils.isNull(trackUrls)) {
            return ;
        }
        for (int i = 0; i < trackUrls.size(); i++) {
            String trackUrl = trackUrls.get(i);
            if (NullCheckUtils.isEmpty(trackUrl)) {
                continue;
            }
            StatisticsReporter.getInstance().report(replaceLocationParams(trackUrl, point), (RequestCallback) null);
        }
    }

    /**
     * Returns Ads.isInvalid(ads) as is; recordStatistics stops reporting whenever this is true.
     */
    public static boolean isValidAds(Ads ads) {
        return Ads.isInvalid(ads);
    }

    private static boolean isInvalidAds(Ads ads) {
        return isValidAds(ads);
    }

    /**
     * True only when the log exists and prepare has been recorded; it gates impression and every
     * later event.
     */
    private static boolean hasShowFlag(Ads ads) {
        if (NullCheckUtils.isNull(ads)) {
            return false;
        }
        StatisticsLog log = ads.getStatisticsLog();
        if (NullCheckUtils.isNull(log)) {
            return false;
        }

        return log.isPrepared();
    }

    /**
     * True only when the log exists and an impression has been recorded; click and later events
     * require it.
     */
    private static boolean hasClickFlag(Ads ads) {
        if (NullCheckUtils.isNull(ads)) {
            return false;
        }
        StatisticsLog log = ads.getStatisticsLog();
        if (NullCheckUtils.isNull(log)) {
            return false;
        }

        return log.isShown();
    }
}
