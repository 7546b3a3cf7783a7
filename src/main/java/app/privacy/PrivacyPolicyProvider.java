/*
 * Dagger factory that supplies the site URL of the subscription privacy policy widget page. get
 * takes the application from the ApplicationModule held in providerFactory.source and casts it to
 * DBApplication. It then builds the URL from a fixed path with UrlUtils.buildSiteUrl, and
 * checkNotNull throws if that call returns null.
 */
package app.privacy;

import dagger.internal.Factory;

import app.core.UrlUtils;

import dagger.internal.Preconditions;

import app.device.LayoutMarker;

import com.valbeto.DBApplication;

import app.providers.ProviderFactory;

import di.ApplicationModule;

import java.util.Set;

public final class PrivacyPolicyProvider implements Factory {
    public final int kind;
    public final ProviderFactory providerFactory;

    public PrivacyPolicyProvider(ApplicationModule module, ProviderFactory providerFactory, int i) {
        this.kind = i;
        this.providerFactory = providerFactory;
    }

    @Override
    public final Object get() {
        // Both branches run the same steps on the same path, so kind does not change the returned
        // URL.
        switch (this.kind) {
            case 0:
                DBApplication dBApplication = (DBApplication) ((LayoutMarker) ((ApplicationModule) this.providerFactory.source).application);
                Set set = UrlUtils.localSchemes;
                // getClass throws NullPointerException when buildVariant is null; the variant's
                // value does not feed into the URL built below.
                dBApplication.buildVariant.getClass();
                String buildSiteUrl = UrlUtils.buildSiteUrl("/__widgets__/subscription-privacy-policy");
                Preconditions.checkNotNull(buildSiteUrl);
                return buildSiteUrl;
            default:
                DBApplication dBApplication2 = (DBApplication) ((LayoutMarker) ((ApplicationModule) this.providerFactory.source).application);
                Set set2 = UrlUtils.localSchemes;
                dBApplication2.buildVariant.getClass();
                String buildSiteUrl2 = UrlUtils.buildSiteUrl("/__widgets__/subscription-privacy-policy");
                Preconditions.checkNotNull(buildSiteUrl2);
                return buildSiteUrl2;
        }
    }
}
