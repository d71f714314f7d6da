/*
 * A HashMap from String keys to String values, with no added behavior.
 */
package unnamed;

import java.util.HashMap;

public final class KeyValueMap extends HashMap<String, String> {
}
