// Stand-in for Google sign-in (play-services-auth): signs the one stand-in Google account in at once, no UI.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {}

    /**
     * Always succeeds, where the real one fails with no earlier sign-in.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forResult(new GoogleSignInAccount());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
