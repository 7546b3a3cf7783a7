/*
 * A mutable holder of twelve public fields: providers, service factories, switching providers, a
 * config provider and an event bus. It has no methods, so callers fill and read the fields
 * directly, and each field stays null until it is assigned.
 */
package app.di15;

import app.di13.SwitchingProvider;

import app.di3.ConfigProvider;

import app.factory.ServiceFactory;

import app.rewards.qr.ProviderFactory;

import epaper.subscription.intro.EventBus;

import dagger.internal.Provider;

public final class ViewModelState {
    public Provider lastValue;
    public ServiceFactory scope;
    public ServiceFactory dispatcher;
    public SwitchingProvider configState;
    public ServiceFactory cacheStore;
    public Provider profileFlow;
    public ProviderFactory navigator;
    public ConfigProvider repository;
    public EventBus eventBus;
    public SwitchingProvider prefsState;
    public SwitchingProvider adsState;
    public Provider sessionFlow;
}
