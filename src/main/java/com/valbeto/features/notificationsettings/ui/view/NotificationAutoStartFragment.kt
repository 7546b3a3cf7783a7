/*
 * Shows a bottom sheet with an auto-start prompt opened from a deep link, and fills its layout
 * from view-model events. onViewCreated builds a Dagger component from the application's core
 * component and the deep-link source. It stores that component's view-model factory, binds this
 * fragment as the layout's presenter and starts observing the auto-start state. Only an OpenPrompt
 * event changes the screen: it saves the prompt title and binds the prompt info. onStart then
 * forces the sheet fully open, and onDismiss reports the dismissal with the saved title unless
 * isDismissed was set.
 */
package com.valbeto.features.notificationsettings.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.cache.AnalyticsModule
import app.context.ContextModule
import app.location.databinding.ContentBinding
import app.location.presenter.LocationPresenter
import network.NetworkModule
import app.notification.AutoStartViewModel
import app.screen3.BaseBottomSheetFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.NotificationAutoStartDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class NotificationAutoStartFragment : BaseBottomSheetFragment(), LocationPresenter {
    /**
     * The delegate is lazy and reads viewModelFactory on first access, so viewModel must not be
     * touched before onViewCreated assigns the factory.
     */
    val viewModel: AutoStartViewModel by viewModels { viewModelFactory }
    private val navArgs: NotificationAutoStartDeepLinkData by navArgs()
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: ContentBinding
    var isDismissed = false
    /**
     * Stays empty until an OpenPrompt event arrives, so a dismissal before that is tracked with an
     * empty title.
     */
    var promptTitle: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The dismissal is tracked only while isDismissed is false; the next button's click sets it
     * to true before dismissing, so only the other ways of closing the sheet are tracked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isDismissed) {
            viewModel.trackNotificationPromptDismissed(promptTitle)
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet's container is this view's parent; expanding it shows the whole content
        // instead of the collapsed peek height.
        val bottomSheet = requireView().parent as View
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val source = navArgs.source
        // The deep-link source is recorded as the previous screen, and the current screen is fixed
        // to the in-app prompt.
        val screenInfo = ScreenInfo(
            source,
            "In App Prompt",
            null,
        )

        val app = requireActivity().applicationContext as BaseApplication
        val coreComponent = app.coreComponent

        val autoStartComponent =
            DaggerAutoStartComponent.builder()
                .coreComponent(coreComponent)
                .networkComponent(NetworkModule(requireContext().applicationContext))
                .contextModule(ContextModule(requireContext().applicationContext))
                .screenInfo(screenInfo)
                .analyticsComponent(AnalyticsModule())
                .build()

        viewModelFactory = autoStartComponent.viewModelFactory()
        binding.setViewModel(this)

        viewModel.autostartState.observe(viewLifecycleOwner) { autoStartEvent ->
            when (autoStartEvent) {
                // Idle and Consumed leave the sheet as it is.
                AutoStartSettingsEvent.Idle -> {}
                AutoStartSettingsEvent.Consumed -> {}
                is AutoStartSettingsEvent.OpenPrompt -> {
                    promptTitle = autoStartEvent.title
                    binding.setItem(autoStartEvent.info)
                }
            }
        }
    }
}
