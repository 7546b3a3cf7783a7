/*
 * Retrofit interface that fetches reward banners with a GET, sending the referral flag as a header
 * and delivering the DTO through a Kotlin continuation.
 */
package app.rewards;

import retrofit2.http.GET;
import retrofit2.http.Header;

import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerDto;

import kotlin.coroutines.Continuation;

public interface RewardsBannerApi {

    @GET("/api/1.0/reward/banners")
    Object getRewardBanners(@Header("installViaValidReferral") String isReferred,
                            Continuation<? super RewardsBannerDto> continuation);
}
