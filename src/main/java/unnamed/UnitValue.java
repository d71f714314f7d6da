/*
 * A single shared instance that prints as "kotlin.Unit", returned by callbacks that have no value
 * to give back.
 */
package unnamed;

public final class UnitValue
{
    public static final UnitValue INSTANCE = new UnitValue();
    
    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
