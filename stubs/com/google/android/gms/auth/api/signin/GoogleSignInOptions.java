// Stand-in for Google sign-in (play-services-auth): options are accepted and have no effect.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {}

    public static final class Builder {
        public Builder(GoogleSignInOptions pOptions) {}

        public Builder requestEmail() {
            return this;
        }

        /**
         * Gives DEFAULT_SIGN_IN whatever was requested, so requestEmail has no effect.
         */
        public GoogleSignInOptions build() {
            return DEFAULT_SIGN_IN;
        }
    }
}
