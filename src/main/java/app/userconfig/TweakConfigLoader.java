package app.userconfig;

import Ci.r_2;
import com.clevertap.android.sdk.CleverTapAPI;
import Yi.G_2;
import Yi.w_2;

import android.content.Context;

import app.userconfig4.ConsentManager;
import app.userconfig4.UserConfigRepository;

import com.valbeto.libraries.core.userConfig.data.Config$TweakDTO;
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

/**
 * Interceptor that puts the cached user config tweaks on the outgoing request.
 *
 * Only tweaks accepted by the repository, whose key matches "srv" or "hyb" and
 * that apply in the current session are used. "hyb" tweaks take their default
 * value; the others take the remote value and fall back to the default value
 * when that is missing or empty.
 */
public final class TweakConfigLoader implements w_2 {
    public final Context context;

    public TweakConfigLoader(Context context, ConsentManager consentManager) {
        this.context = context;
    }

    @Override
    public final G_2 a(dj.f chain) {
        // A missing cache or missing tweak list both mean no tweaks are applied.
        UserConfigResponseDTO cachedResponse = UserConfigRepository.cachedConfig;
        List cachedTweaks;
        if (cachedResponse != null) {
            cachedTweaks = cachedResponse.tweaks;
        } else {
            cachedTweaks = null;
        }
        Iterable tweaksToApply = (Iterable) (cachedTweaks == null ? EmptyList.INSTANCE : cachedTweaks);
        ArrayList<Config$TweakDTO> filteredTweaks = new ArrayList<>();
        for (Object item : tweaksToApply) {
            Config$TweakDTO tweak = (Config$TweakDTO) item;
            if (UserConfigRepository.shouldApplyConfig(tweak)) {
                // Keeps a tweak only if its name matches srv or hyb and it is flagged for the
                // current session.
                if (!r_2.z(tweak.name, "srv", false) && !r_2.z(tweak.name, "hyb", false) || !tweak.shouldApplyInCurrentSession) {
                    continue;
                }
                filteredTweaks.add(tweak);
            }
        }

        Ch.e dependencies = chain.e.o();
        // The profile may be absent; then every non-hyb tweak uses its default value.
        CleverTapAPI ctWrapper = CleverTapAPI.e(context);
        e0.c ctProfile;
        if (ctWrapper != null) {
            ctProfile = ctWrapper.i();
        } else {
            ctProfile = null;
        }

        for (Config$TweakDTO tweak : filteredTweaks) {
            String value;
            // hyb tweaks always take the default value and never read the profile.
            if (r_2.z(tweak.name, "hyb", false)) {
                value = tweak.defaultValue;
            } else {
                if (ctProfile != null) {
                    value = ctProfile.f(tweak.name);
                } else {
                    value = null;
                }
                // An empty remote value counts as missing, e.g. "" becomes the default value.
                if (value == null || value.length() == 0) {
                    value = tweak.defaultValue;
                }
            }
            // Every kept tweak is written, so a null default can still be put as null.
            dependencies.j(tweak.name, value);
        }

        // The request goes on with the updated dependencies, even when no tweak was added.
        return chain.b(new Lf.b_2(dependencies));
    }
}
