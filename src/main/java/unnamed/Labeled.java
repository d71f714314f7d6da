package unnamed;

/**
 * A BaseItem that also exposes a text label through getLabel.
 */
public interface Labeled extends BaseItem {
    String getLabel();
}
