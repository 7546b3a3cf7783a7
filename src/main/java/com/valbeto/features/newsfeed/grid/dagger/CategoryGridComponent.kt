package com.valbeto.features.newsfeed.grid.dagger

import com.valbeto.features.newsfeed.grid.ui.CategoryGridFragment

/** The graph of the category grid screen; DaggerCategoryGridComponent builds it and injects the fragment. */
interface CategoryGridComponent {
    fun inject(fragment: CategoryGridFragment)
}
