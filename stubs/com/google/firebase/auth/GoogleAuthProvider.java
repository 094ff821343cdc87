// Stand-in for Firebase Auth's Google provider: turns the stand-in Google account's token into a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {}

    /**
     * Both tokens are ignored.
     */
    public static AuthCredential getCredential(String pIdToken, String pAccessToken) {
        return new AuthCredential();
    }
}
