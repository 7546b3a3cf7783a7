/*
 * Hosts a category grid screen. The deep-link data is read from the fragment arguments, and
 * initDagger builds a component around that data and injects this fragment. The view model is then
 * obtained from viewModelFactory. The toolbar shows either a title passed in directly or, when
 * none is given, a category name that the view model resolves asynchronously. newInstance creates
 * the fragment together with its argument bundle.
 */
package com.valbeto.features.newsfeed.grid.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.registry3.BundleLazy
import articles.ArticleFetcher
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.features.newsfeed.grid.dagger.CategoryGridModule
import com.valbeto.features.newsfeed.grid.dagger.DaggerCategoryGridComponent
import com.valbeto.libraries.actions.data.NewsCategoryGridDeepLinkData
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.appbar.MaterialToolbar
import app.model3.SourcedEntity
import network.NetworkModule
import app.garlaren.BaseGarlaRenFragment
import app.screen3.ScreenInfo

class CategoryGridFragment : BaseGarlaRenFragment() {
    /**
     * The lambda hands the fragment's arguments to the delegate. requireArguments throws
     * IllegalStateException if the fragment has no arguments, which newInstance avoids by always
     * setting them.
     */
    override val deeplinkData: SourcedEntity
        by BundleLazy(NewsCategoryGridDeepLinkData::class) {
            requireArguments()
        }

    override fun initDagger(screenInfo: ScreenInfo) {
        // The module receives deeplinkData, so this can only run once arguments are set.
        // inject(this) then fills this fragment's injected members.
        DaggerCategoryGridComponent
            .builder()
            .coreComponent((requireActivity().applicationContext as BaseApplication).coreComponent)
            .coroutinesComponent(ArticleFetcher(24))
            .dBComponent(DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(
                13)))
            .categoryGridModule(
                CategoryGridModule(
                    requireContext().applicationContext,
                    screenInfo,
                    deeplinkData,
                ),
            ).build()
            .inject(this)
    }

    /**
     * The factory lambda is evaluated when viewModel is first accessed, so viewModelFactory must
     * be set before that access.
     */
    override val viewModel: CategoryGridViewModel by viewModels { viewModelFactory }

    override fun setToolbarTitle(title: String?, toolbar: MaterialToolbar) {
        // A null or empty title falls back to the resolved name, and each new catDisplayName value
        // overwrites the toolbar title while the view is alive. viewLifecycleOwner throws if it is
        // called before a view exists.
        if (title.isNullOrEmpty()) {
            viewModel.catDisplayName.observe(viewLifecycleOwner) { catName ->
                toolbar.title = catName
            }
        } else {
            toolbar.title = title
        }
    }

    override fun updateToolbarTitle(deeplinkData: SourcedEntity) {
        // The resolved name reaches the toolbar only through catDisplayName, so it appears only if
        // setToolbarTitle took the empty-title branch.
        viewModel.updateToolbarTitle(deeplinkData)
    }

    companion object {
        fun newInstance(
            catId: String,
            displayName: String,
            catEngName: String,
            source: String,
        ): Fragment =
            CategoryGridFragment().apply {
                // The keys are plain string literals and must match whatever reads this bundle.
                // hideActionBar is always true for fragments made here.
                arguments =
                    Bundle()
                        .apply {
                            putString("id", catId)
                            putString("displayName", displayName)
                            putString("catEngName", catEngName)
                            putString("source", source)
                            putBoolean("hideActionBar", true)
                        }
            }
    }
}
