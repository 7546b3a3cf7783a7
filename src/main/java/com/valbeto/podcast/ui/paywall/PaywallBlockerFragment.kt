/*
 * Shows a blocking paywall over podcast playback, filled from deep-link arguments: a title, an
 * optional HTML description, and upgrade and login buttons that appear only when their labels are
 * non-empty. The view binding is built by hand in onCreateView and cleared in onDestroyView, so
 * onViewCreated may use it only between those calls. Taps, closing and opening are reported
 * through the paywall view model. Its premium flag, or a login result read from the back stack,
 * pops the screen and reloads the podcast held by the shared view model. onCreate must set the
 * factory before the paywall view model is first read.
 */
package com.valbeto.podcast.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.di11.DependencyGraph
import app.nav.util.NavHelpers
import app.podcast.player.PodcastPlayViewModel
import app.screen3.BaseFragment
import com.google.android.material.button.MaterialButton
import com.valbeto.libraries.actions.data.PodcastPaywallBlockerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.podcast.databinding.FragmentPaywallBlockerBinding
import com.valbeto.podcast.ui.DaggerPodcastComponent
import paywall.ui.PaywallBlockerViewModel
import registry.bundleLazyArgs as navArgs

class PaywallBlockerFragment : BaseFragment() {

    /**
     * Shared by every fragment of the host activity that requests this type, so the reload after
     * login or upgrade acts on that shared instance.
     */
    private val sharedViewModel: PodcastPlayViewModel by activityViewModels()

    /**
     * Created lazily with the factory from onCreate; reading it before onCreate has run hits the
     * uninitialized lateinit.
     */
    private val paywallViewModel: PaywallBlockerViewModel by viewModels { viewModelFactory }

    /**
     * Non-null only from onCreateView until onDestroyView; onViewCreated dereferences it with !!,
     * relying on that window.
     */
    private var binding: FragmentPaywallBlockerBinding? = null

    val navArgs: PodcastPaywallBlockerDeepLinkData by navArgs()

    /**
     * Assigned in onCreate, before paywallViewModel can first be read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the graph that backs the view model factory, on the application's core graph
        val context = requireContext()
        val coreComponent = (context.applicationContext as BaseApplication).getCoreComponent() as DependencyGraph
        viewModelFactory = DaggerPodcastComponent(context, coreComponent).viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the returned root is attached by the fragment manager.
        val view = inflater.inflate(2131558545, container, false)
        // Holds the ID about to be looked up, and each nested check advances it first, so a failed
        // lookup leaves the exception naming the first missing view.
        var missingId = 2131362008
        val buttonPrimary = ViewBindings.findChildViewById<MaterialButton>(view, 2131362008)
        if (buttonPrimary != null) {
            missingId = 2131362028
            val buttonSecondary = ViewBindings.findChildViewById<MaterialButton>(view, 2131362028)
            if (buttonSecondary != null) {
                missingId = 2131362598
                val imageClose = ViewBindings.findChildViewById<ImageView>(view, 2131362598)
                if (imageClose != null) {
                    missingId = 2131362624
                    // This view must exist but is not passed to the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362624) != null) {
                        missingId = 2131363343
                        val textTitle = ViewBindings.findChildViewById<TextView>(view, 2131363343)
                        if (textTitle != null) {
                            missingId = 2131363364
                            val textDescription = ViewBindings.findChildViewById<TextView>(view, 2131363364)
                            if (textDescription != null) {
                                val root = view as ConstraintLayout
                                binding = FragmentPaywallBlockerBinding(
                                    root, buttonPrimary, buttonSecondary, imageClose, textTitle, textDescription
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the delegate once for the whole setup.
        val navArgs = navArgs

        binding!!.apply {
            (textTitle as TextView).isVisible = true
            (textTitle as TextView).text = navArgs.header

            val desc = navArgs.subHead
            // Without a subHead the description keeps its layout visibility; with one, its HTML
            // markup is rendered in legacy mode.
            if (desc != null) {
                (textDescription as TextView).isVisible = true
                (textDescription as TextView).text = HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            val premiumText = navArgs.premiumText
            // A null or empty label leaves the upgrade button as laid out, with no click listener.
            if (!premiumText.isNullOrEmpty()) {
                (buttonPrimary as MaterialButton).isVisible = true
                (buttonPrimary as MaterialButton).text = premiumText
                (buttonPrimary as MaterialButton).setOnClickListener {
                    paywallViewModel.firePodcastEventPaywallUpgradeClicked()
                }
            }

            val loginText = navArgs.dismissText
            // Same rule for the login button, driven by dismissText.
            if (!loginText.isNullOrEmpty()) {
                (buttonSecondary as MaterialButton).isVisible = true
                (buttonSecondary as MaterialButton).text = loginText
                (buttonSecondary as MaterialButton).setOnClickListener {
                    paywallViewModel.firePodcastEventPaywallLoginClicked()
                }
            }

            (imageClose as ImageView).setOnClickListener {
                // Reports the close before popping the screen.
                paywallViewModel.firePodcastEventPaywallClosed()
                findNavController().navigateUp()
            }
        }

        // Tied to the view lifecycle, so updates stop at onDestroyView; each value goes to
        // handleHasPremiumAccess.
        paywallViewModel
            .isPremiumActive
            .observe(viewLifecycleOwner, Observer(::handleHasPremiumAccess))

        // Removed together with the view; while registered, each back press reports the closed
        // event.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    paywallViewModel.firePodcastEventPaywallClosed()
                }
            })

        // Handle login flow success
        val isLoginSuccess = NavHelpers.getBackStackValue(this, "isLoginFlowSuccess") as Boolean?
        if (isLoginSuccess == true) {
            // Only a true value stored under isLoginFlowSuccess pops the paywall; null or false
            // leaves it open.
            findNavController().navigateUp()
            // re-bind podcast data to the player
            sharedViewModel.podcastData?.let {
                sharedViewModel.loadPodcast(it)
            }
        }

        // Runs after the back-stack check, so the opened event is sent even when a login result
        // has just popped the screen.
        paywallViewModel.firePodcastEventPaywallOpened(navArgs)
    }

    /**
     * Handle events when user's premium status changes to/from active
     */
    private fun handleHasPremiumAccess(hasAccess: Boolean) {
        // Only true acts; false leaves the paywall in place, and the reload is skipped when no
        // podcast is held.
        if (hasAccess) {
            // Move back & refresh podcast play.
            findNavController().navigateUp()
            sharedViewModel.podcastData?.let {
                sharedViewModel.loadPodcast(it)
            }
        }
    }
}
