package unnamed;

/**
 * Three states, each carrying a fixed byte code from 0 to 2 that getValue returns as an int.
 */
public enum Tristate implements IntValued
{
    TRUE(0),
    FALSE(1),
    NULL(2);

    public final byte value;
    @Override
    public final int getValue()
    {
        return value;
    }
    
    Tristate(int val)
    {
        this.value = (byte)val;
    }
}
