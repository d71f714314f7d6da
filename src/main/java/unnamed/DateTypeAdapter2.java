/*
 * A base type that holds a value class. adjustDate returns its input unchanged unless a subclass
 * overrides it.
 */
package unnamed;

import java.util.Date;

public abstract class DateTypeAdapter2 {
    public static final PlainDateType DATE = new PlainDateType(Date.class);
    public final Class valueType;

    public DateTypeAdapter2(Class valueType2) {
        this.valueType = valueType2;
    }

    public Date adjustDate(Date input) {
        return input;
    }
}
