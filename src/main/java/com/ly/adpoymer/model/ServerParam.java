/*
 * Plain data holder for a server response: a code, a message, extend_data, and a Data block whose
 * adspace list holds Adspace entries, each carrying Creative items. A Creative gathers click and
 * impresstion string lists, Tracking entries keyed by TK, Event entries keyed by AT, AdNative
 * items, and an optional Banner and App. There is no logic beyond getters and setters; field
 * names, underscores and spelling included, stand as written because they are the names the
 * accessors expose. NativeInfo casts its origin to Creative for "fmobi" ads, reads the impresstion
 * list for impression reporting and hands the whole Creative to click reporting.
 */
package com.ly.adpoymer.model;

import java.util.ArrayList;
import java.util.List;

public class ServerParam {
    /**
     * Boxed, so it stays null when never set; compare it with equals rather than unboxing it
     * blindly.
     */
    private Integer code;
    private String msg;
    private String extend_data;
    /**
     * Null until setData is called, so readers must check it before reaching the adspace list.
     */
    private Data data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtend_data() {
        return extend_data;
    }

    public void setExtend_data(String extend_data) {
        this.extend_data = extend_data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Starts as an empty list, so a new Data returns no spaces instead of null, unless
         * setAdspace later stores null.
         */
        private List<Adspace> adspace = new ArrayList<>();

        public List<Adspace> getAdspace() {
            return adspace;
        }

        public void setAdspace(List<Adspace> adspace) {
            this.adspace = adspace;
        }
    }

    public static class Adspace {
        /**
         * aid is boxed and may be null, while adformat is a primitive that reads 0 when never set.
         */
        private Integer aid;
        private int adformat;
        /**
         * No default here, unlike Data.adspace, so this list is null until setCreative runs.
         */
        private List<Creative> creative;

        public Integer getAid() {
            return aid;
        }

        public void setAid(Integer aid) {
            this.aid = aid;
        }

        public int getAdformat() {
            return adformat;
        }

        public void setAdformat(int adformat) {
            this.adformat = adformat;
        }

        public List<Creative> getCreative() {
            return creative;
        }

        public void setCreative(List<Creative> creative) {
            this.creative = creative;
        }
    }

    public static class Creative {
        /**
         * Every list in a Creative is null until set; callers must check before iterating.
         */
        private Integer cid;
        private List<String> click;
        private List<Tracking> tracking;
        private List<Event> event;
        private List<AdNative> ad_native;
        /**
         * Spelled impresstion as it stands; NativeInfo.onDisplay passes this list to
         * EventReporter.reportImpression for "fmobi" ads.
         */
        private List<String> impresstion;
        private Integer index;
        /**
         * Optional per creative; it is null when never set.
         */
        private Banner banner;
        /**
         * A single string, not a list, unlike click and impresstion.
         */
        private String admark;
        private App app;

        public Integer getCid() {
            return cid;
        }

        public void setCid(Integer cid) {
            this.cid = cid;
        }

        public List<String> getClick() {
            return click;
        }

        public void setClick(List<String> click) {
            this.click = click;
        }

        public List<Tracking> getTracking() {
            return tracking;
        }

        public void setTracking(List<Tracking> tracking) {
            this.tracking = tracking;
        }

        public List<Event> getEvent() {
            return event;
        }

        public void setEvent(List<Event> event) {
            this.event = event;
        }

        public List<AdNative> getAd_native() {
            return ad_native;
        }

        public void setAd_native(List<AdNative> ad_native) {
            this.ad_native = ad_native;
        }

        public List<String> getImpresstion() {
            return impresstion;
        }

        public void setImpresstion(List<String> impresstion) {
            this.impresstion = impresstion;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public Banner getBanner() {
            return banner;
        }

        public void setBanner(Banner banner) {
            this.banner = banner;
        }

        public String getAdmark() {
            return admark;
        }

        public void setAdmark(String admark) {
            this.admark = admark;
        }

        public App getApp() {
            return app;
        }

        public void setApp(App app) {
            this.app = app;
        }
    }

    public static class Banner {
        /**
         * width and height are boxed and may be null, so unboxing them without a check throws
         * NullPointerException.
         */
        private String type;
        private Integer width;
        private Integer height;
        private String creative_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public String getCreative_url() {
            return creative_url;
        }

        public void setCreative_url(String creative_url) {
            this.creative_url = creative_url;
        }
    }

    public static class AdNative {
        /**
         * action_type and required_field are primitives that read 0 when never set; the other
         * fields are objects and read null.
         */
        private int action_type;
        private String type;
        private Integer template_id;
        private Integer index;
        /**
         * index_value and required_value are strings that sit beside the numeric index and
         * required_field fields.
         */
        private String index_value;
        private int required_field;
        private String required_value;

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(Integer template_id) {
            this.template_id = template_id;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public String getIndex_value() {
            return index_value;
        }

        public void setIndex_value(String index_value) {
            this.index_value = index_value;
        }

        public int getRequired_field() {
            return required_field;
        }

        public void setRequired_field(int required_field) {
            this.required_field = required_field;
        }

        public String getRequired_value() {
            return required_value;
        }

        public void setRequired_value(String required_value) {
            this.required_value = required_value;
        }
    }

    // 广告跟踪类型
    public enum TK {
        /**
         * The enum constants are the only keys a Tracking entry can hold.
         */
        start, dled, cins, insed, open
    }

    // 广告跟踪类型
    public static class Tracking {
        private TK tracking_key;
        /**
         * One key can map to several strings, so a single Tracking entry carries a whole list of
         * values.
         */
        private List<String> tracking_value;

        public TK getTracking_key() {
            return tracking_key;
        }

        public void setTracking_key(TK tracking_key) {
            this.tracking_key = tracking_key;
        }

        public List<String> getTracking_value() {
            return tracking_value;
        }

        public void setTracking_value(List<String> tracking_value) {
            this.tracking_value = tracking_value;
        }
    }

    // 广告行为类型
    public enum AT {
        /**
         * The only two keys an Event can carry.
         */
        link, app
    }

    // 广告行为类型
    public static class Event {
        private AT event_key;
        /**
         * Unlike Tracking, each Event holds exactly one string value.
         */
        private String event_value;

        public AT getEvent_key() {
            return event_key;
        }

        public void setEvent_key(AT event_key) {
            this.event_key = event_key;
        }

        public String getEvent_value() {
            return event_value;
        }

        public void setEvent_value(String event_value) {
            this.event_value = event_value;
        }
    }

    public static class Video {
        /**
         * All Video fields are objects and stay null until set.
         */
        private String type;             // video文件类型
        private Integer width;           // 视频宽
        private Integer height;          // 视频高
        private String creative_url;     // 视频地址
        private Integer duration;        // 视频时长

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public String getCreative_url() {
            return creative_url;
        }

        public void setCreative_url(String creative_url) {
            this.creative_url = creative_url;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }
    }

    public static class App {
        private String app_name;         // 应用名
        private String app_category;     // 应用种类
        /**
         * Boxed, so the size is null rather than 0 when never given.
         */
        private Integer app_size;        // 应用大小
        private String app_package;      // 应用包名

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_category() {
            return app_category;
        }

        public void setApp_category(String app_category) {
            this.app_category = app_category;
        }

        public Integer getApp_size() {
            return app_size;
        }

        public void setApp_size(Integer app_size) {
            this.app_size = app_size;
        }

        public String getApp_package() {
            return app_package;
        }

        public void setApp_package(String app_package) {
            this.app_package = app_package;
        }
    }
}
