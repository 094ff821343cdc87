package dev.ixtetec.befm

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The stand-ins keep their data per JVM, while Robolectric gives each test a fresh app: clear them. */
fun resetStandIns() {
    FirebaseFirestore.reset()
    FirebaseAuth.reset()
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
}

/** Runs what is queued on the main looper (Task listeners, navigation, dialogs). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** MainActivity as the launcher starts it, on the personal list. */
fun launchMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

/** A signed-in e-mail account (registered on the Auth stand-in). */
fun signIn(pEmail: String = "user@example.com", pPassword: String = "secret1") =
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(pEmail, pPassword).result.user!!
