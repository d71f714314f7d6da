package unnamed;

import java.util.ArrayList;

public final class StateHolder {

    public ArrayList items;
    public Sheet state;

    static {
        // Runs once, when this class is first initialized.
        BoxRegistry.initialize();
    }
}
