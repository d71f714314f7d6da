/*
 * Draws a horizontal row of filled dots, one per page, painting the dot at the selected index
 * white and the others gray. Each constructor converts a 3dp radius and a 15dp spacing into pixels
 * and starts with three dots and index 0 selected. onMeasure asks for just enough room for the row
 * plus padding unless the parent fixes the size. onDraw centres the row and narrows the spacing
 * when the view is too small. selectNext and selectPrevious wrap around the ends, and every setter
 * triggers a redraw.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

public class NavigationChain extends View{

	private String tag = "NavigationChain";
	/**
	 * Display scale factor in pixels per dp, read once in the constructor and used to convert the
	 * dp sizes below.
	 */
	private float density;
	private Paint activePaint;
	private Paint inactivePaint;
	
	private int radioRadiu;		//将radio简化为圆形。radioRadiu为radioButton的半径，单位(px)
	/**
	 * Pixel distance between the centres of neighbouring dots; onDraw treats it as an upper limit
	 * and may draw the dots closer.
	 */
	private int radioSpacing;	
	private int radioNum;
	private int selection;
	
	
	public NavigationChain(Context context) {
		super(context);
		density = getContext().getResources().getDisplayMetrics().density;
		activePaint = new Paint();
		activePaint.setAntiAlias(true);		//抗锯齿
		activePaint.setStyle(Style.FILL);
		activePaint.setColor(Color.WHITE);
		inactivePaint = new Paint();
		inactivePaint.setAntiAlias(true);
		inactivePaint.setStyle(Style.FILL);
		inactivePaint.setColor(Color.GRAY);
		// Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.0, 6.5 becomes
		// 6, and at density 1.5, 4.5 + 0.5 becomes 5.
		radioRadiu = (int) (3 * density + 0.5f);
		radioSpacing = (int) (15 * density + 0.5f);
		
		radioNum = 3;
		selection = 0;
	}

	/**
	 * Constructor used for XML inflation; attrs are passed only to View, and no custom attributes
	 * are read.
	 */
	public NavigationChain(Context context, AttributeSet attrs){
		super(context, attrs);
		density = getContext().getResources().getDisplayMetrics().density;
		activePaint = new Paint();
		activePaint.setAntiAlias(true);		//抗锯齿
		activePaint.setStyle(Style.FILL);
		activePaint.setColor(Color.WHITE);
		inactivePaint = new Paint();
		inactivePaint.setAntiAlias(true);
		inactivePaint.setStyle(Style.FILL);
		inactivePaint.setColor(Color.GRAY);
		radioRadiu = (int) (3 * density + 0.5f);
		radioSpacing = (int) (15 * density + 0.5f);
		
		radioNum = 3;
		selection = 0;
	}
	
	public NavigationChain(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = getContext().getResources().getDisplayMetrics().density;
		activePaint = new Paint();
		activePaint.setAntiAlias(true);		//抗锯齿
		activePaint.setStyle(Style.FILL);
		activePaint.setColor(Color.WHITE);
		inactivePaint = new Paint();
		inactivePaint.setAntiAlias(true);
		inactivePaint.setStyle(Style.FILL);
		inactivePaint.setColor(Color.GRAY);
		radioRadiu = (int) (3 * density + 0.5f);
		radioSpacing = (int) (15 * density + 0.5f);
		
		radioNum = 3;
		selection = 0;
	}
	
    /**
     * EXACTLY returns the parent's size; otherwise the size is one dot diameter plus vertical
     * padding, capped by the spec size under AT_MOST and left uncapped under UNSPECIFIED.
     */
    private int measureHeight(int measureSpec){
    	int specMode = MeasureSpec.getMode(measureSpec);  
        int specSize = MeasureSpec.getSize(measureSpec);  
        int result;
        if (specMode == MeasureSpec.EXACTLY){  
            result = specSize;  
        }else{  
            result = radioRadiu * 2 + getPaddingTop() + getPaddingBottom();    
            if (specMode == MeasureSpec.AT_MOST){  
                result = Math.min(result, specSize);  
            }  
        }  
        return result;  
    }
    
    private int measureWidth(int measureSpec){
    	int specMode = MeasureSpec.getMode(measureSpec);  
        int specSize = MeasureSpec.getSize(measureSpec);  
        int result;
        if (specMode == MeasureSpec.EXACTLY){  
            result = specSize;  
        }else{  
        	// The row spans (n - 1) centre-to-centre gaps plus one diameter, e.g. 3 dots with
        	// spacing 30 and radius 6 give 60 + 12 = 72 px before horizontal padding.
        	result = radioSpacing * (radioNum - 1) + radioRadiu * 2
        			+ getPaddingLeft() + getPaddingRight();
            
            if (specMode == MeasureSpec.AT_MOST){  
                result = Math.min(result, specSize);  
            }  
        }  
        return result;  
    	
    }
    
    /****
     * 选中下一个radioButton
     */
    public void selectNext() {
    	selection++;
    	// The modulo wraps the last index back to 0, e.g. with 3 dots, 2 becomes 3 and then 0.
    	selection = selection % radioNum;
    	invalidate();
    }
    
    /****
     * 选中前一个radioButton
     */
    public void selectPrevious() {
    	selection--;
    	// Stepping back from index 0 wraps to the last dot.
    	if(selection < 0) 
    		selection = radioNum - 1;
    	invalidate();
    }
    
	public int getRadioNum() {
		return radioNum;
	}


	public int getRadioRadiu() {
		return radioRadiu;
	}

	public int getRadioSpacing() {
		return radioSpacing;
	}


	public int getSelection() {
		return selection;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int cy = getHeight() / 2;
		// 半径不超过视图高度的一半
		int s = (cy > radioRadiu) ? radioRadiu : cy;
		int marginL = getPaddingLeft();
		int marginR = getPaddingRight();
		int sp = radioSpacing;
		// Here cx temporarily holds the full width the row needs, not a centre coordinate.
		int cx = marginL + marginR + s * 2 + 
				(radioNum - 1) * sp;
		// 宽度有富余时水平居中
		if(cx  < getWidth()){
			// Surplus width is split evenly between the two sides, e.g. a 200 px view and a 72 px
			// row add 64 px to each margin.
			marginL = marginL + (getWidth() - cx) / 2;
			marginR = marginR + (getWidth() - cx) / 2;
		}
		
		// From here on, cx is the x centre of the first dot.
		cx = marginL + s;
		if(radioNum > 1){
			// The gap is recomputed from the width left between the first and last centres and
			// capped at radioSpacing, e.g. width 60, no padding and s 6 give (60 - 12) / 2 = 24.
			// The radioNum > 1 guard keeps a single dot from dividing by zero.
			sp = (getWidth() - marginL - marginR -  2 * s) / (radioNum - 1);
			sp = Math.min(radioSpacing, sp);
		}
		for(int ra=0; ra<radioNum; ra++){
			if (ra == selection)
				canvas.drawCircle(cx + ra * sp, cy, s, activePaint);
			else
				canvas.drawCircle(cx + ra * sp, cy, s, inactivePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), 
                measureHeight(heightMeasureSpec));
	}

	public void setRadioNum(int radioNum) {
		this.radioNum = radioNum;
		// A new dot count changes the desired width, so layout is requested before the redraw.
		requestLayout();
		invalidate();
	}

	public void setRadioRadiu(int radioRadiu) {
		this.radioRadiu = radioRadiu;
		invalidate();
	}

	public void setRadioSpacing(int radioSpacing) {
		this.radioSpacing = radioSpacing;
		invalidate();
	}

	public void setSelection(int selection) {
		// The value is stored as given, and onDraw highlights the dot whose index equals it.
		this.selection = selection;
		invalidate();
	}
	
	


}
