/*
 * Wires the sign-in screen's Google button and email sign-in button to the shared sign-in helpers,
 * handing each the hosting activity, and the typed credentials in the email case, once the view
 * exists.
 */
package dev.ixtetec.unlib.signin.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.ixtetec.unlib.signin.R
import dev.ixtetec.unlib.signin.databinding.SignInLayoutBinding
import dev.ixtetec.unlib.signin.utils.authWithEmailAndPassword
import dev.ixtetec.unlib.signin.utils.signInWithGoogle
import dev.ixtetec.unlib.ui.fragment.UnLibFragment

class SignInFragment(private val mId: Int = R.layout.sign_in_layout) : UnLibFragment(mId) {
    /**
     * Binds to the view that already exists rather than inflating a new one, so it is only usable
     * after onViewCreated.
     */
    private val mFragmentBinding by viewBinding(SignInLayoutBinding::class.java, CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().let { nActivity ->
            mFragmentBinding.apply {
                googleSignIn.setOnClickListener {
                    // A host that isn't an AppCompatActivity makes the click a silent no-op.
                    if (nActivity is AppCompatActivity)
                        signInWithGoogle(nActivity)
                }

                signInButton.setOnClickListener {
                    // Fields are read at click time, so empty input is passed on as empty strings.
                    val emailText = email.text.toString()
                    val passwordText = password.text.toString()
                    if (nActivity is AppCompatActivity)
                        authWithEmailAndPassword(
                            nActivity,
                            emailText,
                            passwordText
                        )
                }
            }
        }
    }
}
