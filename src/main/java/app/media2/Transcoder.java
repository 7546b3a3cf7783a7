package app.media2;

import core.CitySyncContext;

import resource.ResourceHolder;

/**
 * Converts one resource into another; may return its input unchanged when no conversion applies.
 */
public interface Transcoder {
    /**
     * Transcode the given data.
     *
     * @param toTranscode The data to transcode to another type.
     * @return The transcoded data.
     */
    ResourceHolder transcode(ResourceHolder toTranscode, CitySyncContext requestMap);
}
