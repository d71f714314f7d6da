/*
 * Binds a login token from JSON; a Companion singleton exposes the auth-type codes WEI_BO = 1, QQ
 * = 2 and WX = 3 through getters over private constants.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class AccessToken {

    public static final Companion Companion = new Companion(null);

    @JsonProperty("authType")
    public int authType;
    @JsonProperty("uid")
    public String uid;
    @JsonProperty("token")
    public String token;
    @JsonProperty("unionId")
    public String unionId;

    public static final class Companion {
        private Companion() {}

        /**
         * The marker is ignored; the static field above passes null just to reach the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getWEI_BO() {
            return AccessToken.WEI_BO;
        }

        public final int getQQ() {
            return AccessToken.QQ;
        }

        public final int getWX() {
            return AccessToken.WX;
        }
    }

    /**
     * These are compile-time constants, so Companion's getters return them even though Companion
     * is created earlier in static initialization.
     */
    private static final int WEI_BO = 1;
    private static final int QQ = 2;
    private static final int WX = 3;
}
