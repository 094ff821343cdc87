// Stand-in for Firebase Firestore: a collection of the in-memory database; as a Query it lists all its documents.
package com.google.firebase.firestore;

/**
 * Unlike Firestore, invalid paths pass here.
 */
public class CollectionReference extends Query {
    CollectionReference(String pPath) {
        super(pPath);
    }

    public DocumentReference document(String pId) {
        return new DocumentReference(mPath + "/" + pId);
    }
}
