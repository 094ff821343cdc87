// Stand-in for Google sign-in's SignInButton (play-services-base): a plain button with the usual words.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {
    /**
     * A plain Button with fixed text, whereas the real one is a FrameLayout.
     */
    public SignInButton(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        setText("Sign in with Google");
    }
}
