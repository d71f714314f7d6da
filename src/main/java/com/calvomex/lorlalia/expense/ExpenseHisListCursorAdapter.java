/*
 * Fills each row of an expense list from a cursor, using fixed column indexes 1 to 4 for
 * timestamp, amount, type id and description. getView lets SimpleCursorAdapter create or recycle
 * the row and apply its from/to binding. It then looks up the child views, fills them through
 * setFieldValues, and applies the striped background, the selection highlight and the fold state.
 * The selected position and the expanded flag are plain adapter state. The setters do not notify
 * the list, so new values take effect the next time rows are bound. Type names and colors come
 * from an ExpenseTypes that is loaded in the constructor and in reloadExpenseTypes.
 */
package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.RecordFormater;

import java.util.Calendar;

public class ExpenseHisListCursorAdapter extends SimpleCursorAdapter {
  private static final String _TAG = "ExpenseHisListCursorAdapter";
  /**
   * -1 means no row is selected; getView and isSelectedPosition compare it with non-negative list
   * positions, so -1 never matches.
   */
  private int mSelectedItemPos = -1;
  private boolean mExpanded;
  int mDefColor       = 0xFFCCCCCC;
  int mHighLightColor = 0xFF00FF00;

  /**
   * Null whenever load() failed; setFieldValues then shows the unknown-type text and white instead
   * of looking up the type.
   */
  protected  ExpenseTypes mExpTypes;
  private Context mContext;

  public ExpenseHisListCursorAdapter(Context context, int layout, Cursor c,
      String[] from, int[] to) {
    super(context, layout, c, from, to);
    mExpTypes = new ExpenseTypes(context);
    if (!mExpTypes.load())
      mExpTypes = null;
    mContext = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The superclass builds a new row or reuses convertView, and applies the from/to column
    // binding before the fields below are overwritten.
    View v = super.getView(position, convertView, parent);
    if (v == null) {
      Log.w(_TAG, "the new view created by me is null");
      return null;
    }

    // A new holder is built on every call and is not stored on the view, so the findViewById
    // lookups run for each bound row.
    ViewDataHolder vdHolder = new ViewDataHolder();
    vdHolder.cp_exp_color_pane   = (ExpenseColorPane) v.findViewById(R.id.cp_exp_color_pane);
    vdHolder.tv_expense_date     = (TextView) v.findViewById(R.id.expense_date);
    vdHolder.tv_expense_yuan     = (TextView) v.findViewById(R.id.expense_yuan);
    vdHolder.tv_expense_type     = (TextView) v.findViewById(R.id.expense_type);
    vdHolder.tv_expense_time     = (TextView) v.findViewById(R.id.expense_time);
    vdHolder.tv_expense_memo_prompt = (TextView) v.findViewById(R.id.expense_memo_prompt);
    vdHolder.tv_expense_desc     = (TextView) v.findViewById(R.id.expense_desc);

    // On failure the row keeps only what the superclass bound, with no stripe, highlight or fold
    // applied.
    boolean fieldValuesOK = setFieldValues(position, vdHolder);
    if (!fieldValuesOK) {
      Log.e(_TAG, "Failed to set the field values for item at position " + position);
      return v;
    }

    // Even positions get a transparent background and odd ones the striped drawable; for example,
    // position 3 gets odd_list_item_background.
    if (position % 2 == 0) {
        v.setBackgroundColor(Color.TRANSPARENT);
    } else {
        v.setBackgroundResource(R.drawable.odd_list_item_background);
    }


    // This runs after the stripe step, so the selected row's background replaces the stripe,
    // whatever its parity.
    if (position == mSelectedItemPos) {
      v.setBackgroundResource(R.drawable.selected_list_item_background);
      vdHolder.highLight();
    } else {
      vdHolder.unHighLight();
    }

    // Folding first resets a recycled row that was expanded before; either of the two checks below
    // can then unfold it again.
    fold(vdHolder);

    if (position == mSelectedItemPos) {
      unfold(vdHolder);
    }

    if (isExpanded()) {
      unfold(vdHolder);
    }

    return v;
  }


