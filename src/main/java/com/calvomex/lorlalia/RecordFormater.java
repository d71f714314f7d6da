/*
 * Static helpers turn calendar fields and numbers into display text. Dates and times are
 * zero-padded, and numbers are written left-justified into TextViews. Most number helpers then set
 * the view's width to the pixel bounds of a sample string, measured with that view's own paint, so
 * the column width does not depend on the value shown. A converter object maps a stored
 * consumption figure to the unit picked by a string key.
 */
package com.calvomex.lorlalia;

import android.graphics.Rect;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.Calendar;

public class RecordFormater {
	private RecordFormater(){}

	public static CharSequence formatDate(Calendar calendar, CharSequence year_str, CharSequence month_str, CharSequence day_str) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so month 2 becomes 3 and is shown as "03".
        month++;
        String m_str;
        if (month < 10) {
            m_str = "0"+ month;
        } else {
            m_str = "" + month;
        }
        int day = calendar.get(Calendar.DATE);
        String day_text;
        if (day < 10) {
            day_text = "0" + day;
        } else {
            day_text = "" + day;
        }
        // Each part is followed by its label, so year, month 3, day 7 with labels "/", "/", ""
        // yield the year then "/03/07".
        StringBuilder sb = new StringBuilder().append(year).append(year_str)
                .append(m_str).append(month_str).append(day_text)
                .append(day_str);
        return sb.subSequence(0, sb.length());
    }

    public static String formatTime(Calendar calendar) {
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String hour_str;
        if (hourOfDay < 10) {
            hour_str = "0" + hourOfDay;
        } else {
            hour_str = "" + hourOfDay;
        }
        String min_str;
        if (minute < 10) {
            min_str = "0" + minute;
        } else {
            min_str = "" + minute;
        }
        // Uses the 24-hour clock: hour 21 and minute 5 give "21:05".
        return hour_str + ":" + min_str;
    }
	
	public static void formatOdometer(TextView tv_odometer, int odometer){
    	String strMax = ""+odometer;
    	// The pattern width equals the digit count, so "%-5d" for 12345 adds no padding, and the
    	// view is sized to exactly those digits.
    	tv_odometer.setText(String.format("%-"+strMax.length()+"d", odometer ));
		TextPaint tp = tv_odometer.getPaint();
		Rect rect= new Rect(); 
		tp.getTextBounds(strMax, 0, strMax.length(), rect);      
		tv_odometer.setWidth(rect.width());      
    }
    
    public static void formatOdometerOffset(TextView tv_odometer_offset, int odometer, int odometerOffset){
    	String strOdometer = ""+odometer;
    	tv_odometer_offset.setText(String.format("%-"+strOdometer.length()+"d", odometer ));
		TextPaint tp = tv_odometer_offset.getPaint();
		Rect rect= new Rect();
		String strMax = ""+odometer;
		// The width is measured from the odometer's digits, not the offset's, so the view keeps
		// the full odometer width while it shows the offset.
		tp.getTextBounds(strMax, 0, strMax.length(), rect);      
		tv_odometer_offset.setWidth(rect.width());
		tv_odometer_offset.setText(String.format("%-"+strMax.length()+"d", odometerOffset ));
     }
	
	/** The change of consumption against the previous fill-up, signed, two decimals (e.g. "+0.35"). */
	public static void formatConsumptionDelta(TextView tv_delta, float delta){
		tv_delta.setText(String.format("%+.2f", delta));
	}

	public static void formatPrice(TextView tv_price, float price){
    	tv_price.setText(Record.getRoundFloatWithScale2(price));
    	TextPaint tp = tv_price.getPaint();
		Rect rect = new Rect(); 
		// Measured from a fixed sample, so every price view gets the same width whatever its
		// value.
		String strMax = "999.99";
		tp.getTextBounds(strMax, 0, strMax.length(), rect);      
		tv_price.setWidth(rect.width());      		
    }
	
	public static void formatYuan(TextView tv_yuan, float yuan){
		tv_yuan.setText(Record.getRoundFloatWithScale2(yuan));
		TextPaint tp = tv_yuan.getPaint();
		Rect rect = new Rect(); 
		String strMax = "9999.99";
		tp.getTextBounds(strMax, 0, strMax.length(), rect);      
		tv_yuan.setWidth(rect.width());      
    }
	
	/**
	 * The base converter passes the stored value through unchanged.
	 */
	public static class ConsumptionConverter
	{
		public float convert( float consumption){
			return consumption;
		}
	}
	
	/**
	 * Only the exact key "KM_per_Liter" inverts the value, e.g. 8 gives 100/8 = 12.5; any other
	 * key passes it through, and a null key throws at equals.
	 */
	public static ConsumptionConverter createConsumptionConverter( String unit){
		if ( unit.equals( "KM_per_Liter"))
		{
			return new ConsumptionConverter(){
				@Override
				public float convert( float consumption){
					return 100.0f/consumption;
				}
			};
		}
		else
			return new ConsumptionConverter();
	}
}
