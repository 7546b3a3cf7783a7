/*
 * Builds the paywall dependency graph and injects PaywallNudgeDialogFragment. Builder collects the
 * module and two parent components, and build() then creates PaywallFeatureComponentImpl. Its
 * initialize method wires providers in a chain: a cached ScreenInfo from the module, a
 * SubscriptionTelemetry built from it, a cached PaywallNudgeViewModel built from that telemetry, a
 * one-entry map from class to provider, and a ViewModelFactory over that map. inject hands this
 * factory to the fragment.
 */
package com.valbeto.features.newsfeed.detail.dagger.paywall;

import util.DateUtils;

import dagger.internal.DoubleCheck;
import di.MapProviderFactory;
import dagger.internal.Provider;

import app.nav.util.NavHelpers;

import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.subscription7.SubscriptionTelemetry;
import app.screen3.ScreenInfo;
import java.util.Map;

import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeDialogFragment;
import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeDialogFragment_MembersInjector;
import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeViewModel;
import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeViewModel_Factory;

import java.util.LinkedHashMap;

import app.di11.CoreComponent;
import app.di11.CoroutinesComponent;

public final class DaggerPaywallFeatureComponent {
  private DaggerPaywallFeatureComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every setter must be called before build(), and each one rejects null as soon as it is passed.
   */
  public static final class Builder {
    private PaywallFeatureModule paywallFeatureModule;

    private CoreComponent coreComponent;

    private CoroutinesComponent coroutinesComponent;

    private Builder() {
    }

    public Builder paywallFeatureModule(PaywallFeatureModule paywallFeatureModule) {
      this.paywallFeatureModule = Preconditions.checkNotNull(paywallFeatureModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder coroutinesComponent(CoroutinesComponent coroutinesComponent) {
      this.coroutinesComponent = Preconditions.checkNotNull(coroutinesComponent);
      return this;
    }

    public PaywallFeatureComponent build() {
      // These checks run at build time, so a setter that was never called throws an exception
      // naming the missing class instead of causing a null failure later.
      Preconditions.checkBuilderRequirement(paywallFeatureModule, PaywallFeatureModule.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(coroutinesComponent, CoroutinesComponent.class);
      return new PaywallFeatureComponentImpl(paywallFeatureModule, coreComponent, coroutinesComponent);
    }
  }

  public static final class PaywallFeatureComponentImpl implements PaywallFeatureComponent {
    private final PaywallFeatureComponentImpl paywallFeatureComponentImpl = this;

    Provider provideScreenInfoProvider;

    Provider subscriptionTelemetryProvider;

    Provider paywallNudgeViewModelProvider;

    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider daggerViewModelFactoryProvider;

    public PaywallFeatureComponentImpl(PaywallFeatureModule paywallFeatureModuleParam,
        CoreComponent coreComponentParam, CoroutinesComponent coroutinesComponentParam) {

      initialize(paywallFeatureModuleParam, coreComponentParam, coroutinesComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaywallFeatureModule paywallFeatureModuleParam,
        final CoreComponent coreComponentParam, final CoroutinesComponent coroutinesComponentParam) {
      // DoubleCheck caches the first result, so the module's provideScreenInfo runs at most once
      // per component.
      this.provideScreenInfoProvider = DoubleCheck.provider(PaywallFeatureModule_ProvideScreenInfoFactory.create(paywallFeatureModuleParam));
      // Unscoped: each get() builds a new SubscriptionTelemetry, but all of them share the cached
      // ScreenInfo.
      this.subscriptionTelemetryProvider = () -> new SubscriptionTelemetry((ScreenInfo) provideScreenInfoProvider.get());
      // Reads the telemetry provider's current value, so that provider must be assigned above.
      // DoubleCheck then caches the view model for the life of this component.
      this.paywallNudgeViewModelProvider = DoubleCheck.provider(PaywallNudgeViewModel_Factory.create(subscriptionTelemetryProvider));
      // View model class -> provider map backing the view model factory
      LinkedHashMap map = NavHelpers.newLinkedHashMap(1);
      Preconditions.checkNotNull(paywallNudgeViewModelProvider, "provider");
      // PaywallNudgeViewModel.class is the only key in the map, so a class absent from the map has
      // no provider here.
      map.put(PaywallNudgeViewModel.class, paywallNudgeViewModelProvider);
      MapProviderFactory mapProviderFactory = new MapProviderFactory(map);
      this.mapOfClassOfAndProviderOfViewModelProvider = mapProviderFactory;
      // Builds a new ViewModelFactory on each get(), but every one wraps the same map and
      // therefore the same cached view model provider.
      this.daggerViewModelFactoryProvider = () -> new app.di11.ViewModelFactory(mapProviderFactory.get());
    }

    @Override
    public void inject(PaywallNudgeDialogFragment arg0) {
      injectPaywallNudgeDialogFragment(arg0);
    }

    private PaywallNudgeDialogFragment injectPaywallNudgeDialogFragment(
        PaywallNudgeDialogFragment instance) {
      // Each injection gets its own ViewModelFactory instance, built by the lambda set up in
      // initialize.
      PaywallNudgeDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) daggerViewModelFactoryProvider.get());
      return instance;
    }
  }
}
