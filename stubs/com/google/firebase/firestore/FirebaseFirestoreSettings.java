// Stand-in for Firebase Firestore: the settings object; the in-memory database has nothing to persist.
package com.google.firebase.firestore;

/**
 * build() keeps none of the builder's values, unlike Firestore.
 */
public final class FirebaseFirestoreSettings {
    private FirebaseFirestoreSettings() {}

    public static final class Builder {
        private boolean mPersistenceEnabled = true;

        public boolean isPersistenceEnabled() {
            return mPersistenceEnabled;
        }

        public Builder setPersistenceEnabled(boolean pEnabled) {
            mPersistenceEnabled = pEnabled;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
