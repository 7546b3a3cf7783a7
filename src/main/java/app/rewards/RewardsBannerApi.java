package app.rewards;

import Cj.f;
import Cj.i_2;

import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerDto;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style call fetching reward banners; the referral flag is sent as a request header.
 */
public interface RewardsBannerApi {

    @f("/api/1.0/reward/banners")
    Object getRewardBanners(@i_2("installViaValidReferral") String isReferred,
                            Continuation<? super RewardsBannerDto> continuation);
}
