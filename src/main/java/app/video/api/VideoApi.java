package app.video.api;

import Cj.GET;
import Cj.Path;
import com.valbeto.libraries.core.video.data.source.remote.MiraRixDTO;
import ji.Continuation;

/**
 * Suspending HTTP interface that loads the intro video offering for a channel.
 */
public interface VideoApi {
   @GET("/api/1.0/static/introvideo/{channel}")
   Object fetchIntroVideo(@Path("channel") String channel, Continuation<? super MiraRixDTO> continuation);
}
