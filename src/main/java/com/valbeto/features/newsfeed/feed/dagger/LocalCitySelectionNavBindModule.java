/*
 * Declares, without bodies, two type bindings for local city selection:
 * LocalCitySelectionViewModel exposed as ViewModel, and ViewModelFactory exposed as
 * ViewModelProvider.Factory.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionViewModel;

import app.di11.ViewModelFactory;

public abstract class LocalCitySelectionNavBindModule {

  public abstract ViewModel bindLocalCitySelectionViewModel(
      LocalCitySelectionViewModel localCitySelectionViewModel);

  public abstract ViewModelProvider.Factory bindLocalCitySelectionViewModelFactory(
      ViewModelFactory viewModelFactory);
}
