/*
 * Draws bar charts for ProfitChartView onto a Canvas. initBuffers creates one SampleBuffer per
 * data set. drawData fills each buffer with bar rectangles in value space, maps them to pixels in
 * place, and paints shadows and bars. drawValues then reads those same pixel buffers to place
 * labels, and drawHighlighted builds its own rectangle per selected bar. The buffers are shared
 * state: initBuffers must run before drawData whenever the set count or sizes change, and
 * drawValues only sees correct positions after drawData has filled the buffers.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * DataRenderer supplies animator, viewPortHandler and the bar, highlight and value paints used
 * here.
 */
public final class BarChartRenderer extends DataRenderer {
    /**
     * Must be set before any draw call, since every method dereferences it.
     */
    public ProfitChartView chart;
    /**
     * One rectangle reused for every highlight; its contents are overwritten each time.
     */
    public RectF highlightRect;
    /**
     * Index-aligned with the chart's bar data sets; each buffer holds four floats per bar: left,
     * top, right, bottom.
     */
    public SampleBuffer[] barBuffers;
    public Paint shadowPaint;
    public Paint borderPaint;
    public RectF shadowRect;

    public BarChartRenderer(ChartAnimation animation, ViewPortHandler viewPortHandler) {
        super(animation, viewPortHandler);
    }

