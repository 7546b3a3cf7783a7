package app.userconfig;

import kotlin.text.StringsKt;
import com.clevertap.android.sdk.CleverTapAPI;
import okhttp3.Response;
import okhttp3.Interceptor;

import android.content.Context;

import app.userconfig4.ConsentManager;
import app.userconfig4.UserConfigRepository;

import com.valbeto.libraries.core.userConfig.data.Config.TweakDTO;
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
public final class TweakConfigLoader implements Interceptor {
    public final Context context;

    public TweakConfigLoader(Context context, ConsentManager consentManager) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // A missing cache or missing tweak list both mean no tweaks are applied.
        UserConfigResponseDTO cachedResponse = UserConfigRepository.cachedConfig;
        List cachedTweaks;
        if (cachedResponse != null) {
            cachedTweaks = cachedResponse.getTweaks();
        } else {
            cachedTweaks = null;
        }
        Iterable tweaksToApply = (Iterable) (cachedTweaks == null ? EmptyList.INSTANCE : cachedTweaks);
        ArrayList<TweakDTO> filteredTweaks = new ArrayList<>();
        for (Object item : tweaksToApply) {
            TweakDTO tweak = (TweakDTO) item;
            if (UserConfigRepository.shouldApplyConfig(tweak)) {
                // Keeps a tweak only if its name matches srv or hyb and it is flagged for the
                // current session.
                if (!StringsKt.startsWith(tweak.getName(), "srv", false) && !StringsKt.startsWith(tweak.getName(), "hyb", false) || !tweak.getShouldApplyInCurrentSession()) {
                    continue;
                }
                filteredTweaks.add(tweak);
            }
        }

        okhttp3.Request.Builder dependencies = chain.request().newBuilder();
        // The profile may be absent; then every non-hyb tweak uses its default value.
        CleverTapAPI ctWrapper = CleverTapAPI.getDefaultInstance(context);
        com.clevertap.android.sdk.product_config.CTProductConfigController ctProfile;
        if (ctWrapper != null) {
            ctProfile = ctWrapper.productConfig();
        } else {
            ctProfile = null;
        }

        for (TweakDTO tweak : filteredTweaks) {
            String value;
            // hyb tweaks always take the default value and never read the profile.
            if (StringsKt.startsWith(tweak.getName(), "hyb", false)) {
                value = tweak.getDefault();
            } else {
                if (ctProfile != null) {
                    value = ctProfile.getString(tweak.getName());
                } else {
                    value = null;
                }
                // An empty remote value counts as missing, e.g. "" becomes the default value.
                if (value == null || value.length() == 0) {
                    value = tweak.getDefault();
                }
            }
            // Every kept tweak is written, so a null default can still be put as null.
            dependencies.header(tweak.getName(), value);
        }

        // The request goes on with the updated dependencies, even when no tweak was added.
        return chain.proceed(dependencies.build());
    }
}
