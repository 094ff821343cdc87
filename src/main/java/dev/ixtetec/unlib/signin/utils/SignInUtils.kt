/*
 * Firebase sign-in helpers for an AppCompatActivity: opening the sign-in screen, signing in with
 * Google or with e-mail and password, and signing out. Every successful path finishes the given
 * activity, and every failure shows the same sign-in-failed toast. The Google path first gets an
 * account silently from Play services, then exchanges its id token for a Firebase credential. The
 * e-mail path tries to sign in and creates the account when no user exists.
 */
package dev.ixtetec.unlib.signin.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.signin.R
import dev.ixtetec.unlib.signin.ui.activity.SignInActivity
import dev.ixtetec.unlib.utils.makeToast

/** Set by the sign-in screen's "do not ask again" box. */
const val cDoNotAskAgainKey = "signInDoNotAskAgain"

/**
 * Read from FirebaseAuth on each access, so it is null whenever nobody is signed in.
 */
val firebaseUser: FirebaseUser? get() = FirebaseAuth.getInstance().currentUser

/**
 * Opens the sign-in screen. "Do not ask again" silences only the prompt the app raises by itself
 * while the activity starts (not yet resumed); a tap on something that needs an account still opens it.
 */
fun startOptionalSignIn(activity: AppCompatActivity) {
    if (gPreferencesTool.getBoolean(cDoNotAskAgainKey, false) &&
        !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
    activity.startActivity(Intent(activity, SignInActivity::class.java))
}

fun signOut(activity: AppCompatActivity) {
    FirebaseAuth.getInstance().signOut()
    // Otherwise the next Google sign-in picks the same account without asking.
    googleSignInClient(activity).signOut()
}

/**
 * Built anew on each call with the same options; requestEmail adds the e-mail to the default
 * sign-in.
 */
private fun googleSignInClient(activity: AppCompatActivity) = GoogleSignIn.getClient(
    activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
)

/** Firebase with the Google account's id token; finishes activity on success. */
fun signInWithGoogle(activity: AppCompatActivity) {
    // Only the silent path is tried, and its failure goes straight to the toast.
    googleSignInClient(activity).silentSignIn()
        .addOnSuccessListener {
            // Only the id token is passed; the access token argument is null.
            FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(it.idToken, null))
                .finishOnSuccess(activity)
        }
        .addOnFailureListener { activity.makeToast(R.string.unlib_sign_in_failed) }
}

/** Signs in, or registers the e-mail when no account has it; finishes activity on success. */
fun authWithEmailAndPassword(activity: AppCompatActivity, email: String, password: String) {
    // A blank e-mail or an empty password stops here with a toast; below, the e-mail is trimmed
    // and the password is used as typed.
    if (email.isBlank() || password.isEmpty()) return activity.makeToast(R.string.unlib_fill_email_and_password)

    val nAuth = FirebaseAuth.getInstance()
    nAuth.signInWithEmailAndPassword(email.trim(), password)
        .addOnSuccessListener { activity.finish() }
        .addOnFailureListener {
            // Only the no-such-user error leads to registration; any other failure, such as a
            // wrong password, ends in the toast.
            if (it is FirebaseAuthInvalidUserException)
                nAuth.createUserWithEmailAndPassword(email.trim(), password).finishOnSuccess(activity)
            else activity.makeToast(R.string.unlib_sign_in_failed)
        }
}

/**
 * Shared ending for both paths: success finishes the activity, and failure shows the toast and
 * leaves it open.
 */
private fun Task<AuthResult>.finishOnSuccess(activity: AppCompatActivity) {
    addOnSuccessListener { activity.finish() }.addOnFailureListener { activity.makeToast(R.string.unlib_sign_in_failed) }
}
