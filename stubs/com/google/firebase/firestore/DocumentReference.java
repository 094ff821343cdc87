// Stand-in for Firebase Firestore: a document of the in-memory database. Writes apply at once and return completed
// Tasks, whose listeners the real Task runs on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * update stores a key such as "a.b" as one literal top-level field, whereas Firestore reads it as
 * the path to field b inside map a.
 */
public class DocumentReference {
    private final String mPath;

    DocumentReference(String pPath) {
        mPath = pPath;
    }

    public CollectionReference collection(String pPath) {
        return new CollectionReference(mPath + "/" + pPath);
    }

    /** Replaces the whole document with the object's fields (an object or a Map). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object pData) {
        Map<String, Object> tFields = (Map<String, Object>) BeanMapper.encode(pData);
        synchronized (FirebaseFirestore.sDocuments) {
            FirebaseFirestore.sDocuments.put(mPath, tFields);
        }
        return Tasks.forResult(null);
    }

    /** Overwrites the given top-level fields; fails, as the real one does, when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> pData) {
        synchronized (FirebaseFirestore.sDocuments) {
            Map<String, Object> tOld = FirebaseFirestore.sDocuments.get(mPath);
            if (tOld == null)
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + mPath));
            Map<String, Object> tNew = new LinkedHashMap<>(tOld);
            tNew.putAll((Map<String, Object>) BeanMapper.encode(pData));
            FirebaseFirestore.sDocuments.put(mPath, tNew);
        }
        return Tasks.forResult(null);
    }

    /** Removes the document only; its sub-collections stay, as in the real database. */
    public Task<Void> delete() {
        synchronized (FirebaseFirestore.sDocuments) {
            FirebaseFirestore.sDocuments.remove(mPath);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (FirebaseFirestore.sDocuments) {
            return Tasks.forResult(new DocumentSnapshot(mPath.substring(mPath.lastIndexOf('/') + 1),
                    FirebaseFirestore.sDocuments.get(mPath)));
        }
    }
}
