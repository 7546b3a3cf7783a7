package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config (firebase-config is not served here): it serves the in-app
 * defaults the app sets and, once fetchAndActivate runs, the values of the data file
 * stubs/remoteconfig/remote-config-values.properties (on the class path through the pom's
 * resources) as the fetched remote values: they are read from the file at each fetch (nothing is
 * asked of the network) and win over the defaults. The getters answer like the SDK's for a missing
 * key (false, 0, "").
 */
public final class FirebaseRemoteConfig {

    private static volatile FirebaseRemoteConfig instance;

    /** The data file of the served remote values, on the class path. */
    private static final String VALUES_FILE = "/remote-config-values.properties";

    private final Map<String, String> defaults = Collections.synchronizedMap(new HashMap<>());

    private final Map<String, String> activated = Collections.synchronizedMap(new HashMap<>());

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no initialized FirebaseApp here; the SDK's getInstance throws without one.
     */
    public static FirebaseRemoteConfig getInstance() {
        FirebaseRemoteConfig current = instance;
        if (current == null) {
            synchronized (FirebaseRemoteConfig.class) {
                current = instance;
                if (current == null) {
                    current = new FirebaseRemoteConfig();
                    instance = current;
                }
            }
        }
        return current;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /** Values are kept as their text, as the SDK stores them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                Object value = entry.getValue();
                defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches the served values from the data file and activates them; completes with true when
     * they differ from the values that were active, or fails when the file can't be read.
     */
    public Task<Boolean> fetchAndActivate() {
        // Reads the file on every call and ignores the minimum fetch interval, which the SDK
        // applies to fetches.
        Properties fetched = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(VALUES_FILE)) {
            if (in == null) {
                return Tasks.forException(new IOException(VALUES_FILE + " is not on the class path"));
            }
            fetched.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Map<String, String> values = new HashMap<>();
        for (String key : fetched.stringPropertyNames()) {
            values.put(key, fetched.getProperty(key));
        }
        synchronized (activated) {
            boolean changed = !activated.equals(values);
            activated.clear();
            activated.putAll(values);
            return Tasks.forResult(changed);
        }
    }

    /** The activated (fetched) value of the key, else its default. */
    private String value(String key) {
        String fetched = activated.get(key);
        return fetched != null ? fetched : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        // Unlike the SDK, "t" is not read as true here, and a fetched value that is not a boolean
        // gives false instead of falling back to the default.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("y"));
    }

    public double getDouble(String key) {
        String value = value(key);
        try {
            return value == null ? 0d : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // A fetched value that does not parse gives 0 here, as in getLong; the SDK then tries
            // the default value first.
            return 0d;
        }
    }

    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }
}
