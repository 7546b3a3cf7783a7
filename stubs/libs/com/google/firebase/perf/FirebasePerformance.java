package com.google.firebase.perf;

/**
 * Stand-in for Firebase Performance Monitoring's entry point (firebase-perf is not served): it keeps
 * the collection switch that the app sets from its remote config. Nothing is measured or sent.
 */
public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private Boolean collectionEnabled;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** null clears the app's choice; collection then counts as off. */
    public synchronized void setPerformanceCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        // Null means off here; the SDK falls back to its manifest default.
        return Boolean.TRUE.equals(collectionEnabled);
    }
}
