/*
 * Shows the e-paper edition grid and wires its toolbar actions, retry layouts and navigation
 * results to EpaperViewModel. onCreateView builds the binding, grid decorations, adapter and date
 * listener. onViewCreated then builds DaggerEpaperComponent, which supplies the view-model
 * factory. epaperViewModel must not be touched before that, since its lazy delegate reads the
 * lateinit factory. View-model streams are rendered by EpaperChangeObserver or
 * EpaperOrderResultHandler, which receive this fragment, and retry taps or certain back-stack
 * results trigger reloadEpaper.
 */
package com.valbeto.epaper.epapermain.ui

import com.valbeto.R
import app.common.EpaperAdapter
import android.app.DatePickerDialog
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.screen3.BaseFragment
import app.registry3.toDeepLink as n
import app.screen3.ScreenInfo
import app.di11.DependencyGraph
import epaper.support.EpaperAnalytics
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.ftuelib.ui.factory.EpaperAddEditBalloonFactory
import com.valbeto.libraries.ftuelib.ui.factory.EpaperDateChangeBalloonFactory
import com.skydoves.balloon.balloon
import app.remoteconfig.AppConfigKey
import databinding.EpaperFragmentBinding
import epaper.ui.support.EpaperChangeObserver
import epaper.ui.support.EpaperListDateSetListener
import epaper.ui.support.EpaperOrderResultHandler
import app.device.TabletUtils
import epaper.ui.support.EpaperSpanSizeLookup
import footer.FooterListener
import epaper.EpaperListener
import epaper.EpaperNavigator
import navigation.getBackStackValue
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import navigation.setPreviousNavigationResult
import app.features2.FeatureResolver
import epaper.subscription.intro.NudgeHandler
import timber.log.Timber
import epaper.ui.EpaperViewModel
import java.util.Calendar

