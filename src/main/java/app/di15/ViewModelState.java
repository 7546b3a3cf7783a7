package app.di15;

import app.di13.SwitchingProvider;

import app.di3.ConfigProvider;

import app.factory.ServiceFactory;

import app.rewards.qr.ProviderFactory;

import epaper.subscription.intro.EventBus;

import Qh.d_2;

/**
 * Plain mutable holder with no logic; every field starts null and is filled in by whoever builds
 * it.
 */
public final class ViewModelState {
    public d_2 lastValue;
    public ServiceFactory scope;
    public ServiceFactory dispatcher;
    public SwitchingProvider configState;
    public ServiceFactory cacheStore;
    public d_2 profileFlow;
    public ProviderFactory navigator;
    public ConfigProvider repository;
    public EventBus eventBus;
    public SwitchingProvider prefsState;
    public SwitchingProvider adsState;
    public d_2 sessionFlow;
}
