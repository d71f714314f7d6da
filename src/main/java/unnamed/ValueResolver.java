package unnamed;

public interface ValueResolver {
    /**
     * Its single abstract method lets implementations be given as lambdas.
     */
    Object resolve(Emitter emitter, Resumable continuation);
}
