package unnamed;

public final class TransientItem extends BaseItem {

    public TransientItem(Annotations annotations) {
        super(annotations);
    }

    @Override
    public final String toString() {
        // The type is printed after a "{Transient}" prefix.
        return "{Transient} : " + this.getType();
    }
}
