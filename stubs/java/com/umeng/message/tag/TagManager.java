// Stand-in for the UMeng push SDK (not served): registers nothing, sends nothing, records nothing.
package com.umeng.message.tag;

import java.util.ArrayList;
import java.util.List;

public class TagManager {
    public interface TagListCallBack {
        void onMessage(boolean success, List<String> tags);
    }

    public interface TCallBack {
        void onMessage(boolean success, Object result);
    }

    public void getTags(TagListCallBack callback) {
        callback.onMessage(true, new ArrayList<>());
    }

    public void addTags(TCallBack callback, String... tags) {
        callback.onMessage(true, null);
    }

    public void deleteTags(TCallBack callback, String... tags) {
        callback.onMessage(true, null);
    }
}
