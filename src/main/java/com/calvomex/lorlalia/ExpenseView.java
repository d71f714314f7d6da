/*
 * Draws a monthly expense bar chart on a custom Android View: a centered title and unit line, an X
 * axis with one slot per month, a horizontal average line and one labeled column for each month
 * whose value is above zero. Callers pass an ExpenseRecords and a selected date to setRecords,
 * which picks the state, recomputes the month window so it ends at the selected month, and
 * requests a redraw; setDisplayedMonthNum later resizes that window. The window lives in
 * firstMonthIndex and displayedMonthNum, which onDraw and the draw helpers read, and getTitleRect
 * and getCurveRect recompute all geometry from the view size on each draw.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class ExpenseView extends View {
	private Resources resources;

	/**
	 * Month that ends the displayed window when updateRange runs; only setRecords assigns it.
	 */
	private Calendar selectedDate;

	private ExpenseRecords records = null;

	// displayed range
	private int displayedMonthNum;

	/**
	 * Month index in the form year * 12 + zero-based month, as built by toMonthIndex; the window
	 * covers displayedMonthNum indexes starting here.
	 */
	private int firstMonthIndex;// included in range
	/**
	 * Upper limit used when setDisplayedMonthNum grows the window, so a wider window ends here at
	 * the latest and reaches further back instead.
	 */
	private int lastMonthIndex;// included in range

	private float density;
	private int smallTextSize;
	private int mediumTextSize;
	private int largeTextSize;
	private int margin;
	private int tickLength;
	
	/**
	 * Selects what onDraw renders; setRecords and clearData set it, and any value other than 0 or
	 * 1 draws the chart.
	 */
	private int state;// 0:loading 1:no record 2:normal
	
	public ExpenseView(Context context,AttributeSet set) {
		super(context,set);

		this.density=getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds dp to the nearest pixel; at density 1.5 the text
		// sizes become 15, 18 and 21 and margin becomes 8.
		this.smallTextSize=(int) ( 10*this.density + 0.5f);
		this.mediumTextSize=(int) ( 12*this.density + 0.5f);
		this.largeTextSize=(int) ( 14*this.density + 0.5f);
		this.margin=(int) (5*this.density + 0.5f);
		this.tickLength=(int) (3*this.density + 0.5f);
		
		this.displayedMonthNum = 6;// default displays six months
		this.state=0;
		this.resources = context.getResources();

		// default displays last six months until current month
		this.resetToCurrentMonth();
	}

	public ExpenseView(Context context) {
		super(context);

		this.density=getContext().getResources().getDisplayMetrics().density;
		this.smallTextSize=(int) ( 10*this.density + 0.5f);
		this.mediumTextSize=(int) ( 12*this.density + 0.5f);
		this.largeTextSize=(int) ( 14*this.density + 0.5f);
		this.margin=(int) (5*this.density + 0.5f);
		this.tickLength=(int) (3*this.density + 0.5f);
		
		this.displayedMonthNum = 6;// default displays six months
		this.state=0;
		this.resources = context.getResources();

		// default displays last six months until current month
		this.resetToCurrentMonth();
	}

	public ExpenseView(Context context,
			AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		this.density=getContext().getResources().getDisplayMetrics().density;
		this.smallTextSize=(int) ( 10*this.density + 0.5f);
		this.mediumTextSize=(int) ( 12*this.density + 0.5f);
		this.largeTextSize=(int) ( 14*this.density + 0.5f);
		this.margin=(int) (5*this.density + 0.5f);
		this.tickLength=(int) (3*this.density + 0.5f);
		
		this.displayedMonthNum = 6;// default displays six months
		this.state=0;
		this.resources = context.getResources();

		this.resetToCurrentMonth();
	}

	/**
	 * Only changes the state; nothing is redrawn until something else invalidates the view.
	 */
	public void setNoRecordState(){
		this.state=1;
	}

	/** Drops the records shown and goes back to the loading state until new ones are set. */
	public void clearData(){
		this.records = null;
		this.state=0;
		this.invalidate();
	}
	
	/**
	 * Stores the data and the month the chart should end at, then derives state and range; records
	 * and date must be assigned first because updateRange reads both, and the range is left as it
	 * was when records is null or has no data.
	 */
	public void setRecords(ExpenseRecords records, Calendar date) {
		this.records = records;
		
		this.selectedDate = date;
		
		if(records!=null && records.hasRecord() ){
			this.state=2;
		}else{
			this.state=1;
		}
		
		this.updateRange();
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw title
		this.drawTitle(canvas);

		// Draw scale marks
		this.drawAxes(canvas);

		// Title and axes are drawn in every state, so the frame shows even while loading or empty.
		switch(state){
			case 0:
				this.drawMessage(canvas,R.string.loading);
			break;
			case 1:
				this.drawMessage(canvas,R.string.no_record);
			break;
			// Only state 2 reads records; the axes are drawn a second time so the axis line and
			// ticks lie on top of the columns.
			default:
						//Draw AVG
						this.drawAverage(canvas);
			
						// Draw histogram columns
						this.drawColumns(canvas);
			
						// Draw axes again
						this.drawAxes(canvas);
			break;
		}
	}

	// roll up or down to expected number of months
	public void setDisplayedMonthNum(int monthNum) {
		// Keeps the right end of the window fixed when shrinking and extends it to the right up to
		// lastMonthIndex when growing, then moves firstMonthIndex so the window holds monthNum
		// months. E.g. with first 100 and six months shown, shrinking to 3 keeps the last month at
		// 105 and sets first to 103; growing to 12 with lastMonthIndex 105 clamps 111 to 105 and
		// sets first to 94. Nothing happens when the count is unchanged.
		if (this.displayedMonthNum != monthNum) {
			int lastShownMothIndex;
			if (this.displayedMonthNum > monthNum) {
				lastShownMothIndex = this.firstMonthIndex + this.displayedMonthNum - 1;
			} else {
				lastShownMothIndex = this.firstMonthIndex + monthNum - 1;
				if (lastShownMothIndex > this.lastMonthIndex) {
					lastShownMothIndex = this.lastMonthIndex;
				}
			}

			this.firstMonthIndex = lastShownMothIndex - monthNum + 1;
			this.displayedMonthNum = monthNum;
			this.invalidate();
		}
	}

	// Transfrom given date object to month index
	private int toMonthIndex(Calendar date) {
		// Calendar.MONTH is zero-based, so index / 12 and index % 12 recover the year and month,
		// e.g. 25 gives year 2, month 1.
		return date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH);
	}

	/**
	 * Render methods
	 */

	private void drawMessage(Canvas canvas, int resid) {
		Paint textPaint = this.getMediumTextPaint();

		CharSequence msg = this.resources.getText(resid);
		float textWidth = textPaint.measureText(msg, 0, msg.length());
		// getWidth() / 2 is integer division, so odd widths round down; ascent is negative, so
		// subtracting half of it puts the baseline half a text height below the middle, roughly
		// centering the glyphs.
		float startX = this.getWidth() / 2 - textWidth / 2;
		float startY = this.getHeight() / 2 - textPaint.ascent() / 2;

		canvas.drawText(msg, 0, msg.length(), startX, startY, textPaint);
	}
	
	private void drawAverage(Canvas canvas) {
		// Bars and the average line share one scale: a value equal to the largest expense reaches
		// rect.top and zero sits on rect.bottom, so the line matches the column heights.
		RectF rect = this.getCurveRect();
		
		//Monthly Carbon Average
		float ave = this.records.getExpensePerMonth();
		
		//Average Height
		float aveHeight = ave / records.getLargestExpense() * rect.height();
		
		//AVG line Y
		float aveY = rect.bottom - aveHeight;
		
		//Draw Average
		canvas.drawLine(rect.left, aveY, rect.right - this.margin,
				aveY, this.getAverageLinePaint());
		
		// draw monthly average text
		
		Paint avePaint = new Paint();
		avePaint.setTextSize(this.smallTextSize);
		avePaint.setAntiAlias(true);
		avePaint.setStrokeWidth(1);
		avePaint.setColor(Color.GREEN);

		// The value starts a tickLength past where the line stops, and adding descent puts its
		// baseline slightly below the line.
		float aveTextX = rect.right - this.margin + this.tickLength;
		float aveTextY = aveY + avePaint.descent();

		String value = String.format("%.2f", ave);
		canvas.drawText(value, 0, value.length(), aveTextX, aveTextY,
				avePaint);
		
	}

	/**
	 * Draws one column in 1-based slot position out of displayedMonthNum equal slots, half a slot
	 * wide and centered in it, with its value printed above. E.g. a 600 px wide curve area and six
	 * months give 100 px slots and 50 px columns; position 1 spans left + 25 to left + 75.
	 */
	private void drawColumn(Canvas canvas, int position, float carbon) {
		RectF rect = this.getCurveRect();

		// carbin relative ratio in entire histogram
		float ratio = carbon / this.records.getLargestExpense();

		// carbin absolute length in entire histogram
		float length = rect.height() * ratio;

		// single column width, calculate width column based on columnNumber
		// which is equal with month number
		float columnWidth = rect.width() / this.displayedMonthNum / 2;

		// calculate start position of column, first, find out the center of this position in rect
		// then, replace with left and right border
		float columnX = rect.width() / this.displayedMonthNum;
		// Slot center is left + position * slot - slot / 2, the same x as the ticks in drawAxes,
		// then shifted left by half the column width.
		float columnStartX = rect.left + (position) * columnX
				- columnX / 2 - columnWidth / 2;
		float columnStartY = rect.bottom - length;

		// draw column
		canvas.drawRect(columnStartX, columnStartY, columnStartX + columnWidth,
				rect.bottom, this.getColumnPaint());

		// draw carbon text
		Paint carbonPaint = new Paint();
		carbonPaint.setTextSize(smallTextSize);
		carbonPaint.setAntiAlias(true);
		carbonPaint.setStrokeWidth(1);
		carbonPaint.setColor(Color.WHITE);

		String value = String.format("%.1f", carbon);

		// Label centered over the column, its baseline a margin plus the descent above the column
		// top.
		canvas.drawText(value, 0, value.length(),
				columnStartX + columnWidth / 2 - carbonPaint.measureText(value, 0, value.length())
						/ 2, columnStartY - this.margin - carbonPaint.descent(),
				carbonPaint);
	}

	/**
	 * Walks the window month by month from firstMonthIndex, asking records for each year and
	 * zero-based month and drawing the column at the matching 1-based position.
	 */
	private void drawColumns(Canvas canvas) {
		// iterate months to draw the histogram
		int year = this.firstMonthIndex / 12;
		int month = this.firstMonthIndex % 12;

		for (int i = 1; i <= this.displayedMonthNum; i++) {
			// Wraps after the twelfth month, e.g. a window starting at month 10 visits 10, 11,
			// then 0 of the next year.
			if (month > 11) {
				// month has reached December, continue from January
				month = 0;
				// continue with next year
				year++;
			}
			float carbon = this.records.getExpense(year, month);
			
			// Months with zero or negative expense get no column but still advance month, keeping
			// later columns in their own slots.
			if(0f >= carbon ){
				month++;
				continue;
			}
			
			//At least one record
			this.drawColumn(canvas, i, carbon);

			// next month
			month++;
		}
	}

	/**
	 * Centers the title on a first line and the unit text on a second line below it, inside the
	 * title area.
	 */
	private void drawTitle(Canvas canvas) {
		RectF rect = this.getTitleRect();
		Paint largePaint = this.getLargeTextPaint();
		Paint mediumPaint = this.getSmallTextPaint();
		
		CharSequence chartTitle = this.resources
				.getText(R.string.expense_view_title);

		float chartTitleWidth = largePaint.measureText(chartTitle, 0,
				chartTitle.length());
		float chartTitleStartX = rect.left + (rect.right - rect.left) / 2
				- chartTitleWidth / 2;

		float chartTitleStartY = rect.top - largePaint.ascent();

		canvas.drawText(chartTitle, 0, chartTitle.length(), chartTitleStartX,
				chartTitleStartY, largePaint);
		
		
		CharSequence chartTitle2 = this.resources
				.getText(R.string.expense_unit_with_parenthesis);

		float chartTitle2Width = mediumPaint.measureText(chartTitle2, 0,
				chartTitle2.length());
		float chartTitle2StartX = rect.left + (rect.right - rect.left) / 2
				- chartTitle2Width / 2;

		// Starts from the first baseline (top - ascent), moves down by the large descent and a
		// margin, then by the small text's ascent to reach the second baseline.
		float chartTitle2StartY = rect.top - largePaint.ascent()+largePaint.descent()+this.margin-mediumPaint.ascent();

		canvas.drawText(chartTitle2, 0, chartTitle2.length(), chartTitle2StartX,
				chartTitle2StartY, mediumPaint);
	}

	/**
	 * Draws the X axis with an arrow tip, a tick and a grey gridline at each slot center, a
	 * year-month label under each labeled slot, and the month unit name to the right of the axis.
	 */
	private void drawAxes(Canvas canvas) {
		RectF rect = this.getCurveRect();

		// Draw scale marks
		Path path = new Path();

		Paint paint = this.getMediumCurvePaint();

		// axis X line and line tip
		path.moveTo(rect.left, rect.bottom);
		path.lineTo(rect.right, rect.bottom);
		path.lineTo(rect.right - this.tickLength, rect.bottom - this.tickLength);
		path.moveTo(rect.right, rect.bottom);
		path.lineTo(rect.right - this.tickLength, rect.bottom + this.tickLength);

		// axe X marks
		float markX = (rect.right - rect.left) / this.displayedMonthNum;
		for (int i = 1; i <= this.displayedMonthNum; i++) {
			// Same slot center that drawColumn uses, so the ticks sit under the columns.
			float x = rect.left + markX * i - markX / 2;
			path.moveTo(x, rect.bottom);
			path.lineTo(x, rect.bottom - this.tickLength);
		}

		canvas.drawPath(path, paint);

		// draw tiny lines
		for (int i = 1; i <= this.displayedMonthNum; i++) {
			float x = rect.left + markX * i - markX / 2;
			path.moveTo(x, rect.bottom);
			path.lineTo(x, rect.top);
		}
		// The path is not reset, so this stroke repeats the axis and ticks in the thin grey paint
		// along with the new gridlines.
		canvas.drawPath(path, this.getTinyCurvePaint());

		// axe X mark notes, year-month
		int year = this.firstMonthIndex / 12;
		// Labels use a 1-based month (1 to 12), unlike drawColumns, so the wrap test here is month
		// > 12.
		int month = this.firstMonthIndex % 12 + 1;

		for (int i = 0; i < this.displayedMonthNum; i++) {
			if (month > 12) {
				// month has reached December, continue from January
				month -= 12;
				// continue with next year
				year++;
			}

			// With more than six months only odd months get a label; even ones still advance month
			// so later labels stay aligned with i.
			if(this.displayedMonthNum > 6 && month%2==0){
				//show partial month name to avoid being too crowded
				month++;
				continue;
			}
			
			//mark text
			String text = year + "-" + month;

			float textWidth = this.getSmallTextPaint().measureText(text, 0,
					text.length());
			float textX = rect.left + markX * (i + 1) - markX / 2 - textWidth
					/ 2;
			// Label baseline sits a margin plus one ascent below the axis, inside the band
			// getCurveRect reserves there.
			float textY = rect.bottom + this.margin
					- this.getSmallTextPaint().ascent();

			canvas.drawText(text, 0, text.length(), textX, textY,
					this.getSmallTextPaint());

			// iterate to next month
			month++;
		}

		// axe X unit
		CharSequence axeXUnit = this.resources.getText(R.string.axis_name_month);

		// Placed in the space getCurveRect leaves to the right of rect.right, with its baseline at
		// axis height plus descent.
		float axeXUnitX = rect.right + this.margin;
		float axeXUnitY = rect.bottom + this.getMediumTextPaint().descent();

		canvas.drawText(axeXUnit, 0, axeXUnit.length(), axeXUnitX, axeXUnitY,
				this.getMediumTextPaint());
	}

	/**
	 * Sets the window to end at selectedDate's month and start displayedMonthNum - 1 months
	 * earlier, e.g. selected index 105 with six months gives 100 to 105; without data it leaves
	 * the range alone.
	 */
	private void updateRange() {
		if (this.records != null && this.records.hasRecord()) {
			// range ends at the selected month
			this.lastMonthIndex = this.toMonthIndex(this.selectedDate);
			this.firstMonthIndex = this.lastMonthIndex - this.displayedMonthNum + 1;
		}
	}

	
	/**
	 * Both ends start at the current month index until setRecords supplies a date.
	 */
	private void resetToCurrentMonth() {
		Calendar now = Calendar.getInstance();
		this.firstMonthIndex = this.toMonthIndex(now);
		this.lastMonthIndex = this.firstMonthIndex;
	}

	/**
	 * Each getter builds a new Paint per call, so a caller can change the returned object without
	 * affecting other drawing.
	 */
	private Paint getColumnPaint() {
		Paint columnPaint = new Paint();
		columnPaint.setAntiAlias(true);
		columnPaint.setStyle(Paint.Style.FILL);
		columnPaint.setStrokeWidth(2);
		columnPaint.setColor(0xFFFFD700);
		return columnPaint;
	}

	private Paint getAverageLinePaint() {
		Paint aveLinePaint = new Paint();
		aveLinePaint.setAntiAlias(true);
		aveLinePaint.setStyle(Paint.Style.STROKE);
		aveLinePaint.setStrokeWidth(1);
		aveLinePaint.setColor(Color.GREEN);
		return aveLinePaint;
	}
	
	private Paint getLargeTextPaint() {
		Paint largeTextPaint = new Paint();

		largeTextPaint.setTextSize(this.largeTextSize);
		largeTextPaint.setAntiAlias(true);
		largeTextPaint.setStrokeWidth(1);
		largeTextPaint.setColor(Color.WHITE);
		return largeTextPaint;
	}

	private Paint getMediumTextPaint() {
		Paint largeTextPaint = new Paint();

		largeTextPaint.setTextSize(this.mediumTextSize);
		largeTextPaint.setAntiAlias(true);
		largeTextPaint.setStrokeWidth(1);
		largeTextPaint.setColor(Color.WHITE);
		return largeTextPaint;
	}
	
	private Paint getSmallTextPaint() {
		Paint largeTextPaint = new Paint();

		largeTextPaint.setTextSize(this.smallTextSize);
		largeTextPaint.setAntiAlias(true);
		largeTextPaint.setStrokeWidth(1);
		largeTextPaint.setColor(Color.WHITE);
		return largeTextPaint;
	}

	private Paint getTinyCurvePaint() {
		Paint curvePaint = new Paint();
		curvePaint.setAntiAlias(true);
		curvePaint.setStyle(Paint.Style.STROKE);
		curvePaint.setStrokeWidth(0.3f);
		curvePaint.setColor(Color.GRAY);
		return curvePaint;
	}

	private Paint getMediumCurvePaint() {
		Paint curvePaint = new Paint();
		curvePaint.setAntiAlias(true);
		curvePaint.setStyle(Paint.Style.STROKE);
		curvePaint.setStrokeWidth(2);
		curvePaint.setColor(Color.WHITE);
		return curvePaint;
	}

	/**
	 * Area one margin inside the left, right and top edges, tall enough for a large-text line and
	 * a medium-text line, each followed by a margin.
	 */
	private RectF getTitleRect() {
		RectF titleRect = new RectF();

		Paint largePaint = this.getLargeTextPaint();
		Paint smallPaint = this.getMediumTextPaint();
		

		titleRect.left = this.margin;
		titleRect.right = this.getWidth() - this.margin;
		titleRect.top = this.margin;

		titleRect.bottom = titleRect.top
				+ (largePaint.descent() - largePaint.ascent()) + this.margin
				+ (smallPaint.descent() - smallPaint.ascent())+ 
				+ this.margin;

		return titleRect;
	}

	// default curve area
	private RectF getCurveRect() {
		// Plot area inside the view, recomputed on every call from the current size and text
		// metrics.
		RectF rect = new RectF();

		Paint numPaint = this.getSmallTextPaint();
		Paint textPaint = this.getMediumTextPaint();

		// for Y axe, leave margin for number and text
		String axisName = this.resources.getText(R.string.axis_name_month)
				.toString();
		CharSequence maxYText = "99";
		// Reserves room on the left for two margins and the width of "99" in small text.
		rect.left = this.margin
				+ numPaint.measureText(maxYText, 0, maxYText.length())
				+ this.margin;
		// Reserves room on the right for the month unit label drawn by drawAxes plus two margins.
		rect.right = this.getWidth() - this.margin
				- textPaint.measureText(axisName, 0, axisName.length())
				- this.margin;

		// margin x2 to enlarge display gap, since canvas calculate each graph
		// from top to bottom
		RectF titleRect = this.getTitleRect();
		rect.top = titleRect.bottom + this.margin + this.margin;
		// Leaves one small-text line plus two margins under the axis for the month labels.
		rect.bottom = this.getHeight() - this.margin - (numPaint.descent() - numPaint.ascent())
				- this.margin;
		return rect;
	}
	

}
