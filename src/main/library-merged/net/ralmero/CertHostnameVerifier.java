/*
 * Decides whether a TLS peer certificate covers a host name, using only the certificate's subject
 * alternative names. verify takes the peer's first certificate and treats any SSLException as a
 * mismatch. An IP-literal host must equal an IP entry, ignoring case. Any other host is
 * lower-cased and tested against each DNS entry by the private matcher, which normalises trailing
 * dots and accepts a wildcard only as a leading "*." label. getSubjectAltNames filters entries by
 * type and also backs allSubjectAltNames.
 */
package net.ralmero;

import okhttp3.internal.Util;
import text.CharAppender;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
    /**
     * 2 and 7 are the dNSName and iPAddress tags of an X.509 GeneralName, as reported by
     * getSubjectAlternativeNames.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // The peer's own certificate comes first in getPeerCertificates, so index 0 is the one
            // matched.
            return verifyHostname(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verifyHostname(String host, X509Certificate certificate) {
        if (Util.canParseAsIpAddress(host)) {
            List<String> altIpaNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
            int it = altIpaNames.size();
            for (int i = 0; i < it; i++) {
                // Case is ignored, so hex digits in an IPv6 address match in either case.
                if (host.equalsIgnoreCase(altIpaNames.get(i))) {
                    return true;
                }
            }
            return false;
        }
        // Locale.US keeps lower-casing independent of the device locale, so rules such as the
        // Turkish dotless i do not alter the host.
        String host2 = host.toLowerCase(Locale.US);
        List<String> altDnsNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        int it2 = altDnsNames.size();
        for (int i2 = 0; i2 < it2; i2++) {
            if (verifyHostname(host2, altDnsNames.get(i2))) {
                return true;
            }
        }
        return false;
    }

    // Matches a lower-cased host against one DNS name, allowing a single leading wildcard label.
    private boolean verifyHostname(String host, String pattern) {
        if (host == null || host.length() == 0 || host.startsWith(".") || host.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        // Appending a final dot makes absolute and relative forms compare alike: host
        // "example.com" and pattern "Example.com." both become "example.com.".
        if (!host.endsWith(".")) {
            host = CharAppender.append(host, '.');
        }
        if (!pattern.endsWith(".")) {
            pattern = CharAppender.append(pattern, '.');
        }
        String pattern2 = pattern.toLowerCase(Locale.US);
        if (!pattern2.contains("*")) {
            return host.equals(pattern2);
        }
        // A wildcard pattern must begin with "*.", must not be "*." alone, and must be no longer
        // than the host.
        if (!pattern2.startsWith("*.") || pattern2.indexOf(42, 1) != -1 || host.length() < pattern2.length() || "*.".equals(pattern2)) {
            return false;
        }
        // Dropping the star leaves the suffix the host must end with: "*.example.com." becomes
        // ".example.com.", which "a.example.com." ends with.
        String pattern3 = pattern2.substring(1);
        if (!host.endsWith(pattern3)) {
            return false;
        }
        int suffixStartIndexInHost = host.length() - pattern3.length();
        return suffixStartIndexInHost <= 0 || host.lastIndexOf(46, suffixStartIndexInHost - 1) == -1;
    }

    /**
     * IP entries come before DNS entries, and the list is sized to hold both exactly.
     */
    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        List<String> altIpaNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
        List<String> altDnsNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
        result.addAll(altIpaNames);
        result.addAll(altDnsNames);
        return result;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list whose first item is the Integer type
     * and whose second is the value; only entries of the requested type with a non-null String
     * value are kept. A certificate with no such names, or one that fails to parse, yields an
     * immutable empty list, so the hostname checks return false.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List) subjectAltName;
                if (entry != null && entry.size() >= 2) {
                    Integer altNameType = (Integer) entry.get(0);
                    if (altNameType != null && altNameType.intValue() == type) {
                        String altName = (String) entry.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
