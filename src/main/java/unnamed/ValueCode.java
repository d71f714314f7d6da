/*
 * Each constructed ValueCode appends itself to the static values array, so the static block
 * registers codes 0 to 3 in order, with DEFAULT at index 2.
 */
package unnamed;

public final class ValueCode {

  public final byte code;

  /**
   * This must stay above the static block, because initializers run in textual order and the
   * constructors read values.
   */
  public static ValueCode[] values = new ValueCode[0];

  public static final ValueCode DEFAULT;

  static {
    new ValueCode(0);
    new ValueCode(1);
    DEFAULT = new ValueCode(2);
    new ValueCode(3);
  }

  public ValueCode(int code) {
    this.code = (byte) code;
    // append
    ValueCode[] old = values;
    values = new ValueCode[old.length + 1];
    System.arraycopy(old, 0, values, 0, old.length);
    values[old.length] = this;
  }
}
