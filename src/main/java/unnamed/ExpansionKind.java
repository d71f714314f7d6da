package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker;

/**
 * The three shared instances map to kindId 0, 1 and 2. NONE throws UnsupportedOperationException
 * and must never be asked to compute. A null state or getter throws before any lookup.
 */
public final class ExpansionKind extends TypeCheckerState.SupertypesPolicy.DoCustomTransform {
    public static final ExpansionKind LOWER_BOUND = new ExpansionKind((byte) 0);
    public static final ExpansionKind NONE = new ExpansionKind((byte) 1);
    public static final ExpansionKind UPPER_BOUND = new ExpansionKind((byte) 2);
    public final byte kindId;

    public ExpansionKind(byte kind) {
        this.kindId = kind;
    }

    @Override
    public final RigidTypeMarker transformType(TypeCheckerState state, KotlinTypeMarker getter) {
        switch (kindId) {
            case 0:
                state.getClass();
                getter.getClass();
                return state.getTypeSystemContext().lowerBoundIfFlexible(getter);
            case 1:
                state.getClass();
                getter.getClass();
                throw new UnsupportedOperationException("Should not be called");
            default:
                state.getClass();
                getter.getClass();
                return state.getTypeSystemContext().upperBoundIfFlexible(getter);
        }
    }
}
