package unnamed;


/**
 * Declaration with a resolved type, an arity and nullability, which can be rebuilt under a type
 * refinement.
 */
public interface TypedMember extends Declaration {
    public ResolvedType getType();

    public int getArity();

    public boolean isNullable();

    public TypedMember substitute(TypeRefinement refinement);
}
