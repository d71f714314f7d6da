/*
 * Lists three printing styles; nothing shown here gives them behaviour.
 */
package unnamed;

public enum PrintStyle {
    PRETTY,
    DEBUG,
    NONE
}
