// Stand-in for Firebase Auth: a signed-in user of the stand-in sign-in service; the uid is derived from the e-mail,
// so an account keeps its uid across sign-ins and runs. No photo.
package com.google.firebase.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String mEmail;
    private final String mDisplayName;

    FirebaseUser(String pEmail, String pDisplayName) {
        mEmail = pEmail;
        mDisplayName = pDisplayName;
    }

    public String getUid() {
        // Fixed by the e-mail, 32 hex digits long, whereas real uids are assigned by the server.
        return UUID.nameUUIDFromBytes(mEmail.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getEmail() {
        return mEmail;
    }
}
