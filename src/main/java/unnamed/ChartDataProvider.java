/*
 * A chart base that also exposes its data model and the lowest and highest visible x values.
 */
package unnamed;

public interface ChartDataProvider extends ChartBase {
    ChartDataModel getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
