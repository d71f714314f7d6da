/*
 * Immutable marker point holding an index, a screen Point, its owner and optional x and y values.
 */
package unnamed;

import android.graphics.Point;

/**
 * 地图标记点数据。
 */
public final class MapPointData {
    public final int index;
    public final Point position;
    public final MapOwner owner;
    public final Long yValue;
    public final Double xValue;

    /**
     * The full constructor takes xValue before yValue, the reverse of the field order; the short
     * one leaves both null.
     */
    public MapPointData(int index, Point position, MapOwner owner, Double xValue, Long yValue) {
        this.index = index;
        this.position = position;
        this.owner = owner;
        this.yValue = yValue;
        this.xValue = xValue;
    }

    /**
     * 不带数值的简化构造函数。
     */
    public MapPointData(int index, Point position, MapOwner owner) {
        this(index, position, owner, null, null);
    }
}
