package unnamed;

/**
 * Scores two named items with equal names: 1 when both are synthetic, 3 when only one is. Every
 * other case gives 4.
 */
public final class NamedItemMatcher implements CountingComparator {

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final int compare(Item left, Item right, AbstractDescriptorBase context) {
        // getClass forces a NullPointerException on a null argument.
        left.getClass();
        right.getClass();

        if (right instanceof NamedItem && left instanceof NamedItem) {
            var named = (NamedItem)right;
            if (ObjectUtils.equal(named.getName(), ((NamedItem)left).getName())) {
                if (RuntimeHelpers.isSynthetic(named) && RuntimeHelpers.isSynthetic((NamedItem)left)) {
                    return 1;
                }
                if (RuntimeHelpers.isSynthetic(named) || RuntimeHelpers.isSynthetic((NamedItem)left)) {
                    return 3;
                }
            }
        }
        return 4;
    }
}
