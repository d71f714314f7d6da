package unnamed;

public interface FunctionWithArity extends FunctionDelegate {
    /**
     * Adds only an arity getter on top of FunctionDelegate.
     */
    int getArity();
}
