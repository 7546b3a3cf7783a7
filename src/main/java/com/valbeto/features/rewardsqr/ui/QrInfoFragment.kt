/*
 * Shows the QR intro screen. In onCreate it builds screen metadata from the navigation arguments
 * and injects the view model factory. In onCreateView it inflates the layout and checks each
 * required child by hand. In onViewCreated it wires the toolbar menu, the list adapter and the
 * observers. Order matters: the DI module needs the screen metadata, and the view model needs the
 * injected factory. The binding is valid only while the view exists. The button hands the view
 * model a deep link to the scanner screen.
 */
package com.valbeto.features.rewardsqr.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valbeto.R
import com.valbeto.features.rewardsqr.databinding.FragmentQrInfoBinding
import com.valbeto.libraries.actions.data.QrScannerDeeplinkData
import com.valbeto.libraries.actions.data.QrInfoDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.adapter.RetryStateItem
import app.registry3.BundleLazy
import app.factory.QrInfoAdapter
import app.factory.QrInfoObserver
import app.factory.QrInfoViewModel
import app.factory.QrInfoDiffCallback
import app.di15.ScreenModule
import app.injection.DaggerQrInfoFragmentComponent
import app.nav.util.NavHelpers
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.base.Event
import app.registry3.toDeepLink
import download.ToolbarMenuListener
import javax.inject.Inject

class QrInfoFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds the view tree only
     * while it exists.
     */
    private var _binding: FragmentQrInfoBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * The view model is created on first access through viewModelFactory. Reading it before the
     * injection in onCreate fails, because the lateinit factory is still unset.
     */
    val viewModel: QrInfoViewModel by viewModels { viewModelFactory }
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built from the fragment arguments; requireArguments throws IllegalStateException if the
     * fragment has none.
     */
    private val navArgs: QrInfoDeeplinkData by BundleLazy(
        QrInfoDeeplinkData::class,
        { requireArguments() }
    )

    // screen meta
    private lateinit var screenInfo: ScreenInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the component is built, because ScreenModule receives it.
        screenInfo =
            ScreenInfo(navArgs.source, "QR Intro Screen", NavHelpers.getSourceSection(this))
        // builds the screen's dependency graph and injects the view model factory
        DaggerQrInfoFragmentComponent.builder()
            .setCoreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
            .setScreenModule(ScreenModule(requireContext().applicationContext, screenInfo))
            .build()
            .injectQrInfoFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container. Each required child is then looked up by
        // id, and id keeps the last id tried, so a failure can name the missing view.
        val view = inflater.inflate(2131558547, container, false)
        var id = 2131361928
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = 2131362025
            val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (button != null) {
                id = 2131363027
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recycler != null) {
                    id = 2131363399
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                    if (toolbar != null) {
                        val root = view as ConstraintLayout
                        _binding = FragmentQrInfoBinding(root, button, recycler, toolbar)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that child's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment can outlive its view, for example on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup top app bar
        with(binding.toolbar) {
            inflateMenu(R.menu.qr_screen_menu)
            setOnMenuItemClickListener(ToolbarMenuListener(this@QrInfoFragment, 5))
        }
        // QrInfoAdapter instance
        val qrInfoAdapter = QrInfoAdapter(
            QrInfoDiffCallback(),
            RetryStateItem { viewModel.loadQrInfo() }
        )
        // The RecyclerView's own context is used for its layout manager.
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = qrInfoAdapter
        }
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // not added twice when it is recreated.
        viewModel.qrInfoTitle.observe(viewLifecycleOwner, QrInfoObserver(this, 1))
        viewModel.qrInfo.observe(viewLifecycleOwner, QrInfoObserver(this, 2))
        viewModel.qrState.observe(viewLifecycleOwner, QrInfoObserver(this, 0))

        binding.button.setOnClickListener {
            // Each tap wraps a scanner deep link, built from the current screen info, in a new
            // Event and sets it as the view model's state value.
            viewModel.mutableQrState.value = Event(QrScannerDeeplinkData(viewModel.screenInfo.current).toDeepLink())
        }
    }

}
