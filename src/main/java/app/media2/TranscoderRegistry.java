/*
 * Finds converters between resource classes and encoders by data class, all from one shared list
 * searched under the instance lock. findTranscoder and getTranscodeTypes cast each list element to
 * TranscoderEntry, while findDecoder casts it to EncoderEntry. The list must therefore hold the
 * entry type that the called lookup expects. Entries are matched in list order, so earlier entries
 * take precedence.
 */
package app.media2;

import java.util.ArrayList;

import app.registry.EncoderEntry;

import core.FeedbackViewModel;

public final class TranscoderRegistry {
    public final ArrayList transcoders;

    /**
     * Both branches create an empty list, so the argument has no effect on the result.
     */
    public TranscoderRegistry(int i) {
        switch (i) {
            case 1:
                this.transcoders = new ArrayList();
                return;
            default:
                this.transcoders = new ArrayList();
                return;
        }
    }

    /**
     * If the source is already a subtype of the result, the identity transcoder is returned. For
     * example, ArrayList to List gives IDENTITY. Otherwise the first entry whose source type
     * accepts sourceClass and whose result fits resultType wins. No match throws
     * IllegalArgumentException.
     */
    public synchronized Transcoder findTranscoder(Class sourceClass, Class resultType) {
        if (resultType.isAssignableFrom(sourceClass)) {
            return BufferTranscoder.IDENTITY;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) this.transcoders) {
            if (entry.sourceType.isAssignableFrom(sourceClass)
                    && resultType.isAssignableFrom(entry.resultType)) {
                return entry.transcoder;
            }
        }

        throw new IllegalArgumentException("No transcoder registered to transcode from "
                + sourceClass + " to " + resultType);
    }

    /**
     * The first entry whose data type accepts sourceClass supplies the encoder. Unlike
     * findTranscoder, a miss returns null instead of throwing.
     */
    public synchronized FeedbackViewModel findDecoder(Class sourceClass) {
        final int numTranscoders = transcoders.size();
        for (int i = 0; i < numTranscoders; i++) {
            EncoderEntry entry = (EncoderEntry) this.transcoders.get(i);
            // If the given class is a subclass of the entry's data type, return the entry's encoder.
            if (entry.dataType.isAssignableFrom(sourceClass)) {
                return entry.encoder;
            }
        }

        return null;
    }

    /**
     * Returns only resultType when the source already fits it. Otherwise it collects each matching
     * entry's result class once, keeping list order. The list is empty when nothing matches.
     */
    public synchronized ArrayList getTranscodeTypes(Class sourceClass, Class resultType) {
        ArrayList transcodeClasses = new ArrayList();

        if (resultType.isAssignableFrom(sourceClass)) {
            transcodeClasses.add(resultType);
            return transcodeClasses;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) this.transcoders) {
            if (entry.sourceType.isAssignableFrom(sourceClass)
                    && resultType.isAssignableFrom(entry.resultType)
                    && !transcodeClasses.contains(entry.resultType)) {
                transcodeClasses.add(entry.resultType);
            }
        }

        return transcodeClasses;
    }
}
