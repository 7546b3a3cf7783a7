/*
 * Shows one dated e-paper edition as swipeable pages in a view pager, with toolbar actions to
 * rotate the screen, pick another date, share the current page and download it. onCreate injects
 * dependencies, reads name, ecode, date and type from the deep-link arguments and passes them to
 * the view model through initEdition. View-model LiveData then drives the screen through
 * EpaperDetailObserver instances, each told which stream it handles by an integer code. The
 * `editions` list is the shared state: it is indexed by pager position, and each read here is
 * guarded by a size check or getOrNull. Manual rotation sets `manualRotate` and
 * `viewModel.orientationMode`, which onConfigurationChanged and onStart read back.
 */
package com.valbeto.epaper.epaperedition.ui

import com.valbeto.R
import com.valbeto.epaper.epaperedition.ui.support.EpaperOpenEditionObserver
import com.valbeto.epaper.epaperedition.ui.support.EpaperPageZoomBackCallback
import com.valbeto.epaper.epaperedition.ui.support.EpaperMenuStateUpdater as MenuStateUpdater
import com.valbeto.epaper.epaperedition.ui.support.EpaperPermissionResultCallback as PermissionResultCallback
import com.valbeto.epaper.epaperedition.ui.support.EpaperRotateHintUpdater as OrientationMenuUpdater
import detail.EpaperDetailPresenter
import epaper.support.EpaperAnalytics
import epaper.databinding.EpaperDetailBinding
import bravizo.ArrowVisibilityRunnable
import com.valbeto.epaper.epaperedition.ui.support.EpaperDetailDateSetListener
import bravizo.EpaperDetailClickListener
import bravizo.EpaperDetailObserver
import bravizo.EpaperDetailPagerAdapter
import bravizo.EpaperPageChangeListener
import bravizo.EpaperPageFragment
import feed.FeedLoadResult
import app.di5.EpaperViewModel
import app.di5.OrientationType
import app.nav.util.NavHelpers as NavigationUtils
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import registry.bundleLazyArgs as navArgs
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.libraries.actions.data.EpaperEditionInternalDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.ftuelib.ui.factory.EpaperScreenRotateBalloonFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.balloon
import kotlinx.coroutines.launch
import app.screen3.BaseFragment
import timber.log.Timber
import app.download.DownloadFormat as SaveAction
import app.screenshot.OneShotObserver
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class EpaperDetailFragment : BaseFragment(), FeedLoadResult, EpaperDetailPresenter {
    /**
     * The factory lambda runs only on first access, so viewModelFactory must already be injected
     * in onCreate before anything reads viewModel.
     */
    val viewModelLazy: Lazy<EpaperViewModel> = viewModels { viewModelFactory }

    /**
     * View model scoped to this fragment.
     */
    val viewModel: EpaperViewModel
        get() = viewModelLazy.value

    /**
     * Retry handler for the retry layout, set in onCreateView: it reloads the pages and logs the
     * retry.
     */
    override fun onItemClick(view: View) {
        viewModel.loadPages()
        EpaperAnalytics.trackLoadingErrorRetried("e-Paper")
    }

    /**
     * Dismissed in onDestroyView; reading `value` there builds the balloon if it was never built.
     */
    val balloonFactoryLazy: Lazy<Balloon> = balloon<EpaperScreenRotateBalloonFactory>()
    var optionsDialog: AlertDialog? = null
    var datePickerDialog: DatePickerDialog? = null
    /**
     * Tells onConfigurationChanged whether a rotation came from the rotate button (true) or the
     * device sensor (false).
     */
    var manualRotate = false
    lateinit var name: String
    /**
     * Taken from the deep-link `ecode` in onCreate, 0 when absent.
     */
    var pageId: Int = 0
    lateinit var binding: EpaperDetailBinding
    var editions = ArrayList<EditionInfo>()
    lateinit var epaperDetailPagerAdapter: EpaperDetailPagerAdapter
    lateinit var dateSetListener: EpaperDetailDateSetListener
    /**
     * Taken from the deep-link `type` in onCreate, 0 when absent.
     */
    var editionId: Int = 0
    lateinit var date: String
    val deepLinkDataLazy = navArgs<EpaperEditionInternalDeepLinkData>()
    /**
     * Registered in a field initializer because AndroidX only accepts registerForActivityResult
     * before the fragment reaches CREATED.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Flips between portrait and landscape and locks the activity to the new orientation. Portrait
     * requests SCREEN_ORIENTATION_LANDSCAPE and landscape requests SCREEN_ORIENTATION_PORTRAIT.
     * Any other value (e.g. ORIENTATION_UNDEFINED) unlocks with SCREEN_ORIENTATION_UNSPECIFIED but
     * is tracked as PORTRAIT.
     */
    fun toggleOrientation() {
        val orientationType: OrientationType
        val screenOrientation: Int
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                orientationType = OrientationType.LANDSCAPE
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                orientationType = OrientationType.PORTRAIT
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            else -> {
                orientationType = OrientationType.PORTRAIT
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        requireActivity().requestedOrientation = screenOrientation
        // orientationMode holds Configuration constants for a locked state and
        // ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED (-1) otherwise; onStart's else branch maps
        // that -1 back to UNSPECIFIED.
        viewModel.orientationMode = when (screenOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> Configuration.ORIENTATION_LANDSCAPE
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> Configuration.ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        manualRotate = true
        viewModel.trackScreenRotated(orientationType, "Rotate Button")
    }

    /**
     * Builds a dialog only when none exists or the previous one is hidden, so repeated taps don't
     * stack dialogs. The two rows get click listeners with codes 1 and 0. Analytics are sent only
     * when the pager position has an entry in `editions`.
     */
    fun showShareDialog(context: Context) {
        if (optionsDialog == null || optionsDialog?.isShowing == false) {
            val inflater = LayoutInflater.from(context)
            val layout = inflater.inflate(R.layout.epaper_options_layout, null)
            val dwnldepaperPdf = layout.findViewById<ConstraintLayout>(R.id.dwnld_epaper_pdf)
            val dwnldepaper = layout.findViewById<ConstraintLayout>(R.id.dwnld_epaper)
            dwnldepaperPdf.setOnClickListener(EpaperDetailClickListener(this, 1))
            dwnldepaper.setOnClickListener(EpaperDetailClickListener(this, 0))
            optionsDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
                .setView(layout)
                .show()
            val currentItem = binding.viewPager.currentItem
            if (editions.size > currentItem) {
                val editionInfo = editions[currentItem]
                EpaperAnalytics.trackDownloadOptionsOpened(
                    editionId,
                    1,
                    name,
                    date,
                    editionInfo.page
                )
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed with the view and registered
     * again when it is recreated. Codes 0–6 select which stream each EpaperDetailObserver handles,
     * and previousEdition gets its own observer type.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Timber.tag("EpaperTag").v("Epaper Fragment OnActivityCreated")
        viewModel.pagesLiveData.observe(viewLifecycleOwner, EpaperDetailObserver(this, 0))
        viewModel.pagesLoaded.observe(viewLifecycleOwner, EpaperDetailObserver(this, 1))
        viewModel.selectedDate.observe(viewLifecycleOwner, EpaperDetailObserver(this, 2))
        viewModel.uiState.observe(viewLifecycleOwner, EpaperDetailObserver(this, 3))
        viewModel.downloadState.observe(viewLifecycleOwner, EpaperDetailObserver(this, 4))
        viewModel.previousEdition.observe(viewLifecycleOwner, EpaperOpenEditionObserver(this))
        viewModel.shareState.observe(viewLifecycleOwner, EpaperDetailObserver(this, 5))
        viewModel.navigationEvent.observe(viewLifecycleOwner, EpaperDetailObserver(this, 6))
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * When the rotation came from the sensor, orientationMode is reset to unspecified so onStart
     * does not lock the screen. After a button rotation it stores the new Configuration
     * orientation instead. An open date picker is dismissed and rebuilt from viewModel.calendar so
     * its layout matches the new orientation.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateActionBarVisibility(newConfig.orientation)
        updateLayoutForOrientation()
        if (!manualRotate) {
            val orientationType =
                if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) OrientationType.PORTRAIT else OrientationType.LANDSCAPE
            viewModel.orientationMode = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            viewModel.trackScreenRotated(orientationType, "Auto Rotate")
        } else {
            viewModel.orientationMode = newConfig.orientation
        }
        if (datePickerDialog?.isShowing == true) {
            datePickerDialog?.dismiss()
            showDatePicker()
        }
    }

    /**
     * Injection must come before the deep-link reads and initEdition, because initEdition reads
     * viewModel, which needs viewModelFactory. A missing date falls back to today formatted as
     * yyyy-MM-dd with Locale.ENGLISH, so the digits stay ASCII whatever the device locale.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerEpaperEditionComponent.factory()
            .create(
                (requireContext().applicationContext as BaseApplication).coreComponent(),
                requireContext().applicationContext
            )
            .inject(this)
        name = deepLinkDataLazy.value.name ?: ""
        pageId = deepLinkDataLazy.value.ecode ?: 0
        date = deepLinkDataLazy.value.date ?: SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
            Date()
        )
        editionId = deepLinkDataLazy.value.type ?: 0
        viewModel.initEdition(date, pageId, editionId, name)
    }

    /**
     * Binds the rotate menu item to rotateFtue and the whole menu to menuState, both scoped to the
     * view lifecycle.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_epaper_detail, menu)
        val changeOrientation = menu.findItem(R.id.action_orientation)
        viewModel.rotateFtue.observe(viewLifecycleOwner, OrientationMenuUpdater(this, changeOrientation))
        val menuState = viewModel.menuState
        menuState.observe(viewLifecycleOwner, OneShotObserver(MenuStateUpdater(menu), menuState))
    }

    /**
     * The pager adapter uses childFragmentManager, so page fragments are nested in this fragment
     * and go away with it. The left arrow moves only when currentPageFragment is non-null, meaning
     * the current index is inside `editions`. The right arrow moves without that check. ViewPager
     * clamps out-of-range items, so -1 from page 0 stays at 0. offscreenPageLimit 1 keeps one
     * neighbour page alive on each side.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EpaperDetailBinding.inflate(inflater, container, false)
        binding.setPresenter(this)
        binding.retryLayout.setItemHandler(this)
        epaperDetailPagerAdapter = EpaperDetailPagerAdapter(this, childFragmentManager)
        binding.viewPager.adapter = epaperDetailPagerAdapter
        binding.leftImage.setOnClickListener {
            val pageFragment = currentPageFragment
            if (pageFragment != null) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }
        binding.rightImage.setOnClickListener { v: View? ->
            binding.viewPager.currentItem =
                binding.viewPager.currentItem + 1
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        dateSetListener = EpaperDetailDateSetListener(this)
        binding.viewPager.offscreenPageLimit = 1
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Dismisses the balloon and an open options dialog when the view goes away, so neither
     * outlives its window. The dialog reference is cleared only if it was showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        balloonFactoryLazy.value.dismiss()
        if (optionsDialog != null && (optionsDialog as AlertDialog).isShowing) {
            optionsDialog!!.dismiss()
            optionsDialog = null
        }
    }

    /**
     * Download needs an EpaperPageFragment whose page has loaded. A page that hasn't loaded shows
     * the network-error toast. A null fragment (index outside `editions`) or any other type shows
     * the generic error. The page number comes from getOrNull, so it can be null when the index is
     * out of range.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_orientation -> {
                toggleOrientation()
            }

            R.id.action_date -> {
                showDatePicker()
                viewModel.trackDateMenuClicked()
            }

            R.id.action_share -> {
                sharePage()
            }

            R.id.action_download -> when (val pageFragment = currentPageFragment) {
                is EpaperPageFragment -> {
                    if (pageFragment.isPageLoaded) {
                        viewModel.onPageAction(
                            pageId,
                            "download",
                            editions.getOrNull(binding.viewPager.currentItem)?.page
                        )
                    } else {
                        Toast.makeText(context, R.string.epaper_network_error, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                else -> {
                    showErrorToast()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The view model is told before super.onPause runs.
     */
    override fun onPause() {
        viewModel.onFragmentPause()
        super.onPause()
    }

    /**
     * Maps the stored mode to the sensor variants, so the device can flip between the two
     * landscape (or two portrait) directions while staying locked. For example, after toggling
     * from portrait, mode 2 (ORIENTATION_LANDSCAPE) gives SENSOR_LANDSCAPE. The current page view
     * is tracked again each time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().requestedOrientation =
            when (viewModel.orientationMode) {
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        updateLayoutForOrientation()
        trackPageView(binding.viewPager.currentItem)
        viewModel.onFragmentStart()
    }

    /**
     * The view model is told before super.onStop runs.
     */
    override fun onStop() {
        viewModel.onFragmentStop()
        super.onStop()
    }

    /**
     * Handles a result left on the back stack, then sets up the toolbar, the back handler and the
     * page listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored result is replaced by an empty Bundle right away, so a later view recreation
        // does not act on it again. Only "subscription_expire_close" under "navigation_result_key"
        // leaves this screen.
        val result = NavigationUtils.getBackStackValue(this, "result") as Bundle?
        if (result != null) {
            NavigationUtils.setNavigationResult(this, Bundle())
            val subscriptionResult = result.get("navigation_result_key")

            if (subscriptionResult == "subscription_expire_close") {
                findNavController().navigateUp()
            }
        }

        val toolbar = binding.toolbar
        toolbar.title = name
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        // Up finishes the whole activity instead of popping the nav back stack.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }

        updateActionBarVisibility(resources.configuration.orientation)

        // Added with viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not registered twice.
        val backPressedCallback = EpaperPageZoomBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        binding.viewPager.addOnPageChangeListener(EpaperPageChangeListener(this))

        viewModel.onFragmentViewCreated()
    }

    /**
     * The action bar shows only in portrait; landscape and undefined both hide it.
     */
    fun updateActionBarVisibility(currentOrientation: Int) {
        binding.actionbarview.visibility =
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
    }

    /**
     * Returns whatever the adapter gives for the current pager position, or null when `editions`
     * is too short for that index (e.g. an empty list at position 0). The type is Any?, so callers
     * check for EpaperPageFragment themselves.
     */
    val currentPageFragment: Any?
        get() {
            return if (editions.size > binding.viewPager.currentItem)
                epaperDetailPagerAdapter.instantiateItem(
                    binding.viewPager,
                    binding.viewPager.currentItem
                )
            else
                null
        }

    /**
     * Sharing needs three things: an EpaperPageFragment, a loaded page and an in-range edition.
     * Each failure shows its own toast. A null shareInfo does nothing silently. The coroutine runs
     * in the view lifecycle's scope, so it is cancelled if the view is destroyed.
     */
    fun sharePage() {
        val pageFragment = currentPageFragment
        if (pageFragment is EpaperPageFragment) {
            if (pageFragment.isPageLoaded) {
                val currentItem = binding.viewPager.currentItem
                if (editions.size > currentItem) {
                    val editionInfo = editions[currentItem]
                    editionInfo.shareInfo?.let { shareInfo ->
                        viewLifecycleOwner.lifecycle.coroutineScope.launch {
                            viewModel.sharePage(
                                shareInfo,
                                editionId,
                                date,
                                name,
                                pageId,
                                editionInfo
                            )
                        }
                    }
                } else {
                    showErrorToast()
                }
            } else {
                Toast.makeText(context, R.string.epaper_network_error, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            showErrorToast()
        }
    }

    /**
     * Saves imgHigh for the current page in the given format. Nothing happens when the pager index
     * has no entry in `editions`.
     */
    fun saveCurrentPageImage(action: SaveAction) {
        val currentItem = binding.viewPager.currentItem
        if (editions.size > currentItem) {
            val editionInfo = editions[currentItem]
            viewModel.savePageImage(
                editionInfo.imgHigh,
                name,
                editionId,
                date,
                pageId,
                editionInfo.page, action
            )
        }
    }


    /**
     * Each call replaces the stored dialog reference, so onConfigurationChanged and
     * showShareDialog-style checks see only the latest one. maxDate is now, so future dates cannot
     * be picked.
     */
    fun showDatePicker() {
        datePickerDialog = DatePickerDialog(
            requireContext(), dateSetListener, viewModel.calendar[Calendar.YEAR], viewModel.calendar[Calendar.MONTH],
            viewModel.calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog?.datePicker?.maxDate = Calendar.getInstance().timeInMillis
        datePickerDialog?.show()
    }

    /**
     * The arrow updates are posted, so they run after the current layout pass. Code 0 goes to the
     * left arrow and 1 to the right.
     */
    fun updateLayoutForOrientation() {
        val isLandscape = Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation
        binding.leftImage.post(ArrowVisibilityRunnable(this, isLandscape, 0))
        binding.rightImage.post(ArrowVisibilityRunnable(this, isLandscape, 1))
    }

    /**
     * Skipped when position is outside `editions`, for example when onStart runs at position 0
     * before any pages have arrived. Otherwise it tracks the view and records the page number in
     * seenPages.
     */
    fun trackPageView(position: Int) {
        if (editions.size > position) {
            viewModel.trackPageView(
                position,
                pageId,
                date,
                editionId
            )
            viewModel.seenPages.add(editions[position].page)
        }
    }

    fun showErrorToast() {
        Toast.makeText(context, getString(R.string.epaper_generic_error), Toast.LENGTH_SHORT)
            .show()
    }

}
