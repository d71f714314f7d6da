/*
 * Checks that a TLS peer's certificate names the host being connected to. verify rejects non-ASCII
 * hosts and passes the first peer certificate to matchesHostname. That method compares IP literals
 * in canonical form against IP-address entries, and other hosts against DNS-name entries, both
 * read through getSubjectAltNames. A certificate with no entry of the needed kind never matches.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okio.utf8Size
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost

/**
 * Verifies a host name against the subject alternative names of the peer's certificate.
 */
object CertificateHostnameVerifier : HostnameVerifier {

    override fun verify(host: String, session: SSLSession): Boolean {
        // Check if host is pure ASCII before proceeding
        if (host.length != host.utf8Size().toInt()) return false
        return try {
            val certificate = session.peerCertificates[0]
            matchesHostname(host, certificate as X509Certificate)
        } catch (e: SSLException) {
            false
        }
    }

    @JvmStatic
    fun matchesHostname(hostname: String, certificate: X509Certificate): Boolean {
        if (hostname.canParseAsIpAddress()) {
            val canonicalHost = hostname.toCanonicalHost()
            val ipAddresses = getSubjectAltNames(certificate, ALT_IPA_NAME)
            if (ipAddresses.isEmpty()) return false
            return ipAddresses.any { canonicalHost == it.toCanonicalHost() }
        } else {
            val asciiHost = if (hostname.length == hostname.utf8Size().toInt()) hostname.lowercase(Locale.US) else hostname
            val dnsNames = getSubjectAltNames(certificate, ALT_DNS_NAME)
            if (dnsNames.isEmpty()) return false

            for (altName in dnsNames) {
                // Skips malformed names on either side: empty names, names with a leading dot, and
                // names whose trailing double dot marks an empty final label.
                if (altName == null || asciiHost.isEmpty() || asciiHost.startsWith(".") || asciiHost.endsWith("..") ||
                    altName.isEmpty() || altName.startsWith(".") || altName.endsWith("..")
                ) continue

                // Appending a trailing dot makes example.com and example.com. compare equal.
                val normalizedHost = if (!asciiHost.endsWith(".")) "$asciiHost." else asciiHost
                val altNameWithDot = if (!altName.endsWith(".")) "$altName." else altName
                val asciiAltName = if (altNameWithDot.length == altNameWithDot.utf8Size().toInt()) altNameWithDot.lowercase(Locale.US) else altNameWithDot

                // A wildcard counts only as a leading *. label with no other star. A bare *
                // becomes *. after the dot step and is then rejected.
                if (!asciiAltName.contains("*")) {
                    if (normalizedHost == asciiAltName) {
                        return true
                    }
                } else if (asciiAltName.startsWith("*.") &&
                    asciiAltName.indexOf('*', 1) == -1 &&
                    normalizedHost.length >= asciiAltName.length &&
                    "*." != asciiAltName
                ) {
                    // The wildcard may only stand for a single label
                    val patternSuffix = asciiAltName.substring(1)
                    if (normalizedHost.endsWith(patternSuffix)) {
                        val prefixEnd = normalizedHost.length - patternSuffix.length
                        // The part the star covers must contain no dot. For *.example.com., host
                        // a.example.com. gives prefixEnd 1 with no dot before it, so it matches.
                        // Host a.b.example.com. gives prefixEnd 3 with a dot at index 1, so it
                        // does not match.
                        if (prefixEnd <= 0 || normalizedHost.lastIndexOf('.', prefixEnd - 1) == -1) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /** Returns the subject alternative names of the given type, or an empty list if they can't be read. */
    @JvmStatic
    fun getSubjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        try {
            val entries = certificate.subjectAlternativeNames ?: return emptyList()
            val result = mutableListOf<String>()
            for (entry in entries) {
                if (entry == null || entry.size < 2) continue
                // Each entry is a list holding a type code and a value, and only entries of the
                // requested type are kept. For the DNS and IP types the value is a String.
                if (entry[0] != type) continue
                val name = entry[1] ?: continue
                result.add(name as String)
            }
            return result
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    /**
     * These are the general-name type codes that X509Certificate.getSubjectAlternativeNames uses
     * for DNS names and IP addresses.
     */
    private const val ALT_DNS_NAME = 2
    private const val ALT_IPA_NAME = 7
}
