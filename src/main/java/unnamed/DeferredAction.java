/*
 * Packs one of several deferred actions into a Kotlin Function0. The kind byte picks the branch in
 * invoke, and the three Object fields are that branch's arguments, cast there to the types it
 * expects. Callers must pass arguments in the matching order, because a wrong type fails with
 * ClassCastException only when invoke runs. Kinds 0 and 1 return certificate lists, while kind 2
 * and every other value do UI work and return Unit.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;
import com.calvomex.lorlalia.databinding.LayoutHomeNoticeBarBinding;
import com.calvomex.lorlalia.model.BRCar;


import kotlin.jvm.functions.Function0;


public final class DeferredAction implements Function0 {
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DeferredAction(Object firstArg, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /** okhttp's CertificateChainCleaner.clean; its SSLPeerUnverifiedException passes through unchanged. */
    private static java.util.List<java.security.cert.Certificate> clean(okhttp3.internal.tls.CertificateChainCleaner cleaner, java.util.List<java.security.cert.Certificate> chain, String hostname) {
        try {
            return cleaner.clean(chain, hostname);
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            // The throw keyword is there only for the compiler's flow analysis, since rethrow
            // never returns normally.
            throw DeferredAction.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // 0 and 1 are okhttp's certificate-chain steps (CertificatePinner.check and the TLS
            // handshake's pinning check), on okhttp's own classes.
            case 0: {
                okhttp3.CertificatePinner pinner = (okhttp3.CertificatePinner) this.firstArg;
                java.util.List<java.security.cert.Certificate> peerCertificates = (java.util.List) this.secondArg;
                String hostname = (String) this.thirdArg;
                // The chain is cleaned when the pinner has a cleaner, then every entry is taken as
                // an X509Certificate.
                okhttp3.internal.tls.CertificateChainCleaner cleaner = pinner.getCertificateChainCleaner$okhttp();
                java.util.List<java.security.cert.Certificate> chain = cleaner != null ? clean(cleaner, peerCertificates, hostname) : peerCertificates;
                // The list is sized to the chain, and any entry that is not an X509Certificate
                // would fail the cast.
                java.util.ArrayList<java.security.cert.X509Certificate> result = new java.util.ArrayList<>(chain.size());
                for (java.security.cert.Certificate certificate : chain) {
                    result.add((java.security.cert.X509Certificate) certificate);
                }
                return result;
            }
            case 1: {
                okhttp3.CertificatePinner certificatePinner = (okhttp3.CertificatePinner) this.firstArg;
                okhttp3.Handshake handshake = (okhttp3.Handshake) this.secondArg;
                okhttp3.Address address = (okhttp3.Address) this.thirdArg;
                // Returns the cleaned chain without the X509 copy made in case 0, cleaned for the
                // host of the address URL.
                return clean(certificatePinner.getCertificateChainCleaner$okhttp(), handshake.peerCertificates(), address.url().host());
            }
            case 2:
                BRCar entity = (BRCar) this.firstArg;
                Function0 def = (Function0) this.secondArg;
                Activity ctx = (Activity) this.thirdArg;
                // saveCarDraft is called with a null second argument. Only when it reports true
                // does def run, followed by a short toast saying the draft was cleared; otherwise
                // a short toast asks the user to retry.
                if (CurrentCarRepository.saveCarDraft(entity, null)) {
                    def.invoke();
                    Toast.makeText(ctx, "已清空草稿", 0).show();
                } else {
                    Toast.makeText(ctx, "清空草稿失败，请重试", 0).show();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind other than 0, 1 or 2 forwards the three arguments to
                // FuelFragment.onNoticeBarClick.
                FuelFragment.onNoticeBarClick((FuelFragment) this.firstArg, (LayoutHomeNoticeBarBinding) this.secondArg, (HomeNoticeData) this.thirdArg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