    @Override
    public final void drawData(Canvas canvas) {
        ProfitChartView chart = this.chart;
        SeriesData barDataBackup = chart.getBarData();

        for (int i = 0; i < barDataBackup.getDataSetCount(); ++i) {
            BarDataSet dataSet = (BarDataSet) barDataBackup.getDataSetByIndex(i);
            // Hidden sets draw nothing, though initBuffers still gives them a buffer.
            if (dataSet.visible) {
                Paint shadowPaint = this.shadowPaint;
                RectF shadowRect = this.shadowRect;
                ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
                int axis = dataSet.axis;
                List entries = dataSet.entries;

                // The transformer for the set's axis; its value, viewport and offset matrices are
                // applied in that order.
                Transformer2 transformer = chart.getTransformer(axis);
                Paint borderPaint = this.borderPaint;
                borderPaint.setColor(dataSet.borderColor);
                // A width of 0 dp converts to zero pixels.
                borderPaint.setStrokeWidth(Utils.convertDpToPixel(0.0F));
                this.animator.getClass();

                if (chart.drawBarShadow) {
                    shadowPaint.setColor(dataSet.shadowColor);

                    // Half the bar width in x units; e.g. barWidth 0.8 gives shadows from x-0.4 to
                    // x+0.4.
                    float shadowBarSpace = chart.getBarData().barWidth / 2.0f;
                    // The ceiling of size times 1.0 is the size itself, so every entry gets a
                    // shadow.
                    int count = Math.min((int) Math.ceil(entries.size() * 1.0F), entries.size());
                    for (int j = 0; j < count; j++) {
                        float shadowDataX = ((BarEntry) dataSet.getEntryForIndex(j)).x;

                        // Only x matters before mapping; top and bottom are replaced from the
                        // content rect afterwards.
                        shadowRect.left = shadowDataX - shadowBarSpace;
                        shadowRect.right = shadowDataX + shadowBarSpace;

                        ((Matrix) transformer.valueMatrix).mapRect(shadowRect);
                        ((ViewPortHandler) transformer.viewPortHandler).matrix.mapRect(shadowRect);
                        ((Matrix) transformer.offsetMatrix).mapRect(shadowRect);

                        // Bars wholly left of the viewport are skipped, and the first bar whose
                        // left edge is past the right edge ends the loop, which assumes later
                        // entries lie further right.
                        if (viewPortHandler.isInBoundsLeft(shadowRect.right)) {
                            if (!viewPortHandler.isInBoundsRight(shadowRect.left)) {
                                break;
                            }
                            // The shadow spans the full content height whatever the bar's value.
                            RectF contentRect = viewPortHandler.contentRect;
                            shadowRect.top = contentRect.top;
                            shadowRect.bottom = contentRect.bottom;

                            canvas.drawRect(shadowRect, shadowPaint);
                        }
                    }
                }

                // This relies on initBuffers having created a buffer at this set's index.
                SampleBuffer sampleBuffer = barBuffers[i];
                sampleBuffer.getClass();

                float[] fArr = sampleBuffer.values;

                (dataSet.axis == 1 ? chart.axisRight : chart.axisLeft).getClass();

                // scale holds the bar width; half of it, f, is the extent on each side of x.
                sampleBuffer.scale = chart.getBarData().barWidth;

                float i6 = entries.size() * 1.0F;
                float f = sampleBuffer.scale / 2.0f;

                // Fill the buffer with left, top, right, bottom of each bar.
                for (int j = 0; j < i6; ++j) {
                    Entry barEntry = (BarEntry) dataSet.getEntryForIndex(j);
                    // A null entry writes nothing and does not advance position, so later bars
                    // move up four slots.
                    if (barEntry != null) {
                        float itemX = barEntry.x;
                        float itemY = barEntry.y;
                        float left = itemX - f;
                        float right = itemX + f;
                        // Top is the value when positive, else 0; bottom is the value when
                        // negative, else 0. E.g. y=5 gives top 5, bottom 0; y=-3 gives top 0,
                        // bottom -3, so each bar runs from the baseline to its value.
                        float val = (itemY > 0) ? itemY : 0;
                        float res = (itemY < 0) ? itemY : 0;
                        if (val > 0) {
                            val *= 1.0f;
                        } else {
                            res *= 1.0f;
                        }

                        // Each write takes the current position and then advances it, so one entry
                        // fills four consecutive slots.
                        int i2 = sampleBuffer.position;
                        sampleBuffer.position = i2 + 1;
                        fArr[i2] = left;

                        i2 = sampleBuffer.position;
                        sampleBuffer.position = i2 + 1;
                        fArr[i2] = val;

                        i2 = sampleBuffer.position;
                        sampleBuffer.position = i2 + 1;
                        fArr[i2] = right;

                        i2 = sampleBuffer.position;
                        sampleBuffer.position = i2 + 1;
                        fArr[i2] = res;
                    }
                }

                // Reset so the next fill starts at slot 0; the array is then converted to pixels
                // in place.
                sampleBuffer.position = 0;
                transformer.pointValuesToPixel(fArr);

                // With one color the paint is set once. Otherwise colors cycle by bar index, e.g.
                // with 3 colors bar 4 uses colors[1].
                boolean singleColor = dataSet.colors.size() == 1;
                Paint barPaint = this.barPaint;
                if (singleColor) {
                    barPaint.setColor(((Integer) dataSet.colors.get(0)).intValue());
                }

                // Steps four floats at a time, testing right (j+2) and left (j) edges with the
                // same culling as the shadows.
                for (int j = 0; j < fArr.length; j += 4) {
                    if (viewPortHandler.isInBoundsLeft(fArr[j + 2])) {
                        if (!viewPortHandler.isInBoundsRight(fArr[j])) {
                            break;
                        }

                        if (!singleColor) {
                            ArrayList colors = dataSet.colors;
                            // j/4 is the bar's index within the buffer.
                            barPaint.setColor(((Integer) colors.get((j / 4) % colors.size())).intValue());
                        }
                        canvas.drawRect(fArr[j], fArr[j + 1], fArr[j + 2], fArr[j + 3], barPaint);
                    }
                }
            }
        }
    }

