/*
 * BaseSource subclass that holds a single SourceValue in a final field set at construction.
 */
package unnamed;

public final class SourceHolder2 extends BaseSource {
   public final SourceValue data;

   public SourceHolder2(SourceValue data) {
      this.data = data;
   }
}
