/*
 * Declares a Retrofit GET that fetches the intro video data for a channel, given in the path, as
 * MiraRixDTO.
 */
package app.video.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import com.valbeto.libraries.core.video.data.source.remote.MiraRixDTO;
import kotlin.coroutines.Continuation;

public interface VideoApi {
   @GET("/api/1.0/static/introvideo/{channel}")
   Object fetchIntroVideo(@Path("channel") String channel, Continuation<? super MiraRixDTO> continuation);
}
