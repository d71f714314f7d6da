package com.ly.adpoymer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ly.adpoymer.R;

//Custom view class extended from the Imageview class
@SuppressLint("AppCompatCustomView")
public class LyCustomImageView extends ImageView {

    //attribute for holding the height value to width value ratio
    private float ratio = 1f;

    //Constructor
    public LyCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    //Constructor with default style
    public LyCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    //Constructor without attributes
    public LyCustomImageView(Context context) {
        super(context);
    }

    //Method for getting the value of the ratio attribute
    private void readAttributes(Context context, AttributeSet attrs) {

        //all attributes are stored in a TypedArray. So we are getting the array of attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customImageView);

        //get the value of ratio attribute from the array. This value will be used in the setting the view.
        ratio = typedArray.getFloat(R.styleable.customImageView_ratio, 1f);

        //After reading the attributes the array must be recycled.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec); //get width size
        int height = (int) (width * ratio); //compute the height by ratio*width
        int heightMs = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY); // convert the height in the measure spec type
        super.onMeasure(widthMeasureSpec, heightMs); //set the width and height of the view
    }
}
