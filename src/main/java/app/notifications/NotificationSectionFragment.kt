/*
 * Hosts the notification list screen. It builds its repository, use cases and view model by hand,
 * attaches the adapter and divider to the RecyclerView, and passes LiveData updates to
 * NotificationObserver. It keeps the view model's permission flag up to date from a permission
 * check on resume and from a result returned by the prompt screen. It also tracks when the prompt
 * is clicked and shown. binding lives from onCreateView to onDestroyView, while adapter and
 * viewModelFactory are set in onViewCreated, before anything reads them.
 */
package app.notifications

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DividerItemDecoration2
import app.date.ShortDateFormatter
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.flow.MarkNotificationReadUseCase
import app.flow.NotificationNewsFeedUseCase
import app.nav.util.NavHelpers
import app.nav.util.openWith
import app.newsfeed.api.CyvoNiaHolder
import app.newsfeed.api.NewsFeedApi
import app.notification6.NotificationCenterRepository
import app.registry3.toDeepLink
import app.time.RelativeTimeFormatter
import articles.ArticleFetcher
import network.NetworkModule
import notification.prompt.NotificationPromptAnalytics
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.R
import com.valbeto.libraries.actions.data.NotificationPermissionDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase
import cyvonia.NotificationNewsFeedRepository
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import notificationcenter.NotificationCountStore

class NotificationSectionFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Other classes read it with !!, so they
     * must run while the view exists.
     */
    var binding: FragmentNotificationSectionBinding? = null
    /**
     * Set in onViewCreated. Reading viewModel before that throws
     * UninitializedPropertyAccessException, because the viewModels delegate reads this factory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Read by NotificationObserver, which skips the footer update while it is null.
     */
    var adapter: NotificationSectionAdapter? = null
    val viewModel: NotificationNewsFeedViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationSectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set to true only on API 33 and above when POST_NOTIFICATIONS is not granted, since
        // checkSelfPermission returns 0 for granted. Older versions get false. onResume runs after
        // onViewCreated, so this value replaces any value set from the navigation result below.
        viewModel.isNotificationPermissionAllowed.value =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this.requireContext(), Manifest.permission.POST_NOTIFICATIONS
            ) != 0

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val screenInfo = ScreenInfo(
            "Notification Section",
            "Notification Section", NavHelpers.getSourceSection(this)
        )
        val applicationContext = context.applicationContext
        // The cast throws if the application's core component is not a DependencyGraph.
        val coreComponent = (applicationContext as BaseApplication).coreComponent() as DependencyGraph

        // The screen's dependency graph, by hand: the notification list from the server
        // (NewsFeedApi), stored in the TransientDatabase, with the category settings and the
        // notification count store.
        val database = DatabaseComponentImpl(NetworkModule(applicationContext), ArticleFetcher(13))
        val repository = NotificationNewsFeedRepository(
            CyvoNiaHolder(coreComponent.retrofit().create(NewsFeedApi::class.java)),
            NotificationCenterRepository(
                database.transientDatabase().getExploreDataDao(),
                coreComponent.notificationCountStoreProvider.get() as NotificationCountStore,
                NotificationSettingsDatabase.getDatabase(applicationContext).notificationSettingsDao(),
            ),
        )
        // ViewModelProvider calls the factory only when its store has no
        // NotificationNewsFeedViewModel yet, so a retained view model keeps the dependencies it
        // was first built with.
        val viewModelProvider = Provider {
            NotificationNewsFeedViewModel(
                NotificationNewsFeedUseCase(repository, ShortDateFormatter(Dispatchers.Default), Dispatchers.IO),
                MarkNotificationReadUseCase(repository, Dispatchers.IO),
                NotificationPromptAnalytics(screenInfo),
            )
        }
        // The map holds one entry, so the factory only creates NotificationNewsFeedViewModel.
        // The factory must be set before viewModel is first read, as the lazy viewModels delegate
        // uses it.
        viewModelFactory = ViewModelFactory(mapOf(NotificationNewsFeedViewModel::class.java to viewModelProvider))
        val relativeTimeFormatter = RelativeTimeFormatter(applicationContext)
        // The adapter gets the fragment so that row clicks can reach viewModel and startActivity.
        adapter = NotificationSectionAdapter(relativeTimeFormatter, this)

        // Must stay a LinearLayoutManager, because NotificationObserver casts to that type to find
        // the first visible row.
        binding!!.recyclerView.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapter
        }

        // The divider is added only when the drawable resolves. A null drawable leaves the list
        // without dividers.
        AppCompatResources.getDrawable(requireContext(), R.drawable.cons)?.let {   binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration2(it)
        )

        }


        (NavHelpers.getBackStackValue(this, "result") as Bundle?)?.also { bundle ->
            NavHelpers.setPreviousNavigationResult(this, bundle)
            // A done result sets the flag to true and a skip result sets it to false. Any other
            // value leaves the flag unchanged.
            when(bundle.get("navigation_result_key")) {
                "notification_permission_prompt_done" -> viewModel.isNotificationPermissionAllowed.value =
                    true

                "notification_permission_prompt_skip" -> viewModel.isNotificationPermissionAllowed.value =
                    false
            }
        }

        with(viewModel) {
            // Type 0 handles the list result and type 1 the prompt visibility. Both observe with
            // viewLifecycleOwner, so updates stop when the view is destroyed.
            newsFeed.observe(viewLifecycleOwner, NotificationObserver(this@NotificationSectionFragment,0))
            isShowNotificationPrompt.observe(viewLifecycleOwner, NotificationObserver(this@NotificationSectionFragment,1))
            binding!!.notificationPrompt.promptButton.setOnClickListener {
                // The prompt's button is tracked, then opens the notification permission screen.
                TrackingManager.trackEvent(
                    "In-App Prompt Clicked",
                    NotificationPromptAnalytics.notificationPromptParams(promptAnalytics.screenInfo.current),
                    TrackingOptions(true, true, false, true, 40)
                )
                // Opens the notification permission screen with "Notification Section" as the
                // source.
                NotificationPermissionDeepLinkData("Notification Section").toDeepLink().openWith(requireContext())
            }

            binding!!.notificationPrompt.root.run {
                // This check runs once, during setup. The shown event is tracked only if the
                // prompt is already visible at this point, and later visibility changes made by
                // the observer are not tracked here.
                if (visibility == View.VISIBLE) {
                    val analytics = promptAnalytics
                    TrackingManager.shared.track(
                        "In-App Prompt Shown",
                        NotificationPromptAnalytics.notificationPromptParams(analytics.screenInfo.current),
                        TrackingOptions(true, true, false, true, 40)
                    )
                }
            }
        }
    }

    companion object
}
