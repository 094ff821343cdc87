// Stand-in for Firebase Auth: the result of a sign-in with the stand-in sign-in service.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser mUser;

    AuthResult(FirebaseUser pUser) {
        mUser = pUser;
    }

    public FirebaseUser getUser() {
        return mUser;
    }
}
