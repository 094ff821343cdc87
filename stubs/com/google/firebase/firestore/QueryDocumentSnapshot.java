// Stand-in for Firebase Firestore: a document in a query result; it always exists, so toObject never gives null.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String pId, Map<String, Object> pFields) {
        super(pId, pFields);
    }
}
