/*
 * A feedback screen that builds its view model factory from a generated component in onCreate and
 * inflates a binding with toolbar navigation and an optional call menu action. It then hands the
 * view model to the binding and observes five LiveData sources for the life of the view. Two
 * resolved config values set which buttons and views are visible. The binding and handler are
 * cleared with the view; the dialog is dismissed only when the fragment itself is destroyed.
 */
package com.valbeto.features.profile.ui.profile

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valbeto.features.profile.R
import com.valbeto.libraries.actions.data.FeedbackDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.databinding.ActivityMainBinding as FragmentFeedbackBinding
import app.registry3.BundleLazy
import app.features2.FeatureResolver
import app.profile.FeedbackCallback
import app.profile.FeedbackClickListener
import app.profile.FeedbackDevModeMenuClickListener
import app.profile.FeedbackObserver
import app.profile.FeedbackViewModel
import app.nav.util.NavHelpers
import app.menu.MenuActionView
import app.remoteconfig.AppConfigKey
import app.remoteconfig.MiscConfigKey
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

internal class FeedbackFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated rely on
     * onCreateView having run first.
     */
    var binding: FragmentFeedbackBinding? = null
    val viewModel by viewModels<FeedbackViewModel> { viewModelFactory }
    var index: Int = 0
    var handler: Handler? = null
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Delegated and lazy, so requireArguments runs on first use in the next line and throws if
        // the fragment has no arguments.
        val args by BundleLazy(FeedbackDeepLinkData::class) { requireArguments() }
        val screenInfo = ScreenInfo(args.source, args.source, NavHelpers.getSourceSection(this))

        // Builds the screen's dependency graph and takes the view model factory from it. The view
        // model factory is resolved once here, before the view exists; viewModel is lazy and reads
        // it on first access in onViewCreated, so this assignment must stay in onCreate or the
        // lateinit read will throw.
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent
        viewModelFactory = DaggerFeedbackComponent.builder()
            .coreComponent(coreComponent)
            .context(requireActivity().applicationContext)
            .screenInfo(screenInfo)
            .build()
            .viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 0))
        // findItem returns null when the menu has no action_call item, and the let then skips
        // attaching the custom action view.
        val item = binding.toolbar.menu.findItem(R.id.action_call)
        item?.let {
            MenuActionView(requireContext()).apply {
                setMenuItem(it)
                this.setOnMenuItemClick(FeedbackDevModeMenuClickListener(this@FeedbackFragment))
            }
        }
        return binding.root

    }

    override fun onDestroy() {
        // Only a showing dialog is dismissed and nulled; a dialog that exists but is not showing
        // keeps its reference.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // A null token removes every pending callback and message, so none runs after the view is
        // gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            setListener(viewModel)
        }
        viewModel.run {
            // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
            // recreated view does not collect duplicates; each gets a different second argument, 0
            // to 3.
            feedbackStatus.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 0))
            feedbackData.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 1))
            premiumFeedbackData.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 2))
            feedbackResult.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 3))
            profile.observe(viewLifecycleOwner, Observer(FeedbackCallback(this@FeedbackFragment, 0)))
        }

        // The cast throws if the resolved value is null or not a Boolean.
        val isRewardEnable = FeatureResolver.resolve(AppConfigKey.isRewardEnable) as Boolean
        binding!!.prevButton.isVisible = isRewardEnable
        binding!!.buttonBar.isVisible = isRewardEnable

        val isHybSubscribed = FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?
        val value = isHybSubscribed.toBoolean()

        binding!!.nextButton.isVisible = value
        binding!!.backView.isVisible = value
    }

}
