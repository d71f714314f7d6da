/*
 * Gets its data through setDataSource and redraws when the data is set or the display mode is
 * toggled. onLayout fits a square pie area into the view, and drawPieSlices first fills the
 * slices, then places one label per type at the middle angle of its slice. Each label shows whole
 * yuan or a percentage, depending on the display mode. When there is no data, a centered message
 * is drawn instead and no redraw is scheduled.
 */
package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.calvomex.lorlalia.R;

import java.util.Set;

/**
 * Draws one pie slice per expense type from an ExpenseStatistics. While there is data it schedules a
 * redraw every 10 seconds.
 */
public class ExpensePieChartView extends View implements Handler.Callback {
	/**
	 * The field initializer runs after the View constructor has stored the context, so getContext
	 * is usable here.
	 */
	private float density = getContext().getResources().getDisplayMetrics().density;

	private Paint titlePaint = new Paint();
	private Paint labelPaint = new Paint();
	private Paint centerPaint = new Paint();
	private Paint outlinePaint = new Paint();
	private Paint fillPaint = new Paint();

	private RectF pieBounds = new RectF();

	/**
	 * Converts dp to pixels and rounds: at density 2.0, 10 dp gives 20.5, which becomes 20 px.
	 */
	private int titleSize = (int) (10 * density + 0.5f);
	private int labelSize = (int) (12 * density + 0.5f);
	private int centerSize = (int) (14 * density + 0.5f);
	private int padding = (int) (5 * density + 0.5f);
	private Resources resources;

	private int REFRESH_RATE = 1000 * 10;
	/**
	 * The handler is bound to the looper of the thread that creates the view and calls
	 * handleMessage on it.
	 */
	private Handler redrawHandler = new Handler(this);

	private ExpenseStatistics dataSource = null;
	private int displayMode = DSP_MODE_COST;

	private static final int DSP_MODE_COST = 1;
	private static final int DSP_MODE_PROPORTION = 2;

	public ExpensePieChartView(Context context) {
		super(context);
		initPaints(context);
	}

	public ExpensePieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public ExpensePieChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	/**
	 * Cost mode rounds to whole yuan. Proportion mode turns 30 out of 120 into "25.0%". Any other
	 * mode shows "?".
	 */
	private String formatValue(long typeId) {
		String text = "?";
		switch (displayMode) {
		case DSP_MODE_COST:
			text = "" + String.format("%.0f", dataSource.getExpense(typeId))
					+ resources.getText(R.string.yuan_str);
			break;
		case DSP_MODE_PROPORTION:
			float total = dataSource.getExpenseSum();
			float proportion = dataSource.getExpense(typeId) / total;
			text = String.format("%.1f%%", proportion * 100);
			break;
		}
		
		return text;
	}

	private void initPaints(Context context) {
		resources = context.getResources();

		titlePaint.setTextSize(titleSize);
		titlePaint.setAntiAlias(true);
		titlePaint.setStrokeWidth(1f);
		titlePaint.setColor(Color.WHITE);
		
		labelPaint.setTextSize(labelSize);
		labelPaint.setAntiAlias(true);
		labelPaint.setStrokeWidth(1f);
		labelPaint.setColor(Color.WHITE);
		
		centerPaint.setTextSize(centerSize);
		centerPaint.setAntiAlias(true);
		centerPaint.setStrokeWidth(1f);
		centerPaint.setColor(Color.WHITE);

		outlinePaint.setAntiAlias(true);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setStrokeWidth(0.75f);

		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		// This color is only a starting value, because drawPieSlices sets each slice's type color
		// before drawing it.
		fillPaint.setColor(0x88FF0000);
		fillPaint.setStrokeWidth(0.5f);
	}

