package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * The licence check of the app: the MD5 fingerprint of the installed package's signing
 * certificate (hex pairs joined by ":") must equal the official one. The official fingerprint is
 * not part of this tree, so expectedSignatures is empty and the check reports a mismatch.
 */
class SignatureVerifier(private val context: Context) {
    /** The hex pairs of the official certificate's MD5 fingerprint. */
    val expectedSignatures: Any = emptyArray<String>()

    /** The fingerprint of the installed package, e.g. "AB:01:…", or null when it has none. */
    fun getCurrentSignature(): String? {
        val pm = context.packageManager
        val signatures = try {
            if (Build.VERSION.SDK_INT >= 28) {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
        } catch (e: Exception) {
            null
        }
        val cert = signatures?.firstOrNull()?.toByteArray() ?: return null
        return MessageDigest.getInstance("MD5").digest(cert)
            .joinToString(":") { String.format("%02X", it.toInt() and 0xFF) }
    }
}
