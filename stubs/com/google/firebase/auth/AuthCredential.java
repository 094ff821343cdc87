// Stand-in for Firebase Auth: a credential of the stand-in Google account (see GoogleAuthProvider).
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {}
}
