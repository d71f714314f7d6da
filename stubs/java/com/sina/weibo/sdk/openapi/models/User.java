// Stand-in for the Sina Weibo open SDK's User model (not served): the two fields the app reads,
// parsed from a users/show reply.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String screen_name;
    public String avatar_large;

    /** The user of a users/show JSON reply, or null when it isn't one. */
    public static User parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            User u = new User();
            u.screen_name = o.getString("screen_name");
            u.avatar_large = o.optString("avatar_large", "");
            return u;
        } catch (JSONException e) {
            return null;
        }
    }
}
