package unnamed;

/** Placeholder whose type must never be requested. */
public final class NoTypeProvider implements vn1 {
   @Override
   public tw0 getType() {
      // This always throws IllegalStateException, so callers must never request a type.
      throw new IllegalStateException("This method should not be called");
   }
}
