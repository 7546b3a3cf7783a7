/*
 * Abstract methods that declare a CategoryGridViewModel as a ViewModel and a ViewModelFactory as a
 * ViewModelProvider.Factory. They have no bodies, so only their parameter and return types carry
 * meaning. The public constructor does nothing beyond calling super.
 */
package com.valbeto.features.newsfeed.grid.dagger;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di11.ViewModelFactory;

import com.valbeto.features.newsfeed.grid.ui.CategoryGridViewModel;

public abstract class CategoryGridBindModule {
  public abstract ViewModel bindCategoryGridViewModel(
      CategoryGridViewModel categoryGridViewModel);
  
  public abstract ViewModelProvider.Factory bindDaggerViewModelFactory(
      ViewModelFactory factory);
  
  public CategoryGridBindModule() {
    super();
  }
}
