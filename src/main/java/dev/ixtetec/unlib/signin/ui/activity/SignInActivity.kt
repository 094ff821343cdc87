/*
 * Shows the sign-in screen by adding SignInFragment to the window's content frame. It does not
 * reach into the fragment; instead it waits for the fragment's view to be created, binds that view
 * as the sign-in layout, and wires the close button and the do-not-ask-again box to the shared
 * preference.
 */
package dev.ixtetec.unlib.signin.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.signin.databinding.SignInLayoutBinding
import dev.ixtetec.unlib.signin.ui.fragment.SignInFragment
import dev.ixtetec.unlib.signin.utils.cDoNotAskAgainKey

/** Hosts SignInFragment; wires the layout's close button and "do not ask again" box. */
class SignInActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the fragment is added, so the callback sees the first view; false
        // limits it to fragments of this manager and leaves out their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Every fragment view created by this manager is bound as SignInLayoutBinding.
                SignInLayoutBinding.bind(v).apply {
                    close.setOnClickListener { finish() }
                    doNotAskAgain.isChecked = gPreferencesTool.getBoolean(cDoNotAskAgainKey, false)
                    // Each tick is written at once, so the choice holds even when the screen is
                    // closed without signing in.
                    doNotAskAgain.setOnCheckedChangeListener { _, pChecked -> gPreferencesTool.edit(cDoNotAskAgainKey, pChecked) }
                }
            }
        }, false)

        // The window's content frame is the container, so no layout of its own is needed.
        if (savedInstanceState == null)
            // After recreation, the fragment manager restores the fragment itself, so it is added
            // only on the first start.
            supportFragmentManager.beginTransaction().add(android.R.id.content, SignInFragment()).commit()
    }
}
