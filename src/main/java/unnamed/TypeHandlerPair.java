/*
 * Immutable pairing of a class with the TypeHandler assigned to it.
 */
package unnamed;

public final class TypeHandlerPair {
   public final Class type;
   public final TypeHandler handler;

   public TypeHandlerPair(Class type, TypeHandler handler) {
      this.type = type;
      this.handler = handler;
   }
}
