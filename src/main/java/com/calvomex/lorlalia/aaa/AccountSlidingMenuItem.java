/*
 * One account sliding-menu entry: title, icon URL, landing URL and title colour.
 */
package com.calvomex.lorlalia.aaa;

public class AccountSlidingMenuItem {
    public String title;

    /**
     * 图标的 Url
     */
    public String iconUrl;
    public String landingUrl;
    public int titleColor;
}
