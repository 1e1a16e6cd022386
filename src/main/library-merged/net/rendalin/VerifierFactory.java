/*
 * Returns a new verifierimpl.DefaultVerifier on every createVerifier call, as the Verifier
 * implementation.
 */
package net.rendalin;

import verifierbase.VerifierFactoryBase;
import verifierapi.Verifier;

public class VerifierFactory extends VerifierFactoryBase {
    @Override
    public Verifier createVerifier() {
        return new verifierimpl.DefaultVerifier();
    }
}
