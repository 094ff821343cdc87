// Stand-in for Firebase Remote Config: values are only what setDefaultsAsync gave (every key "" otherwise);
// fetching has no server, so fetchAndActivate changes nothing.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * fetchAndActivate always reports false at once, and getInstance needs no initialized FirebaseApp,
 * unlike Remote Config.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

    private Map<String, String> mValues = new HashMap<>();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    public String getString(String pKey) {
        return mValues.getOrDefault(pKey, "");
    }

    /** Replaces all values, as the real defaults are replaced; tests set values (or clear them) through it. */
    public Task<Void> setDefaultsAsync(Map<String, Object> pDefaults) {
        Map<String, String> tValues = new HashMap<>();
        pDefaults.forEach((k, v) -> tValues.put(k, String.valueOf(v)));
        mValues = tValues;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
