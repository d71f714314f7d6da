/*
 * Holds a fixed-size float array with a read position starting at 0 and a scale starting at 1.
 */
package unnamed;

public final class SampleBuffer {

    public int position;

    public final float[] values;
    public float scale;



    public SampleBuffer(int size, boolean fixed) {
        this.position = 0;
        this.values = new float[size];
        this.scale = 1.0F;
    }
}
