// Stand-in for Firebase Auth: sign-in with an e-mail that has no account.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String pMessage) {
        super(pMessage);
    }
}