class EpaperFragment :
    BaseFragment(),
    EpaperNavigator,
    EpaperListener,
    NudgeHandler,
    FooterListener {

    // Ui variables
    lateinit var binding: EpaperFragmentBinding
    /**
     * Both stay null until onCreateOptionsMenu inflates magazine_menu and looks them up by id.
     */
    var locationMenuItem: MenuItem? = null
    var dateMenuItem: MenuItem? = null
    lateinit var epaperAdapter: EpaperAdapter

    /**
     * Cleared in onDestroyView only when pendingCallback is non-null; removing the callback there
     * stops it from running after the view is gone.
     */
    var handler: Handler? = null
    var pendingCallback: Runnable? = null

    lateinit var deviceUtils: TabletUtils

    lateinit var viewModelFactory: ViewModelProvider.Factory
    val epaperViewModel by viewModels<EpaperViewModel> { viewModelFactory }

    /**
     * The balloon delegates create each tooltip lazily on first access; onDestroyView dismisses
     * them so no popup outlives the view.
     */
    val addEditBalloonFactory
        by balloon<EpaperAddEditBalloonFactory>()
    private val dateChangeBalloonFactory
        by balloon<EpaperDateChangeBalloonFactory>()

    private lateinit var dateSetListener: EpaperListDateSetListener

    /**
     * Registers the FTUE observer against viewLifecycleOwner, so this must run while the view
     * exists; setHasOptionsMenu in onCreateView enables this callback.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.magazine_menu, menu)
        locationMenuItem = menu.findItem(R.id.action_location)
        dateMenuItem = menu.findItem(R.id.action_date_epaper)

        epaperViewModel.ftueStateLive.observe(
            viewLifecycleOwner,
            EpaperChangeObserver(this, 3),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tree-count check skips the log call entirely when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.tag("EpaperTag").log(Log.VERBOSE, t = null, message = "Epaper Fragment OnCreateView")
        }
        binding = EpaperFragmentBinding.inflate(inflater, container, false)

        // Both decorations share one divider drawable, so the grid's rows and columns get matching
        // lines; if the resource does not resolve they keep their default divider.
        val mDrawable: Drawable? = AppCompatResources.getDrawable(requireContext(), R.drawable.divider)
        val dividerVerticalItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerHorizontalItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        if (mDrawable != null) {
            dividerHorizontalItemDecoration.setDrawable(mDrawable)
            dividerVerticalItemDecoration.setDrawable(mDrawable)
        }
        binding.recyclerView.addItemDecoration(dividerHorizontalItemDecoration)
        binding.recyclerView.addItemDecoration(dividerVerticalItemDecoration)

        // The fragment is passed as all three adapter arguments and as the listener of the no-city
        // and retry layouts.
        epaperAdapter = EpaperAdapter(this, this, this)
        binding.recyclerView.adapter = epaperAdapter
        binding.noCitySelectedLayout.setListener(this)
        binding.retryLayout.setListener(this)
        binding.noCityAvailableLayout.setListener(this)

        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = EpaperSpanSizeLookup(this)
        dateSetListener = EpaperListDateSetListener(this)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The local copy lets the null check smart-cast the mutable property. The add/edit balloon
        // is dismissed only when a callback was pending, while the date-change balloon is always
        // dismissed.
        val callback = pendingCallback
        if (callback != null) {
            handler?.removeCallbacks(callback)
            handler = null
            pendingCallback = null

            if (addEditBalloonFactory.isShowing) {
                addEditBalloonFactory.dismiss()
            }
        }
        dateChangeBalloonFactory.dismiss()
    }

    /**
     * Every branch falls through to super, so the return value comes from the base class even for
     * items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_location -> {
                openLocationSelection(requireView())
            }

            R.id.action_date_epaper -> {
                showDatePicker()
            }

            R.id.action_magazine_epaper -> {
                // The filter is "state" only when remote config hybLocation equals exactly "UP";
                // any other value, including null, sends no filter.
                openDeepLink(
                    deepLink = EpaperMagazineControllerDeepLinkData(
                        "e-Paper",
                        // add State param only in case of UP
                        filter = if (FeatureResolver.get<String>(AppConfigKey.hybLocation) == "UP") "state" else null,
                        title = null,
                    ).n(),
                    context = requireContext(),
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Retry entry point: reloads the edition list and records the retry for analytics under the
     * e-Paper section.
     */
    override fun onEpaperClicked(view: View) {
        epaperViewModel.reloadEpaper()
        EpaperAnalytics.trackLoadingErrorRetried("e-Paper")
    }

    fun openLocationSelection(view: View) {
        openDeepLink(
            deepLink = LocationControllerDeepLinkData("e-Paper", false).n(),
            context = requireContext(),
        )
    }

    /**
     * Starts the picker at the view model's calendar date. Calendar.MONTH is zero-based, as
     * DatePickerDialog expects, so 15 March opens as year, 2, 15. The picked date goes to
     * dateSetListener.
     */
    fun showDatePicker() {
        DatePickerDialog(
            requireContext(),
            dateSetListener,
            epaperViewModel.calendar.get(Calendar.YEAR),
            epaperViewModel.calendar.get(Calendar.MONTH),
            epaperViewModel.calendar.get(Calendar.DAY_OF_MONTH),
        )
            .apply {
                // Caps selection at the current moment, so future dates cannot be picked.
                datePicker.maxDate = Calendar.getInstance().timeInMillis
                show()
            }
    }

    override fun onStart() {
        super.onStart()
        // Phones are locked to portrait on every start; on tablets requestedOrientation is left as
        // it was, not reset.
        if (!TabletUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Timber.treeCount > 0) {
            Timber.tag("EpaperTag").log(Log.VERBOSE, t = null, message = "Epaper Fragment OnActivityCreated")
        }
        // The ePaperSource argument fills both of the first two fields, falling back to "e-Paper"
        // when the arguments or the key are missing.
        val eventSource = ScreenInfo(
            arguments?.getString("ePaperSource") ?: "e-Paper",
            arguments?.getString("ePaperSource") ?: "e-Paper",
            getSourceSection(),
        )
        // Requires the application to be a BaseApplication whose core component is a
        // DependencyGraph; either cast fails otherwise.
        val component = DaggerEpaperComponent(
            requireContext(),
            (requireActivity().applicationContext as BaseApplication).coreComponent() as DependencyGraph,
            eventSource,
        )
        viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        deviceUtils = component.deviceUtilsProvider.get() as TabletUtils

        // A Bundle stored under "result" by the screen that returned here is passed to
        // setPreviousNavigationResult before its key is acted on.
        getBackStackValue<Bundle>("result")
            ?.let {
                if (Timber.treeCount > 0) {
                    Timber.log(
                        Log.VERBOSE,
                        t = null,
                        message = "Navigation result : EpaperFragment : ${it["navigation_result_key"]}",
                    )
                }
                setPreviousNavigationResult(it)

                // Both rajya selection outcomes and subscription_expire_open_epaper reload;
                // rajya_selection_closed and any other or missing key leave the list as is.
                when (it["navigation_result_key"]) {
                    "rajya_selection_skipped", "rajya_selection_success" -> {
                        epaperViewModel.reloadEpaper()
                    }

                    "rajya_selection_closed" -> {
                    }

                    "subscription_expire_open_epaper" -> {
                        epaperViewModel.reloadEpaper()
                    }
                }
            }

        // The cast requires the host activity to be an AppCompatActivity; the back icon delegates
        // to the activity's back handling.
        binding.toolbar.let {
            (activity as AppCompatActivity).setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back)
            it.setNavigationOnClickListener { requireActivity().onBackPressed() }

            // Each stream is observed only for the view's lifetime; cityList and uiStateOutput use
            // the same observer class with arguments 0 and 2, while orderResultOutput has its own
            // handler.
            epaperViewModel.cityList.observe(
                viewLifecycleOwner,
                EpaperChangeObserver(this, 0),
            )

            epaperViewModel.uiStateOutput.observe(
                viewLifecycleOwner,
                EpaperChangeObserver(this, 2),
            )

            epaperViewModel.orderResultOutput.observe(
                viewLifecycleOwner,
                EpaperOrderResultHandler(this),
            )
        }
    }
}
