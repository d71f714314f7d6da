/*
 * Holds a list of items and a spreadsheet sheet; loading the class fetches a logger for it.
 */
package unnamed;

import java.util.ArrayList;

import jxl.Sheet;
import jxl.common.Logger;

public final class StateHolder {

    public ArrayList items;
    public Sheet state;

    static {
        Logger.getLogger(StateHolder.class);
    }
}
