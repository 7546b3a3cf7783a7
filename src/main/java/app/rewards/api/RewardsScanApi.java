package app.rewards.api;

import Cj.Body;
import Cj.i_2;
import Cj.o_2;

import com.valbeto.features.rewardsqr.data.QrResultDTO;
import com.valbeto.features.rewardsqr.data.QrScanRequestDto;

import ji.Continuation;

/**
 * The msisdn is passed separately from the request body, which carries only the scan data.
 */
public interface RewardsScanApi {
    @o_2("/api/1.0/reward/scan")
    Object scanQr(
            @i_2("msisdn") String msisdn,
            @Body QrScanRequestDto qrScanRequestDto,
            Continuation<? super QrResultDTO> continuation);
}
