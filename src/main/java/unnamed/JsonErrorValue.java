/*
 * Gson object constructor whose construct always throws JsonIOException with the stored message;
 * for kind 1, toString returns that message.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.JsonIOException;

public final class JsonErrorValue implements ObjectConstructor {

    public final int kind;
    public final String message;

    public JsonErrorValue(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(this.message);
    }

    @Override
    public String toString() {
        // Every kind other than 1 falls back to Object's default string.
        switch (this.kind) {
            case 1:
                return this.message;
            default:
                return super.toString();
        }
    }
}
