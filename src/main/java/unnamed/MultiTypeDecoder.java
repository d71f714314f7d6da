/*
 * Decodes a source into a wrapped resource, with kind choosing the source class: 0 for File, 1 for
 * Bitmap, any other value for Drawable. handles accepts every source of the matching class.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class MultiTypeDecoder implements ResourceDecoder {
   public final int kind;

   public MultiTypeDecoder(int kind) {
      this.kind = kind;
   }

   @Override
   public final Resource decode(Object source, int width, int height, Options options) {
      switch(this.kind) {
      case 0:
         File file = (File)source;
         return new WrappedResource(file);
      case 1:
         Bitmap bitmap = (Bitmap)source;
         return new WrappedResource(bitmap, 3);
      default:
         Drawable drawable = (Drawable)source;
         // A null Drawable yields null instead of a resource.
         return drawable != null ? new DrawableWrapperResource(drawable, 1) : null;
      }
   }

   @Override
   public final boolean handles(Object source, Options options) {
      switch(this.kind) {
      case 0:
         File file = (File)source;
         break;
      case 1:
         Bitmap bitmap = (Bitmap)source;
         break;
      default:
         Drawable drawable = (Drawable)source;
      }

      // The casts above throw ClassCastException for a source of the wrong class; otherwise the
      // result is always true.
      return true;
   }
}
