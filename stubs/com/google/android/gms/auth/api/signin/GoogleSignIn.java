// Stand-in for Google sign-in (play-services-auth): gives the client of the one stand-in Google account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    /**
     * Options are ignored, unlike the real client.
     */
    public static GoogleSignInClient getClient(Context pContext, GoogleSignInOptions pOptions) {
        return new GoogleSignInClient();
    }
}
