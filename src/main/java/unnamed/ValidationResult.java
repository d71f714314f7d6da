package unnamed;

import java.util.List;

/**
 * Outcome of checking a car's records against the server's mileage warnings: its code and level,
 * where it came from ("server" or "local"), the warnings dropped on the way, and for a server
 * result the notice text, the record index it points at and the suggested odometer.
 */
public final class ValidationResult {
    public final String code;
    public final String level;
    public final String source;
    public final List dropped;
    public final String message;
    public final String hint;
    public final String action;
    public final Integer index;
    /** True when the notice may be dismissed by its fingerprint. */
    public final boolean fingerprint;
    public final Integer suggestion;

    public ValidationResult(String code, String level, String source, List dropped, String message, String hint, String action, Integer index, boolean fingerprint, Integer suggestion) {
        this.code = code;
        this.level = level;
        this.source = source;
        this.dropped = dropped;
        this.message = message;
        this.hint = hint;
        this.action = action;
        this.index = index;
        this.fingerprint = fingerprint;
        this.suggestion = suggestion;
    }
}
