/*
 * Reads the contentFeedbackQuestionsFile setting from FeatureResolver once, at construction, and
 * keeps it as a String in value.
 */
package app.prefs;

import app.features2.FeatureResolver;

import app.remoteconfig.AppConfigKey;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PreferenceReader {
    public final String value;

    public PreferenceReader() {
        CopyOnWriteArrayList copyOnWriteArrayList = FeatureResolver.INSTANCE.getResolvers();
        // The resolved object is cast to String, so a result of any other type throws
        // ClassCastException.
        this.value = (String) FeatureResolver.INSTANCE.resolve(AppConfigKey.contentFeedbackQuestionsFile);
    }
}
