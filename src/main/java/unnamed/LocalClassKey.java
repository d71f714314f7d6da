/*
 * A key wrapping one ItemType, whose equality and hash come from that type alone, so keys built
 * from equal types match in hash maps. A null type makes equals and hashCode throw.
 */
package unnamed;

public final class LocalClassKey extends KeyBase {
    public final ItemType type;

    public LocalClassKey(ItemType type) {
        super();
        this.type = type;
    }


    @Override
    public final boolean equals(Object other) {
        return this != other ? other instanceof LocalClassKey && this.type.equals(((LocalClassKey)other).type) : true;
    }

    public final ItemType getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }


    @Override
    public final String toString() {
        return "LocalClass(type=" + this.type + ')';
    }

}