    @Override
    public final void drawHighlighted(Canvas canvas, Highlight[] indices) {
        RectF rectF = this.highlightRect;

        ProfitChartView barChart = this.chart;
        ProfitSeries barData = barChart.getBarData();

        for (Highlight highlight : indices) {
            // The highlight's dataSetIndex selects the set; a null set or one with highlighting
            // off is skipped.
            BarDataSet set = (BarDataSet) barData.getDataSetByIndex(highlight.dataSetIndex);

            if (set != null && set.highlightEnabled) {
                Entry entry = (BarEntry) set.getEntryForXValue(highlight.x, highlight.y, 3);

                if (isEntryInRange(entry, set)) {
                    Transformer2 trans = barChart.getTransformer(set.axis);
                    this.highlightPaint.setColor(set.highlightColor);
                    this.highlightPaint.setAlpha(set.highlightAlpha);

                    float y = entry.y;
                    float barX = entry.x;
                    float barSpace = barData.barWidth / 2.0f;
                    // A value-space rectangle from y down to the baseline 0, half a bar width each
                    // side of x. It is mapped through the same three matrices as the shadows in
                    // drawData.
                    rectF.set(barX - barSpace, y, barX + barSpace, 0.0f);

                    this.animator.getClass();

                    trans.getClass();
                    rectF.top *= 1.0f;
                    rectF.bottom *= 1.0f;

                    ((Matrix) trans.valueMatrix).mapRect(rectF);
                    ((ViewPortHandler) trans.viewPortHandler).matrix.mapRect(rectF);
                    ((Matrix) trans.offsetMatrix).mapRect(rectF);

                    float drawX = rectF.centerX();
                    float drawY = rectF.top;
                    // Records the bar's top center in pixels on the highlight.
                    highlight.drawX = drawX;
                    highlight.drawY = drawY;
                    canvas.drawRect(rectF, this.highlightPaint);
                }
            }
        }
    }

