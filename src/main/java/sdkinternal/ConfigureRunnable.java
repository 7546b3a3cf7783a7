/*
 * Runnable whose work depends on the constructor used. The one-argument constructor sets mode 0,
 * and run then only dereferences the configurable, throwing if it is null. The constructor taking
 * a ConfigureRequest sets mode 1, and run then also registers three ApiRule and five FeatureRule
 * instances, each with its own Analytics2 entry, through FeedbackViewModel.register. The request
 * itself is not kept.
 */
package sdkinternal;

import app.callbacks2.ApiRule;

import features.Configurable;
import features.FeatureRule;

public final class ConfigureRunnable implements Runnable {

    public final int mode;

    public final Configurable configurable;

    public ConfigureRunnable(Configurable configurable) {
        mode = 0;
        this.configurable = configurable;
    }

    @Override
    public final void run() {
        Configurable configurable = this.configurable;
        // Any mode other than 0 takes the registration path; mode is final, so a given instance
        // always does the same work.
        switch (this.mode) {
            case 0:
                configurable.getClass();
                return;
            default:
                configurable.getClass();
                FeedbackViewModel.register(new ApiRule(27), Analytics2.AAM);
                FeedbackViewModel.register(new ApiRule(28), Analytics2.RestrictiveDataFiltering);
                FeedbackViewModel.register(new ApiRule(29), Analytics2.PrivacyProtection);
                FeedbackViewModel.register(new FeatureRule(0), Analytics2.EventDeactivation);
                FeedbackViewModel.register(new FeatureRule(1), Analytics2.IapLogging);
                FeedbackViewModel.register(new FeatureRule(2), Analytics2.ProtectedMode);
                FeedbackViewModel.register(new FeatureRule(3), Analytics2.MACARuleMatching);
                FeedbackViewModel.register(new FeatureRule(4), Analytics2.CloudBridge);
                return;
        }
    }

    public ConfigureRunnable(Configurable configurable, ConfigureRequest request) {
        mode = 1;
        this.configurable = configurable;
    }
}
