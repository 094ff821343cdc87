// Stand-in for Firebase Auth: sign-in with a wrong password.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String pMessage) {
        super(pMessage);
    }
}
