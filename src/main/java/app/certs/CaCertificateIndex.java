/*
 * Indexes CA certificates by subject principal so the issuer of a given certificate can be found
 * by name and then confirmed by signature. The constructor groups certificates sharing a subject
 * into insertion-ordered sets. findIssuerCertificate looks up the certificate's issuer in that map
 * and returns the first candidate whose public key verifies it. Equality and hashing depend only
 * on the map.
 */
package app.certs;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class CaCertificateIndex implements CertificateLookup {
    /**
     * Maps each subject X500Principal to a LinkedHashSet of certificates with that subject. A
     * certificate passed twice is stored once, because it is held in a set.
     */
    public final LinkedHashMap issuerToCerts;

    public CaCertificateIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set linkedHashSet = (Set) linkedHashMap.get(subjectX500Principal);
            // The first certificate seen for a subject creates its set, so every key maps to a
            // non-empty set.
            if (linkedHashSet == null) {
                linkedHashSet = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, linkedHashSet);
            }
            linkedHashSet.add(caCert);
        }
        this.issuerToCerts = linkedHashMap;
    }

    @Override
    public final X509Certificate findIssuerCertificate(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        // An issuer that matches no indexed subject gives null here, and the method returns null.
        Set<X509Certificate> set = (Set) issuerToCerts.get(issuerX500Principal);
        if (set != null) {
            for (X509Certificate candidate : set) {
                try {
                    // verify throws when the signature does not check against this key, so the
                    // first candidate in insertion order whose key verifies is returned.
                    cert.verify(candidate.getPublicKey());
                    return candidate;
                } catch (Exception unused) {
                    // not signed by this candidate, try the next one
                }
            }
        }
        // Reached when no subject matches or no candidate's key verifies the signature.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof CaCertificateIndex) && Intrinsics.areEqual(((CaCertificateIndex) other).issuerToCerts, this.issuerToCerts));
    }

    @Override
    public final int hashCode() {
        return this.issuerToCerts.hashCode();
    }
}
