/*
 * Declares two Retrofit suspend calls that fetch the user's preference config, each sending the
 * given campaign id in the acqCampaignId header; one targets the config path and the other the
 * uncached-config path.
 */
package app.userconfig3;

import retrofit2.http.GET;

import retrofit2.http.Header;

import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO;

import kotlin.coroutines.Continuation;

public interface UserConfigApi {
    @GET("/api/1.0/user/prefs/config")
    Object getUserConfig(@Header("acqCampaignId") String str, Continuation<? super UserConfigResponseDTO> continuation);

    @GET("/api/1.0/user/prefs/uncached-config")
    Object getUncachedUserConfig(@Header("acqCampaignId") String str, Continuation<? super UserConfigResponseDTO> continuation);
}
