// Stand-in for Firebase Firestore: one in-memory database per process behind FirebaseFirestore.getInstance() and
// the ktx Firebase.firestore; documents are kept as field maps under their full paths.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.TreeMap;

/**
 * setFirestoreSettings never throws, unlike Firestore once the instance is used; getInstance needs
 * no initialized FirebaseApp.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore sInstance = new FirebaseFirestore();

    /** Document path ("a/b/c/d") -> fields; sorted, so a collection lists in document-id order. Guarded by itself. */
    static final Map<String, Map<String, Object>> sDocuments = new TreeMap<>();

    private FirebaseFirestoreSettings mSettings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        return sInstance;
    }

    /** Empties the database, so that each test starts from nothing. */
    public static void reset() {
        synchronized (sDocuments) {
            sDocuments.clear();
        }
    }

    public CollectionReference collection(String pPath) {
        return new CollectionReference(pPath);
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return mSettings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings pSettings) {
        mSettings = pSettings;
    }
}
