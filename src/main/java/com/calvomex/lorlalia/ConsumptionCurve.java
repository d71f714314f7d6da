/*
 * Draws a chart of fuel consumption over a window of whole months, with months on the x axis and
 * converted consumption values on the y axis. Up to five record series are held in slots 0 to 4. A
 * caller clears the chart with reset, fills slots with addRecords, then calls updateRanges, which
 * computes the converted value range and moves the month window to end at the latest record date.
 * onDraw lays out axes from those values, draws the series and adds horizontal reference lines for
 * the newest value of slot 0 and the first value of slot 1. plotRect, computed in onLayout, is
 * what every value and date is mapped into.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.calvomex.lorlalia.consumption.ConsumptionRecords;
import com.calvomex.lorlalia.consumption.ConsumptionUnits;
import com.calvomex.lorlalia.consumption.ConsumptionUnits.UnitConverter;

import java.util.Arrays;
import java.util.Calendar;

public class ConsumptionCurve extends View {
	private static final String TAG = "ConsumptionCurve";
	private RectF plotRect = new RectF();
	
	private UnitConverter unitConverter;
	private String title;
	private String subtitle;
	private float density;
	/*
	 * If state is 0, 
	 * 	it's initial, draw nothing
	 * If state is 1, 
	 * 	it's cleared, no records. display current doesn't exists
	 * If state is 3, 
	 *  it's valid, have records.
	 */
	private int state = 0;  
	
	/*
	 * Layout parameters
	 */
	private int padding;
	private int tickLength;
	
	/*
	 * Consumption records
	 */
	private ConsumptionRecords[] records = new ConsumptionRecords[5];
	
	/*
	 * Others
	 */
	private Resources resources;
	private Paint labelPaint;
	private Paint titlePaint;
	private Paint tickPaint;
	/*
	 * text sizes of labels, titles and tick values
	 */
	private int labelTextSize;
	private int titleTextSize;
	private int tickTextSize;
	private Paint axisPaint;
	private Paint gridPaint;
	
	private Paint pointPaint;
	private Paint dashPaint;
	   
    /**
     * These four hold values already converted by unitConverter in updateRanges;
     * drawConsumptionCurves draws nothing while any of them is zero or negative.
     */
    private float firstCarNewestConsumption;
    private float secondCarFirstConsumption;
    private float maxValue;
    private float minValue;    
	
	/**
	 * Y axis value range. These defaults apply until computeAxisRange runs, which happens only in
	 * state 3.
	 */
	private float axisMin = 5.0f;
	private float axisMax = 15.0f;
	/**
	 * Visible time window in milliseconds, used by dateToX and by drawRecordCurves to choose which
	 * points to draw. Each place that sets it aligns the start to midnight on the first day of a
	 * month and the end to the last second of a month.
	 */
	private long startTime;
	private long endTime;
	// The time range of all records
	private long dataStartTime;
	/**
	 * Caps how far setDisplayMonths may push endTime when the window grows.
	 */
	private long dataEndTime;

	/**
	 * Number of months across the x axis; drawXAxis divides the plot width by it.
	 */
	private int monthCount = 6;
	
	public ConsumptionCurve(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}
	
	public ConsumptionCurve(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}
	
	public ConsumptionCurve(Context context) {
		super(context);
		initPaints(context);
	}

	/**
	 * Linear map from a converted consumption to a pixel row, with axisMin at the bottom edge and
	 * axisMax at the top. With axisMin 5, axisMax 15 and a plot from y 20 to 220, a value of 10
	 * maps to 220 - 0.5*200 = 120.
	 */
	private float consumptionToY(float consumption) {  
		return plotRect.bottom - (consumption - axisMin)/ 
				(axisMax - axisMin)*(plotRect.bottom - plotRect.top);  
	}

	/**
	 * Linear map from a time in milliseconds to a pixel column, with startTime at the left edge
	 * and endTime at the right. Times outside the window land outside plotRect and are cut off by
	 * the clip in drawRecordCurves.
	 */
	private float dateToX(long date) {  
		return (date - startTime)*1.0f/(endTime - startTime)*
				(plotRect.right - plotRect.left) + plotRect.left;  
	}
	
	/**
	 * The point radius shrinks as the series grows, from 3 dp with no records to 1 dp at 200 or
	 * more, rounded to whole pixels. At density 2 with 100 records, 3 - 100*2/200 = 2, so the
	 * radius is (int)(2*2 + 0.5) = 4.
	 */
	private int radiusForCount(int count) {
	    int maxX = 200;
	    double result = 3;
		if (count > 0) {
			result = 3 - ((count <= maxX) ? count : maxX)*2/(double)maxX;
		}
		int d = (int)(density*result + 0.5);
		Log.d(TAG, "Cspt record num=" + count + ", baseSize=" + result + ", circle radius=" + d);
		return d;
	}

	/**
	 * Generate Paint to draw records
	 * 
	 *   This is a bad implementation. 
	 *   In order to draw different lines, I define them one by one.
	 */ 
	private Paint getRecordPaint(int num, int recordCount) {
	    // pointPaint is shared with getSmallCirclePaint, so each call first clears the path effect
	    // and then sets the colour and width for the slot; the returned paint holds only until the
	    // next call. Slot 0 gets a width that depends on its record count, and slots 3 and 4 get a
	    // dash pattern in raw pixels. Slots outside 0 to 4 keep whatever colour and width were set
	    // last.
	    pointPaint.setPathEffect(null);
		switch(num) {
		case 0:
			pointPaint.setStrokeWidth(lineWidthForCount(recordCount));
			pointPaint.setColor(0xFFAA0000);
			break;
		case 1:
			pointPaint.setColor(Color.GREEN);
			pointPaint.setStrokeWidth(1);
			break;
		case 2:
			pointPaint.setColor(Color.GREEN);
			pointPaint.setStrokeWidth(1);
			break;
		case 3:
		    pointPaint.setColor(0xFFDF5353);
			pointPaint.setStrokeWidth(1);
		   {
	            float[] intervals = new float[] {5.0f, 5.0f, 5.0f, 5.0f}; 
	            PathEffect effect = new DashPathEffect(intervals, 1);
	            pointPaint.setPathEffect(effect);
            }
            break;
		case 4:
		    pointPaint.setColor(0xFF7CB5EC);
			pointPaint.setStrokeWidth(1);
		    {
                float[] intervals = new float[] {5.0f, 5.0f, 5.0f, 5.0f}; 
                PathEffect effect = new DashPathEffect(intervals, 1);
                pointPaint.setPathEffect(effect);
            }
			break;
		}
		return pointPaint; 
	}
	
	/**
	 * Sizes are given in dp and turned into whole pixels with +0.5 rounding, so 5 dp at density
	 * 1.5 gives (int)(7.5 + 0.5) = 8 px of padding.
	 */
	private void initPaints(Context context) {
	    unitConverter = ConsumptionUnits.forContext(context);
	    resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    density = metrics.density;
	    
	    padding = (int) (5 * density + 0.5f); 
	    tickLength = (int) (3 * density + 0.5f);
	    labelTextSize = (int) (10 * density + 0.5f);
	    titleTextSize = (int) (12 * density + 0.5f);;
	    tickTextSize = (int) (10 * density + 0.5f);;
	    
		labelPaint = new Paint();  	
		labelPaint.setTextSize(labelTextSize);  
		labelPaint.setAntiAlias(true); 
		labelPaint.setColor(Color.WHITE);
		
		titlePaint = new Paint();  	
		titlePaint.setTextSize(titleTextSize);  
		titlePaint.setAntiAlias(true); 
		titlePaint.setColor(Color.WHITE);
		
		tickPaint = new Paint();  	
		tickPaint.setTextSize(tickTextSize);  
		tickPaint.setAntiAlias(true); 

	    gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(0.3f);
		gridPaint.setColor(Color.GRAY);
		
	    axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setStyle(Paint.Style.STROKE);
		axisPaint.setStrokeWidth(2);
		axisPaint.setColor(Color.WHITE);
		
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.STROKE);

        // Unlike the record dashes, this dash pattern is scaled by density, giving 5 dp dashes and
        // gaps.
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(1);
        PathEffect effect = new DashPathEffect(
                new float[] { density*5, density*5, density*5, density*5}, density*10);
        dashPaint.setPathEffect(effect);
    }
	
	private void drawConsumptionCurves(Canvas canvas) {
		// All four reference values must be positive. After reset maxValue is -1, so nothing is
		// drawn here until updateRanges has found records.
		if (secondCarFirstConsumption <= 0 ||
			maxValue <= 0 ||
			minValue <= 0 ||
			firstCarNewestConsumption <= 0) { 
			return;
		}

		// The first value of slot 1 is drawn in full green with its line. The max and min lines
		// drop their labels when they would collide with that label, and the min label also avoids
		// the bottom of the axis. The newest value of slot 0 gets only a label, which is dropped
		// when it overlaps any of the other three.
		drawConsumptionLine(canvas, 
				secondCarFirstConsumption, Color.GREEN, 0xFF, true);
		drawConsumptionLine(canvas, 
				maxValue, Color.YELLOW, 0x66, true, secondCarFirstConsumption);
		drawConsumptionLine(canvas, 
				minValue, Color.YELLOW, 0x66, true, secondCarFirstConsumption, axisMin);
		drawConsumptionLine(canvas, 
				firstCarNewestConsumption, Color.YELLOW, 0x66, false, 
				secondCarFirstConsumption, maxValue, minValue);
	}
	
	/**
	 * Draw a horizontal consumption line and its value label.
	 * @param canvas 
	 * @param consumption
	 * @param color
	 * @param alpha
	 * @param drawLine
	 * @param nonDrawStrValue string with these consumption value will not be drawn
	 */
	private void drawConsumptionLine(Canvas canvas, float consumption,
			int color, int alpha, boolean drawLine, float...nonDrawStrValue) {
		if (consumption <= 0) {
			Log.e(TAG, "Internal error: consumption is less than zero: " + consumption);
			return;
		}
		float y = consumptionToY(consumption);
		// A value outside the current axis range is rejected rather than drawn outside plotRect.
		if(y < plotRect.top || y > plotRect.bottom) {
			Log.e(TAG, "Internal error: the consumption " +
					"line is out of the scope of drawing area. consumption value: " + consumption);
			return;
		}
		if (drawLine) {
			Path path = new Path();
	        path.moveTo(plotRect.left, y);
	        path.lineTo(plotRect.right, y);
	        dashPaint.setColor(color);		
	        dashPaint.setAlpha(alpha);
	        canvas.drawPath(path, dashPaint);
		}
        tickPaint.setColor(color);		
        tickPaint.setAlpha(alpha);
        Paint.FontMetrics metrics = tickPaint.getFontMetrics();
        float height =  metrics.descent - metrics.ascent;
        boolean draw = true;
        // A label is skipped when its row lies within one text height of the row of any listed
        // value, so close values do not print on top of each other.
        for (float notDrawValue : nonDrawStrValue) {
        	float y0 = consumptionToY(notDrawValue);
        	if (Math.abs(y0 - y) < height) {
        		draw = false;
        		break;
        	}
        }
        if (draw) {
	        // Labels go into the right margin that onLayout reserves beside the plot.
	        float xx = plotRect.right + padding;
	        float yy = y + labelPaint.descent();
			String consumptionStr = String.format("%.2f", consumption);
	        canvas.drawText(consumptionStr, 0, consumptionStr.length(), xx, yy, tickPaint);
        }
	}
	
	// return width of curve
	private float lineWidthForCount(int count) {
        // Uses the same taper as radiusForCount but goes from 2 dp down to 1 dp, and the result is
        // not truncated. At density 2 with 100 records, 2 - 100/200 = 1.5, so the width is 2*1.5 +
        // 0.5 = 3.5 px.
        int maxX = 200;
        double result = 2;
        if (count > 0) {
            result = 2 - ((count <= maxX) ? count : maxX)/(float)maxX;
        }
        double d = (density*result + 0.5);
        Log.d(TAG, "Single cspt record num=" + count + ", baseSize=" + result + ", curve width =" + d);
        return Double.valueOf(d).floatValue();
    }

	/**
	 * Moves forward monthCount - 1 months, then to the last day, hour, minute and second of that
	 * month. A six-month window that starts in some month therefore ends at the last second of the
	 * fifth month after it.
	 */
	private long endOfRangeFrom(long startTad) {
		Calendar tempCal = Calendar.getInstance();
		tempCal.setTimeInMillis(startTad);
		tempCal.add(Calendar.MONTH, monthCount - 1);
		tempCal.set(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH), tempCal.getActualMaximum(Calendar.DAY_OF_MONTH), 
				            tempCal.getActualMaximum(Calendar.HOUR_OF_DAY), tempCal.getActualMaximum(Calendar.MINUTE), tempCal.getActualMaximum(Calendar.SECOND));
		return tempCal.getTimeInMillis();
	}
	
	private void drawRecordCurves(Canvas canvas) {
		canvas.save();
		canvas.clipRect(plotRect);
		Paint smallCirclePaint = getSmallCirclePaint();
		Path path = new Path();
		int i = 0;
		// i tracks the slot index alongside the loop, so every skipped slot must still increment
		// it before continue.
		for (ConsumptionRecords record : records) {
			if (record == null) {
				i++;
				continue;
			} 
			// Slot 1 is not drawn as a curve; only its first value appears, as a reference line in
			// drawConsumptionCurves.
			if (i == 1) {
				i++;
				continue;
			}
			path.reset();
			// The path starts at the index findConsumption returns for startTime. A negative
			// index, or a starting date past endTime, means no point falls in the window, so the
			// slot is skipped.
			int startIndex = record.findConsumption(startTime);
			if (startIndex < 0) {
				i++;
				continue;
			}
			if (record.getDate(startIndex) > endTime) {
				i++;
				continue;
			}
			
			int radius = radiusForCount(record.getSize());
			
			float x = dateToX(record.getDate(startIndex));
			float y = consumptionToY(unitConverter.convert(record.getConsumption(startIndex)));
			// Only slot 0 gets a yellow dot at each point, sized by radiusForCount.
			if (i == 0) {
				canvas.drawCircle(x, y, radius, smallCirclePaint);
			}
			path.moveTo(x, y);
			int size = record.getSize();
			for (int ii = startIndex + 1; ii < size; ii++) {
				float consumption = record.getConsumption(ii);
				long date = record.getDate(ii);
				// Negative consumption entries are left out of both the dots and the path.
				if (consumption < 0) {
					continue;
				}
				x = dateToX(date);
	            y = consumptionToY(unitConverter.convert(consumption));
	            if (i == 0) {
	                canvas.drawCircle(x, y, radius, smallCirclePaint);
	            } 
                path.lineTo(x, y);
                // The first point past endTime is still added, so the line runs on to the right
                // edge where the clip cuts it; later points are not visited.
                if (date > endTime) {
                	break;
                }
			}
        
			// The dots were drawn with pointPaint in its small-circle style, so getRecordPaint is
			// called only after them, re-styling the same object for the path.
			canvas.drawPath(path, getRecordPaint(i, record.getSize()));
			i++;
		}		
		canvas.restore();
	}
	
	/**
	 * The reverse of endOfRangeFrom: moves back monthCount - 1 months and to midnight on the first
	 * day. The window from this start to endTad then spans monthCount calendar months.
	 */
	private long startOfRangeFrom(long endTad) {
		Calendar tempCal = Calendar.getInstance();
		tempCal.setTimeInMillis(endTad);
		tempCal.add(Calendar.MONTH, 1 - monthCount);
		tempCal.set(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH), 
			1, 0, 0, 0); //first day
		return tempCal.getTimeInMillis();
	}
	
	/**
	 * When the data spread is under 1, the axis is the data range widened by 0.5 each way, so 7.0
	 * to 7.3 gives 6.5 to 7.8. Otherwise, since ascent is negative, the view height less three
	 * text lines is spread over the data range, and the axis reaches about two text lines below
	 * the minimum and one above the maximum. With height 300, ascent -20 and a range of 6 to 12,
	 * that is 40 px per unit and an axis from 5 to 12.5.
	 */
	private void computeAxisRange() {
		if (maxValue - minValue < 1) {
		    axisMax = maxValue + 0.5f;
		    axisMin = minValue - 0.5f; 
		    if (axisMin < 0) {
		        axisMin = 0;
		    }
		} else {
			float pixelPerValue = (getHeight() + titlePaint.ascent()*3)*1.0f/(maxValue - minValue);
			axisMin = minValue + titlePaint.ascent()*2/pixelPerValue;
			if (axisMin < 0) {
		        axisMin = 0;
		    }
		    axisMax = maxValue - titlePaint.ascent()/pixelPerValue;
		    // If clamping at 0 left less than one unit, the bounds are rounded outward to whole
		    // numbers and, if still too close, widened by 0.5 again, keeping axisMin at or above
		    // 0.
		    if (axisMax - axisMin < 1) {
		        axisMax = (float) Math.ceil(axisMax);
		        axisMin = (float) Math.floor(axisMin);
		        if (axisMax - axisMin < 1) {
					axisMax += 0.5;
					axisMin -= 0.5;
					if (axisMin < 0) {
						axisMin = 0;
					}
		        }
		    }
		}
	}

	/**
	 * A negative axisMin, as left by reset, is replaced with 0 to 15 so the empty chart still gets
	 * a usable axis.
	 */
	private void drawXAxis(Canvas canvas) {
		if (axisMin < 0) {
			Log.e(TAG, "Invalid range: " + axisMin + " ~ " + axisMax + ". Reset to 0 ~ 15");
			axisMin = 0;
			axisMax = 15;
		}
		Path path = new Path();
		
		path.moveTo(plotRect.left, plotRect.bottom);
		path.lineTo(plotRect.right, plotRect.bottom);
		// The two short diagonals at the right end form an arrow head.
		path.lineTo(plotRect.right - tickLength, plotRect.bottom - tickLength);

		path.moveTo(plotRect.right, plotRect.bottom);
		path.lineTo(plotRect.right - tickLength, plotRect.bottom + tickLength);
		// & ticks
		final float xGridStep = (plotRect.right - plotRect.left)/(monthCount - 1 + 1);
		for(int i = 2; i <= monthCount; i++) {
			path.moveTo(plotRect.left + xGridStep*(i - 1), plotRect.bottom);
			path.lineTo(plotRect.left + xGridStep*(i - 1), plotRect.bottom - tickLength);
		}

		canvas.drawPath(path, axisPaint);   

		for(int i = 2; i <= monthCount; i++) {
		    // With more than 12 months only every second grid line is drawn.
		    if (monthCount <= 12 || i%2 == 0) {
	            path.moveTo(plotRect.left + xGridStep*(i - 1), plotRect.bottom);
	            path.lineTo(plotRect.left + xGridStep*(i - 1), plotRect.top);
		    }
		}
		
		canvas.drawPath(path, gridPaint);

		float marginWidth = labelPaint.measureText("9", 0, "9".length());
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(startTime);
		int curYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;
		
		// Month labels count 1-based months from startTime's month and roll into the next year
		// after 12. Beyond 12 months only odd months are labelled, and from 36 months only
		// January. A January label shows the year instead of the month number. Each label is
		// centred on its column boundary using the width of one digit times its digit count.
		for(int i = 1; i <= monthCount; i++) {
			if (curMonth > 12) {
				curMonth -= 12;
				curYear += 1;
			}
			if ((monthCount <= 12 || curMonth%2 != 0) && 
				(monthCount < 36 || curMonth == 1)) {
				float width = curMonth < 10 ? marginWidth : 2*marginWidth;
				String s = null;
				if (curMonth == 1) {
					width = 4*marginWidth;
					s = String.valueOf(curYear);
				} else {
					s = String.valueOf(curMonth);
				}
				float xx = plotRect.left + xGridStep*(i - 1) - width/2;
	            float yy = plotRect.bottom + padding - labelPaint.ascent();
	            canvas.drawText(s, xx, yy, labelPaint);
			}
			curMonth++;
        }

		CharSequence name = resources.getText(R.string.axis_name_month);
		float xx = plotRect.right + padding;
        float yy = plotRect.bottom + titlePaint.descent();
        canvas.drawText(name, 0, name.length(), xx, yy, titlePaint);
	}

	/**
	 * Sets both the visible window and the data range to the monthCount months ending with the
	 * current month. The end is the last second of this month, and the start is midnight on the
	 * first day monthCount - 1 months earlier.
	 */
	private void resetTimeRange() {
		// reset time range
	    Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH), 
        			c.getActualMaximum(Calendar.HOUR_OF_DAY), c.getActualMaximum(Calendar.MINUTE), c.getActualMaximum(Calendar.SECOND));
        dataEndTime = endTime = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1 - monthCount);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0); //first day
        dataStartTime = startTime = c.getTimeInMillis();
    	
	}
	
	private void drawYAxis(Canvas canvas) {  
		// Ticks, grid lines and labels fall on whole values from ceil(axisMin) to floor(axisMax).
		int i = (int) Math.ceil(axisMin);
		int endGrade = (int) Math.floor(axisMax);  
		
		Path path = new Path();
		path.reset();
		path.moveTo(plotRect.left, plotRect.bottom);  
		path.lineTo(plotRect.left, plotRect.top);  

		path.lineTo(plotRect.left - tickLength, plotRect.top + tickLength);

		path.moveTo(plotRect.left, plotRect.top);
		path.lineTo(plotRect.left + tickLength, plotRect.top + tickLength);

		// | ticks
		canvas.drawPath(path, axisPaint);   

		// yGridStep is pixels per unit of consumption. nStep below then skips whole values so
		// labels never stack: 14 px text over 10 px per unit gives nStep 2, so every second value
		// is drawn.
		float yGridStep = (plotRect.bottom - plotRect.top)/(axisMax - axisMin);

		// avoiding text overlapping. nStep is the steps to draw value tick  
		int nStep = (int) Math.ceil((labelPaint.descent() - labelPaint.ascent())/
				yGridStep);  


		path.reset();
		while (i <= endGrade) {
				float y = plotRect.bottom - (i - axisMin)*yGridStep;
				path.moveTo(plotRect.left, y);
				path.lineTo(plotRect.left + tickLength, y);
			i += nStep;
		}

		canvas.drawPath(path, axisPaint);

		path.reset();
		i = (int) Math.ceil(axisMin);
		while (i <= endGrade) {
				float y = plotRect.bottom - (i - axisMin)*yGridStep;
				path.moveTo(plotRect.left + tickLength, y);
				path.lineTo(plotRect.right, y);
			i += nStep;
		}

		canvas.drawPath(path, gridPaint);   
        
		float marginWidth = labelPaint.measureText("9", 0, "9".length());
		// y tick labels
		i = (int) Math.ceil(axisMin);
		while (i <= endGrade) {
			// Label width is estimated as one digit for values under 10 and two digits otherwise.
			// The text sits right-aligned just left of the axis and is centred vertically on its
			// row.
			float labelWidth = i < 10 ? marginWidth : 2*marginWidth;
            float xx = plotRect.left - padding - labelWidth;
            float yy = plotRect.bottom -  (i - axisMin)*yGridStep - labelPaint.ascent()/2;
            canvas.drawText(String.valueOf(i), xx, yy, labelPaint);
			i += nStep;
		}

		// The axis name is centred above the top of the y axis.
		CharSequence name = resources.getText(R.string.axis_name_consumption);
		float width = titlePaint.measureText(name, 0, name.length());
		float xx = plotRect.left - width/2;
        float yy = plotRect.top - titlePaint.descent() - padding;

        canvas.drawText(name, 0, name.length(), xx, yy, titlePaint);
	}

	// Unfortunately, this color is hardcoded to elsewhere. Do some cleaning 
	// work if you really like to change this.
	private Paint getSmallCirclePaint() {
		// Restyles the shared pointPaint for the yellow dots; any later getRecordPaint call
		// overwrites this style.
		pointPaint.setStrokeWidth(1*density);
		pointPaint.setColor(Color.YELLOW);
		pointPaint.setPathEffect(null);
		return pointPaint;
	}

	public void reset() {
		// State 1 draws axes only. axisMin -1 makes drawXAxis fall back to 0 to 15, and minValue
		// 100000 with maxValue -1 keep drawConsumptionCurves idle until updateRanges runs.
		state = 1;
		Arrays.fill(records, null);
		axisMin = -1;
		axisMax = -1;
		minValue = 100000;
		maxValue = -1;
		resetTimeRange();
	}
	
	public void addRecords(int id, ConsumptionRecords record) {
		Log.i(TAG, "addData of id " + id);

		// A null or empty series is ignored and leaves state unchanged. id indexes the five slots
		// directly. Neither the ranges nor the window are recomputed here, so updateRanges must
		// follow before the new series' values and dates take effect.
		if(record == null || !record.hasRecord()) {
			Log.e(TAG, "Internal error: comsumption records is empty.");  
			return;
		}
		records[id] = record;
		state = 3;
	}
	
	/** The chart's title (the time window shown), drawn centred above the plot. */
	public void setTitle(String title) {
		this.title = title;
		invalidate();
	}

	/** The unit line drawn after the title. */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		invalidate();
	}

	private void drawTitle(Canvas canvas) {
		// Title and subtitle are joined with a space, and nothing is drawn when both are null or
		// blank. The text is centred across the whole view width above the plot.
		String text = (title == null ? "" : title) + (subtitle == null ? "" : " " + subtitle);
		if (text.trim().length() == 0) {
			return;
		}
		float width = titlePaint.measureText(text);
		canvas.drawText(text, (getWidth() - width) / 2, plotRect.top - titlePaint.descent() - padding, titlePaint);
	}

	public void setUnitConverter(UnitConverter converter) {
	    // Compared by identity. A new converter re-runs updateRanges because the stored max, min
	    // and reference values are kept in converted units.
	    if (unitConverter != converter) {
	        unitConverter = converter;
	        updateRanges();
	        invalidate();
	    }
	}
	
	/**
	 * Scans every slot. The raw min and max come from each series' own min and max; endTimeTemp2
	 * becomes the latest last date, and endTimeTemp1 the earliest first date, over all slots. Slot
	 * 0 supplies its newest converted value and slot 1 its first converted value for the reference
	 * lines.
	 */
	public void updateRanges() {
		int id = 0;
    	long endTimeTemp1 = -1;
    	long endTimeTemp2 = -1;
    	float minRaw = -1;
    	float maxRaw = -1;
    	for(ConsumptionRecords r : records) {
    		if (r != null) {
				float minValueTemp1 = r.getMinConsumption();
				float maxValueTemp1 = r.getMaxConsumption();
				if (minRaw < 0 || minRaw > minValueTemp1) {
					minRaw = minValueTemp1;
				}
				if (maxRaw < 0 || maxRaw < maxValueTemp1) {
					maxRaw = maxValueTemp1;
				}
				// time range
				long endTimeTemp = r.getDate(0);
				long endTimeTemp3 = r.getDate(r.getSize() - 1);
				if (endTimeTemp1 >= 0 && endTimeTemp1 <= endTimeTemp) {
					endTimeTemp = endTimeTemp1;
				}
				if (endTimeTemp2 < 0 || endTimeTemp2 < endTimeTemp3) {
					endTimeTemp2 =  endTimeTemp3;
				}
	    		
				switch(id) {
				// ourself data
				case 0:
					firstCarNewestConsumption = unitConverter.convert(r.getNewestConsumption());
					break;
				// the second car data
				case 1:
					secondCarFirstConsumption = unitConverter.convert(r.getConsumption(0));
					break;
				}
				endTimeTemp1 = endTimeTemp;
    		}
			id++;
    	}
    	// The raw extremes are converted and then swapped if needed, so minValue ends below
    	// maxValue whichever way the converter orders them.
    	float minValueTemp = unitConverter.convert(maxRaw);
    	float maxValueTemp = unitConverter.convert(minRaw);
		if (!(minValueTemp < maxValueTemp)) {
			float temp = minValueTemp;
			minValueTemp = maxValueTemp;
			maxValueTemp = temp;
		}

		// If the larger converted value is not positive, the method returns before touching the
		// value range or the window.
		if (maxValueTemp <= 0) {
			return;
		}
		maxValue = maxValueTemp;
		minValue = minValueTemp;
    	 
		// reset time range
	    Calendar c = Calendar.getInstance();
        // The window ends at the last second of the month holding the latest date and starts
        // monthCount - 1 months earlier, at midnight on the first day.
        c.setTimeInMillis(endTimeTemp2);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH), 
	    			c.getActualMaximum(Calendar.HOUR_OF_DAY), c.getActualMaximum(Calendar.MINUTE), c.getActualMaximum(Calendar.SECOND));
        dataEndTime = endTime = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1 - monthCount);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0); //first day
        startTime = c.getTimeInMillis();
        
        // dataStartTime is the first day of the earliest date's month, but never later than
        // startTime.
        c.setTimeInMillis(endTimeTemp1);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0); //first day
        dataStartTime = c.getTimeInMillis();
        if (dataStartTime > startTime) {
        	dataStartTime = startTime;
        }
	 }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Axis bounds are recomputed on every draw in state 3 because they depend on the view
		// height. Axes and title are drawn in every state; records only in state 3.
		if (state == 3) {
			computeAxisRange();
		}
		drawXAxis(canvas);
		drawYAxis(canvas);
		drawTitle(canvas);
		switch(state) {
		case 3:
			drawRecordCurves(canvas);
			drawConsumptionCurves(canvas);
			break;
		}
	}
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
       super.onLayout(changed, left, top, right, bottom);
       CharSequence name = resources.getText(R.string.axis_name_month);
       // The plot leaves room for two-digit y labels on the left, the month axis name on the
       // right, one title line above and one label line below.
       plotRect.left = padding + labelPaint.measureText("99", 0, "99".length()) + padding; 
	   plotRect.right = getWidth()  - padding - titlePaint.measureText(name, 0, name.length()) - padding;  
	   plotRect.top = (titlePaint.descent() - titlePaint.ascent()) + padding;
	   plotRect.bottom = getHeight() - padding 
			   - (labelPaint.descent() - labelPaint.ascent()) - padding; 
    }
	/**
	 * @param value number of months to display
	 */
	public void setDisplayMonths(int value) {
    	// Shrinking keeps endTime and pulls startTime forward. Growing keeps startTime and extends
    	// endTime, but if that passes dataEndTime the window is anchored at dataEndTime and its
    	// start recomputed. Going from 6 to 12 months near the newest data therefore moves the
    	// start back instead of showing empty months after the data.
    	if (monthCount != value) {
    		int previousMonths = monthCount;
    		monthCount = value;
    		if (previousMonths > monthCount) {
    			startTime = startOfRangeFrom(endTime);
    		} else {
    			endTime = endOfRangeFrom(startTime);
    			if (endTime > dataEndTime) {
    				endTime = dataEndTime;
    				startTime = startOfRangeFrom(endTime);
    			}
    		}
    		invalidate();
    	}
    }
}
