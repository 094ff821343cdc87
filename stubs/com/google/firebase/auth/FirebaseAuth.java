// Stand-in for Firebase Auth: an in-memory sign-in service with e-mail/password accounts and one stand-in Google
// account (signed in through signInWithCredential). Results are completed Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();

    /** e-mail -> password */
    private final Map<String, String> mAccounts = new HashMap<>();
    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    /** Forgets every account and signs out, so that each test starts from nothing. */
    public static void reset() {
        sInstance.mAccounts.clear();
        sInstance.mCurrentUser = null;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String pEmail, String pPassword) {
        String tPassword = mAccounts.get(pEmail);
        if (tPassword == null)
            return Tasks.forException(new FirebaseAuthInvalidUserException("There is no user record for " + pEmail + "."));
        if (!tPassword.equals(pPassword))
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid."));
        // The display name is the part of the e-mail before "@" ("ann@host" gives "ann"), whereas
        // real e-mail accounts have none until one is set.
        return signIn(pEmail, pEmail.split("@")[0]);
    }

    /** Registers the account and signs it in, as the real one does. */
    public Task<AuthResult> createUserWithEmailAndPassword(String pEmail, String pPassword) {
        // A taken address gives a plain FirebaseAuthException, not the real
        // FirebaseAuthUserCollisionException, and there is no weak-password check.
        if (mAccounts.containsKey(pEmail))
            return Tasks.forException(new FirebaseAuthException("The email address is already in use by another account."));
        mAccounts.put(pEmail, pPassword);
        return signIn(pEmail, pEmail.split("@")[0]);
    }

    /** Any credential is the stand-in Google account's (GoogleAuthProvider makes no other). */
    public Task<AuthResult> signInWithCredential(AuthCredential pCredential) {
        return signIn("google.user@example.com", "Google User");
    }

    public void signOut() {
        mCurrentUser = null;
    }

    private Task<AuthResult> signIn(String pEmail, String pDisplayName) {
        mCurrentUser = new FirebaseUser(pEmail, pDisplayName);
        return Tasks.forResult(new AuthResult(mCurrentUser));
    }
}
