// Stand-in for Firebase Firestore: a read document of the in-memory database (no fields when it does not exist).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String mId;
    /** Never changed after the read: the store replaces field maps instead of editing them. */
    final Map<String, Object> mFields;

    DocumentSnapshot(String pId, Map<String, Object> pFields) {
        mId = pId;
        mFields = pFields;
    }

    public String getId() {
        return mId;
    }

    public boolean exists() {
        return mFields != null;
    }

    /** A copy of the fields: numbers as Long or Double, enums as names, objects as maps; null when missing. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) BeanMapper.encode(mFields);
    }

    /** Null when the document does not exist. */
    public <T> T toObject(Class<T> pClass) {
        return mFields == null ? null : BeanMapper.toObject(mFields, pClass);
    }
}
