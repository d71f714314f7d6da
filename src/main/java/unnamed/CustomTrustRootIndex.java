/*
 * Implements the OkHttp TrustRootIndex by calling, through reflection, a method on an
 * X509TrustManager that maps a certificate to a TrustAnchor, and returns that anchor's trusted
 * certificate as the issuer. The trust manager and the method are fixed at construction. Two
 * instances are equal, and hash alike, when both the trust manager and the method match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements TrustRootIndex {
    public final Method findByIssuerAndSignatureMethod;
    public final X509TrustManager trustManager;

    public CustomTrustRootIndex(X509TrustManager x509TrustManager, Method method) {
        this.trustManager = x509TrustManager;
        this.findByIssuerAndSignatureMethod = method;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // The result is read as a TrustAnchor. If the invoked method itself throws, the exception
        // arrives as InvocationTargetException and is taken to mean no issuer, so the result is
        // null; an IllegalAccessException becomes an AssertionError.
        try {
            Object invoke = this.findByIssuerAndSignatureMethod.invoke(this.trustManager, x509Certificate);
            return ((TrustAnchor) invoke).getTrustedCert();
        } catch (IllegalAccessException e) {
            throw new AssertionError("unable to get issues and signature", e);
        } catch (InvocationTargetException unused) {
            return null;
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the trust manager's hash plus the method's hash, using the same two
        // fields that equals compares, so equal instances get equal hashes.
        return this.findByIssuerAndSignatureMethod.hashCode() + (this.trustManager.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomTrustRootIndex)) {
            return false;
        }
        CustomTrustRootIndex customTrustRootIndex = (CustomTrustRootIndex) obj;
        if (Intrinsics.areEqual(this.trustManager, customTrustRootIndex.trustManager) && this.findByIssuerAndSignatureMethod.equals(customTrustRootIndex.findByIssuerAndSignatureMethod)) {
            return true;
        }
        return false;
    }
}
