/*
 * Declares the single callback through which an activity receives the Firebase user to display.
 */
package dev.ixtetec.unlib.signin.interfaces

import com.google.firebase.auth.FirebaseUser

/** An activity that shows the signed-in user (null: signed out). */
interface SignInActivityListener {
    fun updateUI(pUser: FirebaseUser?)
}
