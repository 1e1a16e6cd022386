/*
 * Turns the certificate list a server sent into a verified path from its leaf to a trusted root.
 * TrustRootIndex supplies trusted issuers, and verifySignedBy links the presented certificates to
 * one another. Certificates that sign nothing on the path are left out. The order in which the
 * server sent the rest does not matter, because all remaining ones are searched at each step.
 * equals and hashCode depend only on the index, so two cleaners built over equal indexes compare
 * equal.
 */
package net.ralmero;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public ChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof ChainCleaner) && ((ChainCleaner) obj).trustRootIndex.equals(this.trustRootIndex));
    }

    @Override
    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    // Rebuilds the chain from the leaf certificate towards a trusted root, giving up after nine links.
    @Override
    public List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // Copying the chain into a deque lets each linked certificate be removed, so none is used
        // twice; an empty chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> q = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(q.removeFirst());
        boolean foundTrustedCert = false;
        // Example: for [leaf, intermediate] with a trusted root R that signed intermediate, pass 0
        // finds no trusted issuer and links intermediate from the deque; pass 1 gets R from the
        // index, appends it and returns [leaf, intermediate, R].
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself the trusted certificate is not added a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A trusted certificate that verifies against its own key is self-signed, which
                // ends the path.
                if (verifySignedBy(trustedCert, trustedCert)) {
                    return result;
                }
                foundTrustedCert = true;
            } else {
                Iterator<Certificate> it = q.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // Once any trusted issuer has been appended, running out of signers
                        // returns the path built so far instead of failing.
                        if (!foundTrustedCert) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                        }
                        return result;
                    }
                    X509Certificate signingCert = (X509Certificate) it.next();
                    if (verifySignedBy(toVerify, signingCert)) {
                        it.remove();
                        result.add(signingCert);
                        break;
                    }
                }
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    public final boolean verifySignedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // Comparing issuer and subject names first skips signature checks on certificates that
        // cannot match; any verification exception counts as not signed.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
