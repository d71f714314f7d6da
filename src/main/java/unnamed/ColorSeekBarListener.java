/*
 * Seek bar listener shared by two add/edit screens. Kind 0 casts the owner to the expense-type
 * screen and any other kind casts it to the income-type screen. On each progress change it samples
 * a colour from the thumb background image at the bar's fractional position, stores that colour as
 * the screen's selected colour and tints the preview image with it. The touch-tracking hooks do
 * nothing with the value.
 */
package unnamed;

import android.widget.SeekBar;

import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity;
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity;

public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Decides which screen type the owner is cast to; an owner of the other type throws
     * ClassCastException on the first change.
     */
    public final byte kind;
    public final BaseActivity owner;


    public ColorSeekBarListener(BaseActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }


    private final void onDragMove(SeekBar seekBar) {}

    private final void onDragStart(SeekBar seekBar) {}

    private final void onDragEnd(SeekBar seekBar) {}

    private final void onDragCancel(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (kind) {
            case 0: {
                ExpenseTypeAddEditActivity activity = (ExpenseTypeAddEditActivity) this.owner;
                // Example: progress 25 on a bar with max 100 samples the colour at fraction 0.25
                // along the image.
                activity.selectedColor = activity.getBinding().thumbBGImg
                        .getColorAt((float) i / activity.getBinding().colorSeekBar.getMax());
                activity.getBinding().selectColorImg.setColorFilter(activity.selectedColor);
                return;
            }
            default: {
                IncomeTypeAddEditActivity activity = (IncomeTypeAddEditActivity) this.owner;
                activity.selectedColor = activity.getBinding().thumbBGImg
                        .getColorAt((float) i / activity.getBinding().colorSeekBar.getMax());
                activity.getBinding().selectColorImg.setColorFilter(activity.selectedColor);
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        byte kind = this.kind;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        byte kind = this.kind;
    }

}
