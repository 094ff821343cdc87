// Stand-in for Firebase Auth: a failed call of the stand-in sign-in service (also: e-mail already registered).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    /**
     * Takes only a message, whereas the real one also carries an error code.
     */
    public FirebaseAuthException(String pMessage) {
        super(pMessage);
    }
}
