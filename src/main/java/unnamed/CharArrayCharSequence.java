/*
 * CharSequence view over a char array whose String form is built once and cached; chars must be
 * set before any method is called.
 */
package unnamed;

public final class CharArrayCharSequence implements CharSequence {
   public char[] chars;
   public String cachedString;

   @Override
   public final char charAt(int index) {
      return chars[index];
   }

   @Override
   public final int length() {
      return chars.length;
   }

   @Override
   public final CharSequence subSequence(int start, int end) {
      return new String(this.chars, start, end - start);
   }

   @Override
   public final String toString() {
      String result = this.cachedString;
      // The cached string is never refreshed, so edits to chars after the first toString do not
      // show in its result.
      if (result == null) {
         result = new String(this.chars);
         this.cachedString = result;
      }

      return result;
   }
}