	private void drawPieSlices(Canvas canvas) {
		// Both coordinates come out as the center of pieBounds, since bottom minus half the height
		// equals top plus half the height.
		float centerX = pieBounds.left + pieBounds.width() / 2;
		float centerY = pieBounds.bottom - pieBounds.height() / 2;
		float currPointDegree = 0;
		Set<Long> types = dataSource.getTypes();
		float total = dataSource.getExpenseSum();
		//画馅饼
		for (long typeId : types) {
			// Angles are in degrees, measured clockwise from three o'clock. Expenses of 30 and 90
			// out of 120 give sweeps of 90 and 270 degrees.
			float sweepDegree = (dataSource.getExpense(typeId) / total) * 360;
			fillPaint.setColor(dataSource.getTypeColor(typeId));
			canvas.drawArc(pieBounds, currPointDegree, sweepDegree, true, fillPaint);
			canvas.drawArc(pieBounds, currPointDegree, sweepDegree, true, outlinePaint);
			
			currPointDegree += sweepDegree;
		}

		//标签
		RectF lastLabel = new RectF();
		float hb = labelPaint.descent() - labelPaint.ascent();
		for (long typeId : types) {
			float percent = (dataSource.getExpense(typeId) / total);
			float subSweepDegree = percent * 360;
			String label = formatValue(typeId);
			
			// This is the slice's middle angle in degrees, converted with Math.toRadians below.
			float pathRadians = (currPointDegree + subSweepDegree / 2);
			float pieRadius = pieBounds.width() * 2 / 3f;
			float hb2 = 2 * hb;
			double sx = Math.cos(Math.toRadians(pathRadians));
			double sy = Math.sin(Math.toRadians(pathRadians));

			double shift = 0.5;
			// A shift of 0.5 places the label at width/3 from the center. For a 300 px pie of
			// radius 150, that is 100 px out.
			float x = (float) (centerX + sx * pieRadius * shift);
			float y = (float) (centerY + sy * pieRadius * shift);
			float w = labelPaint.measureText(label, 0, label.length());
			x = x - w / 2;
			RectF curLabel = new RectF(x, y, x + w, y + hb);
			// Labels are only checked against the previous one. On overlap, the label moves
			// outward by one more text height (hb2 times 0.5).
			if (lastLabel.intersects(curLabel.left, curLabel.top, curLabel.right, curLabel.bottom)) {
				x = (float) (centerX + sx * (pieRadius + hb2) * shift);
				y = (float) (centerY + sy * (pieRadius + hb2) * shift);
				x = x - w / 2;
			}

			lastLabel.set(x, y, x + w, y + hb);
			canvas.drawText(label, x, y, labelPaint);
			currPointDegree += subSweepDegree;
		}
	}
	
	private void drawCenterText(Canvas canvas, int resId) {
		CharSequence text = resources.getText(resId);
		float w = labelPaint.measureText(text, 0, text.length());
		float x = getWidth() / 2 - w / 2;
		// ascent is negative, so the baseline lands half the text's ascent below the middle, which
		// roughly centers the text vertically.
		float y = getHeight() / 2 - labelPaint.ascent() / 2;
		canvas.drawText(text, 0, text.length(), x, y, labelPaint);
	}
	
	public void toggleDisplayMode() {
		if (displayMode == DSP_MODE_COST)
			displayMode = DSP_MODE_PROPORTION;
		else
			displayMode = DSP_MODE_COST;
		// postInvalidate can be called from any thread, unlike the invalidate in setDataSource.
		postInvalidate();
	}

	public void setDataSource(ExpenseStatistics aDataSource) {
		dataSource = aDataSource;
		invalidate();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Clears any other pending redraw messages, so that several draws in a row collapse into a
		// single refresh.
		redrawHandler.removeMessages(1);
		postInvalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (dataSource == null || dataSource.getTypeCount() == 0) {
			drawCenterText(canvas, R.string.no_expense_record);
		} else {
			drawPieSlices(canvas);
			// Every draw with data queues the next refresh, and this loop keeps running until the
			// data becomes empty.
			redrawHandler.sendEmptyMessageDelayed(1, REFRESH_RATE);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			pieBounds.left = padding;
			pieBounds.right = getWidth() - padding;
			pieBounds.top = padding;
			pieBounds.bottom = getHeight() - padding - padding;
			// Trims the longer side so the pie area is square and centered. For bounds of 300 by
			// 200, diff is 100, so left moves in by 50 and right moves in by 50.
			float diff = pieBounds.width() - pieBounds.height();
			if (diff > 0) {
				pieBounds.left += diff / 2;
				pieBounds.right -= diff / 2;
			} else {
				pieBounds.top -= diff / 2;
				pieBounds.bottom += diff / 2;
			}
		}
	}
}
