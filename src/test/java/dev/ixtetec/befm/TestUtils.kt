/*
 * Shared helpers for the Robolectric tests. resetStandIns must run before each test to clear
 * process-wide state and rebind WorkManager, AndroidViewModelFactory and AppCompat to the fresh
 * Application. The other helpers launch MainActivity, pick drawer items, sign in and poll
 * background work while moving the main looper on.
 */
package dev.ixtetec.befm

import android.app.Activity
import android.os.Looper
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.ixtetec.stubs.NamesMapServer
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The stand-ins keep their data per JVM, while Robolectric gives each test a fresh app: clear them. The
 * names-map worker that every start may enqueue downloads from the local stand-in server.
 */
fun resetStandIns() {
    NamesMapServer.start()
    FirebaseFirestore.reset()
    FirebaseAuth.reset()
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    // WorkManager keeps its first instance, bound to the first test's app and files, for the whole JVM.
    val tApp = RuntimeEnvironment.getApplication()
    // The test Application must implement Configuration.Provider, or this cast throws.
    val tConfig = (tApp as Configuration.Provider).workManagerConfiguration
    // A new WorkManagerImpl bound to this test's app replaces the one that getInstance returns.
    WorkManagerImpl.setDelegate(WorkManagerImpl(tApp, tConfig, WorkManagerTaskExecutor(tConfig.taskExecutor)))
    // lifecycle 2.4 likewise keeps the first Application for every AndroidViewModel of the JVM.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // and AppCompat the activities of earlier tests, which a night-mode change would recreate too.
    (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        .get(null) as MutableCollection<*>).clear()
}

/** Runs what is queued on the main looper (Task listeners, navigation, dialogs). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** MainActivity as the launcher starts it, on the personal list. */
fun launchMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

/** A signed-in e-mail account (registered on the Auth stand-in). */
fun signIn(pEmail: String = "user@example.com", pPassword: String = "secret1") =
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(pEmail, pPassword).result.user!!

/** Picks a drawer item as a tap on it does. */
fun Activity.drawer(pItemId: Int) {
    // performIdentifierAction runs the item's handler as a tap would, without opening the drawer.
    findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(pItemId, 0)
    idle()
}

/** WorkManager, the download and Task listeners run on other threads; the main looper's clock is moved on. */
fun waitUntil(pDone: () -> Boolean) {
    // Up to 200 rounds of 100 ms each, which is about 20 seconds of real time and the same of
    // main-looper time.
    repeat(200) {
        if (pDone()) return
        // Moving the looper clock lets delayed main-thread posts run, and the sleep gives other
        // threads real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
    // One last check after the loop fails the test with the message timed out.
    assertTrue("timed out", pDone())
}