    @Override
    public final void drawValues(Canvas canvas) {
        ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
        ProfitChartView barChart = this.chart;

        // Labels are drawn only when the entry count is below the max visible count times the x
        // zoom; e.g. max 100 at scaleX 2 allows up to 199 entries.
        if (barChart.getData().getEntryCount() < barChart.getMaxVisibleCount() * viewPortHandler.scaleX) {
            List dataSets = barChart.getBarData().dataSets;
            // The gap between a bar edge and its label.
            float valueOffset = Utils.convertDpToPixel(4.5f);
            boolean inverted = barChart.isInverted;

            for (int i11 = 0; i11 < barChart.getBarData().getDataSetCount(); ++i11) {
                BarDataSet holder = (BarDataSet) dataSets.get(i11);

                if (DataRenderer.isDataSetDrawable(holder)) {
                    applyValueTextStyle(holder);

                    (holder.axis == 1 ? barChart.axisRight : barChart.axisLeft).getClass();

                    Paint paint = this.valuePaint;

                    // The height of a digit serves as the label height for the baseline offsets.
                    float textHeight = Utils.calcTextHeight(paint, "8");
                    float posOffset;
                    // When not inverted, a positive label's baseline goes one text height plus the
                    // gap below its reference pixel, and a negative label's goes the gap above it;
                    // inverted swaps the two. E.g. text height 20 px and gap 9 px give +29 and -9.
                    if (inverted) {
                        posOffset = -valueOffset;
                    } else {
                        posOffset = textHeight + valueOffset;
                    }
                    float negOffset;
                    if (inverted) {
                        negOffset = textHeight + valueOffset;
                    } else {
                        negOffset = -valueOffset;
                    }

                    // Reads the pixel rectangles that drawData left in this set's buffer.
                    SampleBuffer sampleBuffer = this.barBuffers[i11];
                    this.animator.getClass();

                    ValueFormatter formatter = holder.valueFormatter;
                    if (formatter == null) {
                        formatter = Utils.DEFAULT_FORMATTER;
                    }

                    // The icons offset is copied into a pooled point and converted to pixels; the
                    // point goes back to the pool after the set.
                    MPointF iconsOffset = holder.iconsOffset;
                    MPointF g = (MPointF) MPointF.POOL.get();
                    float ox = g.x = iconsOffset.x;
                    g.y = iconsOffset.y;
                    g.x = Utils.convertDpToPixel(ox);
                    g.y = Utils.convertDpToPixel(g.y);

                    // Stacked sets walk entries and buffer slots together, four floats per entry;
                    // other sets walk the buffer and derive the entry index from the slot.
                    if (holder.stackSize > 1) {
                        barChart.getClass();

                        int i21 = 0;
                        int i20 = 0;
                        while (i21 < holder.entries.size() * 1.0F) {
                            Entry barEntry = (BarEntry) holder.getEntryForIndex(i21);
                            barEntry.getClass();

                            float[] fArr = sampleBuffer.values;
                            // The label x is the bar's horizontal center, the mean of its left and
                            // right pixels.
                            float calculateX = (fArr[i20] + fArr[i20 + 2]) / 2.0f;
                            int color = holder.getValueTextColor(i21);
                            // The first bar centered past the right edge stops the loop; bars
                            // whose center lies left of the viewport or whose top is outside it
                            // vertically are skipped.
                            if (!viewPortHandler.isInBoundsRight(calculateX)) {
                                break;
                            }
                            int topIndex = i20 + 1;
                            if (viewPortHandler.isInBoundsY(fArr[topIndex]) && viewPortHandler.isInBoundsLeft(calculateX)) {
                                if (holder.drawValues) {
                                    formatter.getClass();
                                    String format = formatter.getFormattedValue(barEntry.y);
                                    float drawY = fArr[topIndex] + (barEntry.y >= 0.0f ? posOffset : negOffset);
                                    paint.setColor(color);
                                    canvas.drawText(format, calculateX, drawY, paint);
                                }
                            }
                            i20 += 4;
                            ++i21;
                        }
                    } else {
                        int j = 0;
                        while (true) {
                            float[] values = sampleBuffer.values;
                            if (!(j < values.length * 1.0F)) {
                                break;
                            }
                            float f15 = (values[j] + values[j + 2]) / 2.0f;

                            if (!viewPortHandler.isInBoundsRight(f15)) {
                                break;
                            }
                            int topIndex = j + 1;
                            if (viewPortHandler.isInBoundsY(values[topIndex]) && viewPortHandler.isInBoundsLeft(f15)) {
                                // Four floats per bar, so e.g. slot 8 is entry 2.
                                int entryIndex = j / 4;
                                Entry barEntry2 = (BarEntry) holder.getEntryForIndex(entryIndex);

                                float y2 = barEntry2.y;
                                if (holder.drawValues) {
                                    formatter.getClass();

                                    String format2 = formatter.getFormattedValue(barEntry2.y);

                                    // Positive labels anchor on the bar's top pixel, negative ones
                                    // on its bottom pixel (j+3).
                                    float drawY = y2 >= 0.0f ? values[topIndex] + posOffset : values[j + 3] + negOffset;

                                    paint.setColor(holder.getValueTextColor(entryIndex));

                                    canvas.drawText(format2, f15, drawY, paint);
                                }
                            }
                            j += 4;
                        }
                    }

                    // Returns the pooled point taken for this set.
                    MPointF.recycleInstance(g);
                }
            }
        }
    }

    @Override
    public final void initBuffers() {
        SeriesData barData = chart.getBarData();
        // Replaces any previous buffers with one per current data set.
        this.barBuffers = new SampleBuffer[barData.getDataSetCount()];
        for (int i = 0; i < this.barBuffers.length; i++) {
            BarDataSet bar = (BarDataSet) barData.getDataSetByIndex(i);
            SampleBuffer[] barBuffers = this.barBuffers;
            // Four floats per entry, times the stack size when it is above 1; e.g. 10 entries with
            // stackSize 3 give 120 floats, and with stackSize 0 or 1 give 40.
            int size = bar.entries.size() * 4;
            int stackSize = bar.stackSize;
            boolean stacked = true;
            if (stackSize <= 1) {
                stackSize = 1;
            }
            int bufferSize = size * stackSize;
            barData.getDataSetCount();
            // The buffer is marked stacked only when the stack size is above 1.
            if (bar.stackSize <= 1) {
                stacked = false;
            }
            barBuffers[i] = new SampleBuffer(bufferSize, stacked);
        }
    }
}
