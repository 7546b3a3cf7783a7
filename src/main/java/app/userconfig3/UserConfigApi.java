package app.userconfig3;

import Cj.f;

import Cj.i_2;

import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO;

import ji.d_2;

/**
 * The two calls send the same header; they differ only in the endpoint path.
 */
public interface UserConfigApi {
    @f("/api/1.0/user/prefs/config")
    Object getUserConfig(@i_2("acqCampaignId") String str, d_2<? super UserConfigResponseDTO> continuation);

    @f("/api/1.0/user/prefs/uncached-config")
    Object getUncachedUserConfig(@i_2("acqCampaignId") String str, d_2<? super UserConfigResponseDTO> continuation);
}
