/*
 * Supplies a Random taken from a RandomHolder created with kind 2.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomSourceBase {
    public final RandomHolder randomHolder = new RandomHolder((byte) 2);

    @Override
    public final Random getRandom() {
        return (Random) randomHolder.get();
    }
}