  /**
   * Returns false and leaves the views untouched if the cursor is null, empty or has fewer than 4
   * columns. Otherwise it writes every field and returns true.
   */
  private boolean setFieldValues(int position, ViewDataHolder vdHolder) {
    boolean fieldValuesOK = false;
    Cursor c = getCursor();

    if (c==null) {
      Log.e(_TAG, "the cursor is null.");
    } else if (c.getCount() == 0) {
      Log.e(_TAG, "The cursor is empty.");
    } else if (c.getColumnCount() < 4) {
      Log.e(_TAG, "The cursor has only " + c.getColumnCount() + " columns.");
    } else {
      // The return value is ignored; the reads below use whatever row the cursor ends up on.
      c.moveToPosition(position);
      Calendar when = Calendar.getInstance();
      // Column 1 holds epoch milliseconds, which drive both the date and the time text.
      when.setTimeInMillis(c.getLong(1));

      CharSequence dateStr = RecordFormater.formatDate(when, "-", "-", "");
      vdHolder.tv_expense_date.setText(dateStr);

      CharSequence timeStr = RecordFormater.formatTime(when);
      vdHolder.tv_expense_time.setText(timeStr);

      // The amount is shown with two decimals in the default locale; for example, 12.5 becomes
      // "12.50".
      vdHolder.tv_expense_yuan.setText(String.format("%.2f", c.getFloat(2)));

      // These defaults are used when the types could not be loaded.
      CharSequence typeName = mContext.getText(R.string.expense_his_unknown_type);
      int typeColor = Color.WHITE;
      if (mExpTypes != null) {
        long typeId = c.getLong(3);
        typeName = mExpTypes.getNameById(typeId);
        typeColor = mExpTypes.getColorById(typeId);
      }
      vdHolder.tv_expense_type.setText(typeName);
      vdHolder.cp_exp_color_pane.setColor(typeColor);

      vdHolder.tv_expense_desc.setText(c.getString(4));

      fieldValuesOK = true;
    }
    return fieldValuesOK;
  }


  /**
   * Shows the time, memo prompt and description views that fold hides.
   */
  private void unfold(ViewDataHolder vdHolder) {
    vdHolder.tv_expense_time.setVisibility(View.VISIBLE);
    vdHolder.tv_expense_memo_prompt.setVisibility(View.VISIBLE);
    vdHolder.tv_expense_desc.setVisibility(View.VISIBLE);
  }

  /**
   * GONE also removes the three detail views from the layout, so a folded row takes less height.
   */
  private void fold(ViewDataHolder vdHolder) {
    vdHolder.tv_expense_time.setVisibility(View.GONE);
    vdHolder.tv_expense_memo_prompt.setVisibility(View.GONE);
    vdHolder.tv_expense_desc.setVisibility(View.GONE);
  }


  public void setSelectedItemPos(int selectedItemPos) {
    this.mSelectedItemPos = selectedItemPos;
  }

  public int getSelectedPosition() {
    return this.mSelectedItemPos ;
  }

  public void unsetSelectedPosition() {
    this.mSelectedItemPos = -1 ;
  }

  /**
   * Checks position >= 0 first, so a negative position is never treated as selected.
   */
  public boolean isSelectedPosition(int position) {
    return position >= 0 && mSelectedItemPos == position;
  }

  /**
   * An inner, non-static class, so it can read mContext; both text colors are read from resources
   * each time a holder is built.
   */
  private class ViewDataHolder {
    ExpenseColorPane cp_exp_color_pane;
    TextView tv_expense_date;
    TextView tv_expense_yuan;
    TextView tv_expense_type;
    TextView tv_expense_time;
    TextView tv_expense_memo_prompt;
    TextView tv_expense_desc;

    int DEF_TXT_COLOR = mContext.getResources().getColor(R.color.exp_record_default_text_color) ;
    int  HL_TXT_COLOR = mContext.getResources().getColor(R.color.exp_record_highlight_text_color);

    void  highLight() { changeTxtColor(HL_TXT_COLOR ); };
    void unHighLight() { changeTxtColor( DEF_TXT_COLOR ); }
    /**
     * Recolors the six text views only; the color pane keeps its type color.
     */
    void changeTxtColor(int txtColor) {
      tv_expense_date       .setTextColor(txtColor);
      tv_expense_type       .setTextColor(txtColor);
      tv_expense_yuan       .setTextColor(txtColor);
      tv_expense_time       .setTextColor(txtColor);
      tv_expense_memo_prompt.setTextColor(txtColor);
      tv_expense_desc       .setTextColor(txtColor);
    }

  }

  /**
   * When true, getView unfolds every row, whether or not it is selected.
   */
  public void setExpanded(boolean expanded) {
    this.mExpanded = expanded;
  }

  public boolean isExpanded() {
    return mExpanded;
  }


  /**
   * Replaces the type table with a freshly loaded one, or with null if loading fails; rows already
   * on screen keep their old text until they are bound again.
   */
  public void reloadExpenseTypes() {
    mExpTypes = null;
    mExpTypes = new ExpenseTypes(mContext);
    if (!mExpTypes.load())
      mExpTypes = null;
  }


}
