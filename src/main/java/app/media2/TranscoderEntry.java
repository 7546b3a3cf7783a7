package app.media2;

/**
 * Registry entry; a match needs sourceType to accept the input class and resultType to satisfy the
 * request.
 */
public final class TranscoderEntry {
    public final Class sourceType;
    public final Class resultType;
    /**
     * The transcoder for transcoding resources of {@link #sourceType} to resources of
     * {@link #resultType}.
     */
    public final Transcoder transcoder;

    public TranscoderEntry(Class source, Class result, Transcoder transcoder) {
        this.sourceType = source;
        this.resultType = result;
        this.transcoder = transcoder;
    }
}
