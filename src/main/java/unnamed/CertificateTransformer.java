/*
 * Maps one X.509 certificate to another, returning whatever certificate the implementation
 * chooses.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transform(X509Certificate cert);
}
