/*
 * OkHttp Android socket adapter that recognises one SSL socket factory class. It pulls the X509
 * trust manager out of a factory by reflection, reading the factory's sslParameters field and then
 * a trust manager field inside that object.
 */
package unnamed;

import okhttp3.internal.Util;
import okhttp3.internal.platform.android.AndroidSocketAdapter;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class SslParametersSocketAdapter extends AndroidSocketAdapter {
   public final Class socketFactoryClass;
   public final Class sslParametersClass;

   public SslParametersSocketAdapter(Class socketClass, Class socketFactoryClass, Class sslParametersClass) throws NoSuchMethodException {
      super(socketClass);
      this.socketFactoryClass = socketFactoryClass;
      this.sslParametersClass = sslParametersClass;
   }

   @Override
   public final X509TrustManager trustManager(SSLSocketFactory factory) {
      Object sslParameters = Util.readFieldOrNull(factory, this.sslParametersClass, "sslParameters");
      // getClass() throws NullPointerException when the field could not be read, so a missing
      // sslParameters fails here.
      sslParameters.getClass();
      // Tries the x509TrustManager field first, then trustManager. The result is null if neither
      // yields a manager.
      X509TrustManager manager = Util.readFieldOrNull(sslParameters, X509TrustManager.class, "x509TrustManager");
      if (manager == null) {
         return Util.readFieldOrNull(sslParameters, X509TrustManager.class, "trustManager");
      }

      return manager;
   }

   @Override
   public final boolean matchesSocketFactory(SSLSocketFactory factory) {
      // Subclasses of the factory class also match, and a null factory gives false.
      return this.socketFactoryClass.isInstance(factory);
   }
}
