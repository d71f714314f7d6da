package unnamed;

/**
 * For minCount 2 the message ends in "value parameters"; the "s" is added only above 1.
 */
public final class MinArgumentCountRule extends DescribedCheck {
    public final byte minCount;

    public MinArgumentCountRule(int minCount) {
        super(ObjectMapperUtil.wrapNumber(minCount, "must have at least ", " value parameter").append(minCount > 1 ? "s" : "").toString(), (byte) 1);
        // Stored as a byte, so values above 127 wrap around.
        this.minCount = (byte) minCount;
    }

    @Override
    public final boolean check(CallableInfo functionDescriptor) {
        return functionDescriptor.getParameters().size() >= minCount;
    }
}
