/*
 * Holds the event id strings used to count user actions, grouped as button clicks, share clicks
 * and view browses. Each constant's value matches its name, so the id recorded is exactly that
 * text.
 */
package com.calvomex.lorlalia.util;

public class UMengEvents {
    /**
     * Button click counting
     */
    // the Odometer correction button
    public final static String click_odometer_correction = "click_odometer_correction";
    /**
     * Share button click counting
     */
    public final static String share_recent_consumption ="share_recent_consumption";
    public final static String share_expense = "share_expense";
    public final static String share_avg_consumption = "share_avg_consumption";
    /**
     * The value is spelled exactly as the name, and changing it would record this share under a
     * different event id.
     */
    public final static String share_consumtion_expense = "share_consumtion_expense";
    public final static String share_consumption_curve = "share_consumption_curve";
    public final static String share_consumption_rank = "share_consumption_rank";
    
    /**
     *  Browse view bounce count
     */
    public final static String browse_mall = "browse_mall";
    public final static String browse_consumption_data = "browse_consumption_data";
    public final static String browse_expense_data = "browse_expense_data";
    public final static String browse_recent_consumption_rank_list = "browse_recent_consumption_rank_list";
    public final static String browse_avg_consumption_rank_list = "browse_avg_consumption_rank_list";
    public final static String browse_expense = "browse_expense";
    public final static String browse_consumption_expense = "browse_consumption_expense";
    public final static String browse_consumption_curve = "browse_consumption_curve";
    public final static String browse_consumption_rank = "browse_consumption_rank";
    
    
}
