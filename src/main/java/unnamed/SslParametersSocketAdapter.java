package unnamed;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class SslParametersSocketAdapter extends SocketAdapterBase {
   public final Class socketFactoryClass;
   public final Class sslParametersClass;

   public SslParametersSocketAdapter(Class socketClass, Class socketFactoryClass, Class sslParametersClass) throws NoSuchMethodException {
      super(socketClass);
      this.socketFactoryClass = socketFactoryClass;
      this.sslParametersClass = sslParametersClass;
   }

   @Override
   public final X509TrustManager findTrustManager(SSLSocketFactory factory) throws IllegalAccessException {
      // getClass() throws NullPointerException if the sslParameters field is null.
      Object sslParameters = ReflectionFields.readField(factory, this.sslParametersClass, "sslParameters");
      sslParameters.getClass();
      X509TrustManager manager = (X509TrustManager) ReflectionFields.readField(sslParameters, X509TrustManager.class, "x509TrustManager");
      // When x509TrustManager reads as null, the trustManager field is tried instead, and that
      // result may itself be null.
      if (manager == null) {
         return (X509TrustManager) ReflectionFields.readField(sslParameters, X509TrustManager.class, "trustManager");
      }

      return manager;
   }

   @Override
   public final boolean isSupported(SSLSocketFactory factory) {
      return this.socketFactoryClass.isInstance(factory);
   }
}
