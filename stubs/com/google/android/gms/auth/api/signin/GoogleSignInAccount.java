// Stand-in for Google sign-in (play-services-auth): the one stand-in Google account; its token goes to
// GoogleAuthProvider.getCredential and so to the Auth stand-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {}

    /**
     * Never null, unlike the real one without requestIdToken.
     */
    public String getIdToken() {
        return "stand-in-google-id-token";
    }
}
