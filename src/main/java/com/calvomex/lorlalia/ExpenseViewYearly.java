/*
 * Draws a yearly expense bar chart on a custom Android View: a title and unit line, an X axis with
 * one slot per year, an average line and a labeled column for each year whose total is above zero.
 * setExpenseRecords stores the records, chooses the state and recomputes the year range from the
 * first and last record dates before requesting a redraw. The range is held in firstYear and
 * yearCount, which onDraw and the draw helpers read; it starts as the three years ending at the
 * current year. The helpers that read records return early when no records with data are set.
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

public class ExpenseViewYearly extends View {
	private Resources resources;

	private ExpenseRecords records = null;

	// displayed range
	private int yearCount;

	/**
	 * First year of the range; yearCount consecutive years starting here each get one slot.
	 */
	private int firstYear;// included in range

	private float density;
	private int smallTextSize;
	private int mediumTextSize;
	private int largeTextSize;
	private int margin;//5dp in screen
	private int tickLength;
	
	/**
	 * 0 draws the loading message, 1 the no-record message, anything else the chart; set by
	 * setExpenseRecords and clearData.
	 */
	private int state;// 0:loading 1:no record 2:normal
	
	public ExpenseViewYearly(Context context,AttributeSet set) {
		super(context,set);

		this.density=getContext().getResources().getDisplayMetrics().density;
		// Sizes are dp rounded to whole pixels; density 2 gives margin 10 and tickLength 6.
		this.smallTextSize=(int) ( 10*this.density + 0.5f);
		this.mediumTextSize=(int) ( 12*this.density + 0.5f);
		this.largeTextSize=(int) ( 14*this.density + 0.5f);
		this.margin=(int) (5*this.density + 0.5f);
		this.tickLength=(int) (3*this.density + 0.5f);
		
		this.state=0;
		this.resources = context.getResources();

		// default displays last three years until current year
		this.resetToCurrentYear();
	}

	public ExpenseViewYearly(Context context) {
		super(context);

		this.density=getContext().getResources().getDisplayMetrics().density;
		this.smallTextSize=(int) ( 10*this.density + 0.5f);
		this.mediumTextSize=(int) ( 12*this.density + 0.5f);
		this.largeTextSize=(int) ( 14*this.density + 0.5f);
		this.margin=(int) (5*this.density + 0.5f);
		this.tickLength=(int) (3*this.density + 0.5f);
		
		this.state=0;
		this.resources = context.getResources();

		// default displays last three years until current year
		this.resetToCurrentYear();
	}

	public ExpenseViewYearly(Context context,
			AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		this.density=getContext().getResources().getDisplayMetrics().density;
		this.smallTextSize=(int) ( 10*this.density + 0.5f);
		this.mediumTextSize=(int) ( 12*this.density + 0.5f);
		this.largeTextSize=(int) ( 14*this.density + 0.5f);
		this.margin=(int) (5*this.density + 0.5f);
		this.tickLength=(int) (3*this.density + 0.5f);
		
		this.state=0;
		this.resources = context.getResources();

		this.resetToCurrentYear();
	}

	/**
	 * Only sets the state; the view redraws only after something else invalidates it.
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
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw title
		this.drawTitle(canvas);

		// Draw scale marks
		this.drawAxes(canvas);

		// Title and axes appear in every state; in the chart state the axes are drawn again after
		// the columns so they stay on top.
		switch(state){
			case 0:
				this.drawMessage(canvas,R.string.loading);
			break;
			case 1:
				this.drawMessage(canvas,R.string.no_record);
			break;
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

	/**
	 * Render methods
	 */

	private void drawMessage(Canvas canvas, int resid) {
		Paint textPaint = this.getMediumTextPaint();

		CharSequence msg = this.resources.getText(resid);
		float textWidth = textPaint.measureText(msg, 0, msg.length());
		float startX = this.getWidth() / 2 - textWidth / 2;
		float startY = this.getHeight() / 2 - textPaint.ascent() / 2;

		canvas.drawText(msg, 0, msg.length(), startX, startY, textPaint);
	}
	
	private void drawAverage(Canvas canvas) {
		// Returns without drawing when records are absent or hold no data, so a call outside state
		// 2 does nothing.
		if(this.records==null || !this.records.hasRecord()){
			return;
		}
		
		// Average height is scaled by the largest yearly total, the same scale drawColumn uses, so
		// the line matches the column tops.
		RectF rect = this.getCurveRect();
		
		//Yearly Carbon Average
		float ave = this.records.getExpensePerYear();
		
		//Average Height
		float aveHeight = ave / records.getLargestExpenseYearly() * rect.height();
		
		//AVG line Y
		float aveY = rect.bottom - aveHeight;
		
		//Draw Average
		canvas.drawLine(rect.left, aveY, rect.right - this.margin,
				aveY, this.getAverageLinePaint());
		
		// draw yearly average text
		Paint avePaint = new Paint();
		avePaint.setTextSize(this.smallTextSize);
		avePaint.setAntiAlias(true);
		avePaint.setStrokeWidth(1);
		avePaint.setColor(Color.GREEN);

		float aveTextX = rect.right - this.margin + this.tickLength;
		float aveTextY = aveY + avePaint.descent();

		// Whole-number format, so an average of 1234.6 prints as 1235.
		String value = String.format("%.0f", ave);
		canvas.drawText(value, 0, value.length(), aveTextX, aveTextY,
				avePaint);
		
	}

	/**
	 * Draws the column for 1-based slot position out of yearCount slots, half a slot wide and
	 * centered; e.g. a 450 px curve area and three years give 150 px slots and 75 px columns, and
	 * position 2 spans left + 187.5 to left + 262.5.
	 */
	private void drawColumn(Canvas canvas, int position, float carbon) {
		if(this.records==null || !this.records.hasRecord()){
			return;
		}
		
		RectF rect = this.getCurveRect();

		// carbin relative ratio in entire histogram
		float ratio = carbon / this.records.getLargestExpenseYearly();

		// carbin absolute length in entire histogram
		float length = rect.height() * ratio;

		// single column width, calculate width column based on column number
		float columnWidth = rect.width() / this.yearCount / 2;

		// calculate start position of column, first, find out the center of this position in rect
		// then, replace with left and right border
		float columnX = rect.width() / this.yearCount;
		// Slot center matches the tick x in drawAxes.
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

		String value = String.format("%.0f", carbon);

		// Value centered over the column, with its baseline a margin plus the descent above the
		// top.
		canvas.drawText(value, 0, value.length(),
				columnStartX + columnWidth / 2 - carbonPaint.measureText(value, 0, value.length())/ 2, 
				columnStartY - this.margin - carbonPaint.descent(),carbonPaint);
	}

	/**
	 * Queries the total for each year in the range in order and draws those above zero; years
	 * without a positive total leave their slot empty.
	 */
	private void drawColumns(Canvas canvas) {
		if(this.records==null || !this.records.hasRecord()){
			return;
		}
		
		// iterate years to draw the histogram
		for (int i = 1; i <= this.yearCount; i++) {
			// Slot i, counted from 1, shows year firstYear + i - 1.
			float carbon = this.records.getExpenseYearly(this.firstYear + i - 1);
			
			if(0f >= carbon ){
				continue;
			}
			
			//At least one record
			this.drawColumn(canvas, i, carbon);
		}
	}

	/**
	 * Title on the first line and unit text centered on a second line below, both within
	 * getTitleRect.
	 */
	private void drawTitle(Canvas canvas) {
		RectF rect = this.getTitleRect();
		Paint largePaint = this.getLargeTextPaint();
		Paint mediumPaint = this.getSmallTextPaint();
		
		CharSequence chartTitle = this.resources
				.getText(R.string.expense_view_yearly_title);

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

		// Second baseline: below the first line's descent and a margin, then down by the small
		// text's ascent.
		float chartTitle2StartY = rect.top - largePaint.ascent()+largePaint.descent()+this.margin-mediumPaint.ascent();

		canvas.drawText(chartTitle2, 0, chartTitle2.length(), chartTitle2StartX,
				chartTitle2StartY, mediumPaint);
	}

	/**
	 * Axis with an arrow tip, ticks and grey gridlines at each slot center, a year label under
	 * every slot and the year unit name past the right end.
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
		float markX = (rect.right - rect.left) / this.yearCount;
		for (int i = 1; i <= this.yearCount; i++) {
			float x = rect.left + markX * i - markX / 2;
			path.moveTo(x, rect.bottom);
			path.lineTo(x, rect.bottom - this.tickLength);
		}

		canvas.drawPath(path, paint);

		// draw tiny lines
		for (int i = 1; i <= this.yearCount; i++) {
			float x = rect.left + markX * i - markX / 2;
			path.moveTo(x, rect.bottom);
			path.lineTo(x, rect.top);
		}
		// The same path still holds the axis and ticks, so they are stroked again in thin grey
		// along with the gridlines.
		canvas.drawPath(path, this.getTinyCurvePaint());

		// Every year is labeled; unlike the monthly chart, no labels are skipped.
		for (int i = 0; i < this.yearCount; i++) {
			//mark text
			String text = String.valueOf(this.firstYear+i);

			float textWidth = this.getSmallTextPaint().measureText(text, 0,
					text.length());
			float textX = rect.left + markX * (i + 1) - markX / 2 - textWidth / 2;
			float textY = rect.bottom + this.margin - this.getSmallTextPaint().ascent();

			canvas.drawText(text, 0, text.length(), textX, textY,
					this.getSmallTextPaint());
		}

		// axe X unit
		CharSequence axeXUnit = this.resources.getText(R.string.axis_name_year);

		// The unit label sits in the right margin that getCurveRect leaves beyond rect.right.
		float axeXUnitX = rect.right + this.margin;
		float axeXUnitY = rect.bottom + this.getMediumTextPaint().descent();

		canvas.drawText(axeXUnit, 0, axeXUnit.length(), axeXUnitX, axeXUnitY,
				this.getMediumTextPaint());
	}

	/**
	 * The range runs from the first record's year to the last record's year, widened to at least
	 * three years; without data the previous range stays.
	 */
	private void updateRange() {
		if (this.records != null && this.records.hasRecord()) {
			int maxYear = this.records.getLastDate().get(Calendar.YEAR);
			
			// range starts at the year of the first record
			this.firstYear = this.records.getFirstDate().get(Calendar.YEAR);

			// default shows 3 years at least
			int lastIndex=maxYear;
			// A span shorter than three years is padded forward: first and last record both in
			// year Y give Y to Y + 2 and yearCount 3, while Y to Y + 4 keeps yearCount 5.
			if (lastIndex - this.firstYear < 2) {
				lastIndex = this.firstYear + 2;
			}
			
			this.yearCount=lastIndex-this.firstYear + 1;
		}
	}

	
	/**
	 * Default range is the current year and the two before it.
	 */
	private void resetToCurrentYear() {
		Calendar now = Calendar.getInstance();
		
		this.firstYear = now.get(Calendar.YEAR)-2;
		this.yearCount = 3;
	}

	/**
	 * The Paint getters return a fresh Paint on every call.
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
	 * Title area one margin in from the left, right and top, sized for a large line and a medium
	 * line with a margin after each.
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
		// Plot area rebuilt from the current size and text metrics on each call.
		RectF rect = new RectF();

		Paint numPaint = this.getSmallTextPaint();
		Paint textPaint = this.getMediumTextPaint();

		// for Y axe, leave margin for number and text
		String axisName = this.resources.getText(R.string.axis_name_year)
				.toString();
		CharSequence maxYText = "99";
		// Left room for "99" in small text between two margins.
		rect.left = this.margin
				+ numPaint.measureText(maxYText, 0, maxYText.length())
				+ this.margin;
		// Right room for the year unit label plus two margins.
		rect.right = this.getWidth() - this.margin
				- textPaint.measureText(axisName, 0, axisName.length())
				- this.margin;

		// margin x2 to enlarge display gap, since canvas calculate each graph
		// from top to bottom
		RectF titleRect = this.getTitleRect();
		rect.top = titleRect.bottom + this.margin + this.margin;
		// Bottom room for one small-text line and two margins, used by the year labels.
		rect.bottom = this.getHeight() - this.margin - (numPaint.descent() - numPaint.ascent())
				- this.margin;
		return rect;
	}

	/**
	 * Stores records, sets state 2 only when they hold data and 1 otherwise, then recomputes the
	 * range and redraws; records must be assigned before updateRange, which reads them.
	 */
	public void setExpenseRecords(ExpenseRecords records) {
		this.records = records;
		
		if(records!=null && records.hasRecord() ){
			this.state=2;
		}else{
			this.state=1;
		}
		
		this.updateRange();
		this.invalidate();
	}
}
