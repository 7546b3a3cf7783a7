/*
 * Shows a magazine list in a RecyclerView with divider lines, a toolbar and an error view whose
 * retry reloads the list. Dagger injection in onCreate builds the graph around the deep-link
 * arguments. onCreateView then builds the binding and adapter, and onViewCreated installs the
 * toolbar. onActivityCreated starts loading with the filter and attaches observers to the view
 * model's magazine and UI-state data. Phones are held in portrait while tablets may rotate.
 */
package com.valbeto.epaper.magazine.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import epaper.support.EpaperAnalytics
import registry.bundleLazyArgs as bundle
import logging.Logger
import com.valbeto.epaper.R
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.context.ContextModule
import databinding.FragmentMagazineBinding
import app.device.TabletUtils
import injection.MagazineModule
import javax.inject.Inject
import app.holders.MagazineAdapter
import app.holders.MagazineObserver
import app.holders.MagazineViewModel
import magazine.RetryListener
import app.screen3.BaseFragment
import widget.ViewActionListener

class MagazineFragment : BaseFragment(), RetryListener, ViewActionListener {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Rebuilt each time the view is created, so it belongs to the current view, not the fragment.
   */
  internal lateinit var adapter: MagazineAdapter

  @Inject lateinit var deviceUtils: TabletUtils

  /**
   * Also handed to MagazineModule, so the injected graph sees the same filter and title.
   */
  private val args: EpaperMagazineInternalDeepLinkData by bundle()

  lateinit var binding: FragmentMagazineBinding

  val viewModel: MagazineViewModel by viewModels { viewModelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val application = (requireActivity().applicationContext as BaseApplication)
    DaggerMagazineComponent.builder()
        .coreComponent(application.coreComponent)
        .contextModule(ContextModule(requireContext().applicationContext))
        .magazineModule(MagazineModule(requireContext().applicationContext, args))
        .build()
        .also { it.inject(this) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FragmentMagazineBinding.inflate(inflater, container, false)

    // If this returns null, both decorations keep their default divider drawable.
    val dividerDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.divider)

    // One decoration per orientation, both drawing with the same drawable when it loads.
    val innerDividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val outerDividerItemDecoration =
        DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)

    dividerDrawable?.let {
      outerDividerItemDecoration.setDrawable(it)
      innerDividerItemDecoration.setDrawable(it)
    }

    binding.recyclerView.addItemDecoration(outerDividerItemDecoration)
    binding.recyclerView.addItemDecoration(innerDividerItemDecoration)
    adapter = MagazineAdapter(this)
    binding.recyclerView.adapter = adapter
    binding.errorView.setRetryListener(this)
    // The menu appears on the toolbar once onViewCreated makes it the support action bar.
    setHasOptionsMenu(true)
    return binding.root
  }

  @Suppress("DEPRECATION")
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Reapplied after every configuration change so a phone returns to portrait.
    if (!TabletUtils.isTablet(requireContext().applicationContext))
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }

  @Suppress("DEPRECATION")
  override fun onStart() {
    super.onStart()
    // Also applied on each start, covering the first display before any configuration change.
    if (!TabletUtils.isTablet(requireContext().applicationContext))
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Throws if the host activity is not an AppCompatActivity.
    val appCompatActivity = (activity as AppCompatActivity)
    appCompatActivity.setSupportActionBar(binding.toolbar)
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    // With a null or empty title the toolbar keeps its current title.
    if (!args.title.isNullOrEmpty()) binding.toolbar.title = args.title
    // Back finishes the whole activity rather than popping this fragment.
    binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    Logger.v("Magazine Fragment OnActivityCreated")
    // Loading starts before the observers attach, and both observers are tied to the view
    // lifecycle.
    viewModel.loadMagazine(args.filter)
    viewModel.magazines.observe(viewLifecycleOwner, MagazineObserver(this, 0))
    viewModel.uiState.observe(viewLifecycleOwner, MagazineObserver(this, 1))
    super.onActivityCreated(savedInstanceState)
  }

  override fun onRetry(view: View) {
    // Retries with the same filter and records the retry for analytics under the "Magazine" screen
    // name.
    viewModel.loadMagazine(args.filter)
    EpaperAnalytics.trackLoadingErrorRetried("Magazine")
  }
}
