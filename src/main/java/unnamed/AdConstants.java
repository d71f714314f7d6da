/*
 * Holds one shared AppContext constant built with the byte 5.
 */
package unnamed;

public interface AdConstants {

    AppContext DEFAULT = new AppContext((byte) 5);
}
