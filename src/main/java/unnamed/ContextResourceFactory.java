/*
 * Plays several roles, chosen by the type byte. build picks a model loader; open, close and
 * getDataClass let the instance fetch raw resources itself as an InputStream; get returns the
 * ConnectivityManager system service from the stored context. For build, type 0 pairs a
 * StreamLoader with this instance as its fetcher, type 1 builds a ContextModelLoader, and any
 * other value wraps the registry's Integer-to-AssetFileDescriptor loader.
 */
package unnamed;


import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.io.InputStream;

public final class ContextResourceFactory implements ModelLoaderFactory, ResourceFetcher, Provider {
   public final byte type;
   public Context context;

   public ContextResourceFactory(Context context, byte type) {
      this.type = type;
      this.context = context;
   }

   @Override
   public ModelLoader build(ModelLoaderRegistry registry) {
      switch (type) {
         case 0:
            return new StreamLoader(context, this);
         case 1:
            return new ContextModelLoader(context, (byte) 1);
         default:
            return new StreamLoader(context, registry.build(Integer.class, AssetFileDescriptor.class));
      }
   }

   @Override
   public Class getDataClass() {
      return InputStream.class;
   }

   @Override
   public void close(Object data) throws IOException {
      ((InputStream) data).close();
   }

   @Override
   public Object open(Resources resources, int resourceId, Resources.Theme theme) {
      return resources.openRawResource(resourceId);
   }

   @Override
   public Object get() {
      return (ConnectivityManager) context.getSystemService("connectivity");
   }

   /**
    * Sets type 4 and leaves context unset, so build takes its default branch.
    */
   public ContextResourceFactory() {
      type = 4;
   }
}
