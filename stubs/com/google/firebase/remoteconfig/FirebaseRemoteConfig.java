// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig for this project
// (not the real SDK). One instance holds the active values in memory. fetchAndActivate stands in
// for the server with a JSON object file named by the system property "firebase.remoteconfig.file":
// its values (as strings, in the file's key order) replace the active ones. Tasks come back
// complete.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final String TAG = "RemoteConfig";
    private static final FirebaseRemoteConfig mInstance = new FirebaseRemoteConfig();
    /**
     * What a missing key gives: its conversions fail, so the getters fall back to 0, 0.0, false.
     */
    private static final FirebaseRemoteConfigValue MISSING = new FirebaseRemoteConfigValue("");

    private Map<String, FirebaseRemoteConfigValue> mValues = new LinkedHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return mInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Log.d(TAG, "setConfigSettingsAsync minimumFetchInterval=" + settings.mMinimumFetchIntervalInSeconds);
        return Tasks.forResult(null);
    }

    /**
     * Replaces the values with those of the file and succeeds with true; with no file set, or one
     * that can't be read as a JSON object, it fails and the values stay.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("firebase.remoteconfig.file");
        try {
            if (file == null) {
                throw new IOException("no remote config file set");
            }
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            Map<String, FirebaseRemoteConfigValue> values = new LinkedHashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, new FirebaseRemoteConfigValue(String.valueOf(json.get(key))));
            }
            mValues = values;
            Log.d(TAG, "fetchAndActivate " + file + ": " + values.size() + " values");
            return Tasks.forResult(true);
        } catch (IOException | JSONException e) {
            Log.d(TAG, "fetchAndActivate failed: " + e);
            return Tasks.forException(e);
        }
    }

    private synchronized FirebaseRemoteConfigValue value(String key) {
        return mValues.getOrDefault(key, MISSING);
    }

    /**
     * The getters give 0, 0.0 or false for a missing key or a value not of their type.
     */
    public long getLong(String key) {
        try {
            return value(key).asLong();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public double getDouble(String key) {
        try {
            return value(key).asDouble();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        try {
            return value(key).asBoolean();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public String getString(String key) {
        return value(key).asString();
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        return new LinkedHashMap<>(mValues);
    }
}
