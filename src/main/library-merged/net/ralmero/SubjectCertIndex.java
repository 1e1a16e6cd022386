/*
 * Indexes trusted CA certificates by subject name, so a certificate's issuer can be looked up and
 * then confirmed by signature. The linked map and sets keep insertion order, which fixes the order
 * in which CAs sharing a subject are tried. A certificate given twice is kept once in its set.
 * equals and hashCode follow the map contents.
 */
package net.ralmero;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class SubjectCertIndex implements okhttp3.internal.tls.TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> subjectToCerts = new LinkedHashMap<>();

    public SubjectCertIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCerts = this.subjectToCerts.get(subject);
            if (subjectCerts == null) {
                // An initial capacity of 1 fits a subject with a single certificate; the set grows
                // when more share that subject.
                subjectCerts = new LinkedHashSet<>(1);
                this.subjectToCerts.put(subject, subjectCerts);
            }
            subjectCerts.add(caCert);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal subject = cert.getIssuerX500Principal();
        Set<X509Certificate> subjectCerts = this.subjectToCerts.get(subject);
        if (subjectCerts == null) {
            return null;
        }
        for (X509Certificate caCert : subjectCerts) {
            PublicKey publicKey = caCert.getPublicKey();
            try {
                cert.verify(publicKey);
                return caCert;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof SubjectCertIndex) && ((SubjectCertIndex) obj).subjectToCerts.equals(this.subjectToCerts));
    }

    @Override
    public int hashCode() {
        return this.subjectToCerts.hashCode();
    }
}
