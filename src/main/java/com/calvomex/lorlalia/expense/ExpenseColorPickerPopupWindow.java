/*
 * Shows a dimmed, focusable popup holding a grid of color swatches, one per entry in the
 * ExpenseTypeColorManager pool, and hands the tapped color to the subclass's pickColor before
 * closing. The constructor only inflates the layout and sets window attributes. The grid gets its
 * PaneAdapter only when loadPanes is called, so until then it shows no swatches.
 */
package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.calvomex.lorlalia.R;

/**
 * A color picker popup window
 */
public abstract class ExpenseColorPickerPopupWindow extends PopupWindow {
	private static final String _TAG = "ExpenseColorPickerPopupWindow";

	private Context mContext = null;
	
	private View mPopupLayout = null;

	public ExpenseColorPickerPopupWindow(Context context) {
		super(context);
		mContext = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPopupLayout = inflater.inflate(R.layout.expense_type_color_list, null);
		setContentView(mPopupLayout);
		
		setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0xe0000000);	
		setBackgroundDrawable(dw);
	     
	    // Making the popup focusable lets it take input focus and key events away from the window
	    // beneath it.
	    setFocusable(true); 
	}
	
	public void loadPanes() {
		Log.v(_TAG, "load color panes");
		GridView gvPanes = (GridView) mPopupLayout.findViewById(R.id.gv_panes);
		gvPanes.setAdapter(new PaneAdapter(mContext));
	}
	
	protected abstract void pickColor(int color);
	
	private View.OnClickListener mPickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every click closes the popup, but only an ExpenseColorPane reaches pickColor; any
			// other view just logs a warning.
			if (v instanceof ExpenseColorPane) {
				ExpenseColorPane myCp = (ExpenseColorPane) v;
				pickColor(myCp.getColor()); 
			} else {
				Log.w(_TAG, "Not an instance of ExpenseColorPane as expected!");
			}
			ExpenseColorPickerPopupWindow.this.dismiss();
		}

	};

	/**
	 * The item count is the color pool size, and swatches are built from position alone, which is
	 * why getItem and getItemId can return null and 0.
	 */
	public class PaneAdapter extends BaseAdapter {
	    private Context mContext;
	    private float DENSITY_SCALE = (float) 1.0;

	    public PaneAdapter(Context c) {
	        mContext = c;
	        DENSITY_SCALE = c.getResources().getDisplayMetrics().density;
	    }

	    @Override
	    public int getCount() {
	        return ExpenseTypeColorManager.poolSize();
	    }

	    @Override
	    public Object getItem(int position) {
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ExpenseColorPane colorPane;
	        // A recycled pane already has its size, padding and click listener, so only its color
	        // is reset for the new position.
	        if (convertView == null) {  // if it's not recycled, initialize some attributes
	            colorPane = new ExpenseColorPane(mContext);
	            
	            // Converts 50 dp to pixels, rounded to the nearest pixel: at density 1.5 this
	            // gives (int)(75 + 0.5) = 75, and the 8 dp padding gives (int)(12 + 0.5) = 12.
	            int w = (int)(50*DENSITY_SCALE+0.5f);
	            int h = (int)(50*DENSITY_SCALE+0.5f);
	            colorPane.setLayoutParams(new AbsListView.LayoutParams(w, h));
	            
	            int p = (int)(8*DENSITY_SCALE+0.5f);
	            colorPane.setPadding(p, p, p, p);
	            
	            colorPane.setColor(ExpenseTypeColorManager.getColor(position));
	            
	            colorPane.setOnClickListener(mPickListener);
	            
	        } else {
	            colorPane = (ExpenseColorPane) convertView;
	            colorPane.setColor(ExpenseTypeColorManager.getColor(position));
	        }

	        return colorPane;
	    }

	}
	
}
