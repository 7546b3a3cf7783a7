package com.valbeto.features.blockerscreen.ui

import com.valbeto.R
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.screen3.ScreenInfo
import app.ui.binding.ScreenBinding
import blocker.BlockerBackPressedCallback
import blocker.BlockerClickListener
import app.blocker.BlockerScreenViewModel
import blocker.BlockerStateHandler
import blocker.BlockerViewModelProvider
import blocker.StateObserverAdapter
import com.valbeto.libraries.core.basecomponent.BaseApplication
import deps.ContextDependencies
import factory.ViewModelFactorySupplier
import inject.CachedProvider
import inject.MapProvider
import inject.SingleProvider
import maps.MapFactory
import repository.RepositoryModule

/**
 * Blocking prompt screen whose back press and close action are handled by its own callbacks.
 */
class BlockerScreenActivity : AppCompatActivity() {

    var binding: ScreenBinding? = null

    val viewModel: BlockerScreenViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    companion object {
        /**
         * Initial screen state value.
         */
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.a_free_trial, null, false)
        // Tracks which view lookup failed so the exception names the first missing ID.
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button)
        if (button != null) {
            missingId = R.id.iv_close
            val closeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (closeIcon != null) {
                missingId = R.id.iv_logo
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo) != null) {
                    missingId = R.id.tv_subtitle
                    val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                    if (subtitle != null) {
                        missingId = R.id.tv_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (title != null) {
                            val layout = view as ConstraintLayout
                            // The layout root doubles as the content view, so it must be a
                            // ConstraintLayout.
                            binding = ScreenBinding(layout, button, closeIcon, subtitle, title, 8)
                            setContentView(layout)

                            val screenInfo = ScreenInfo("Home Screen", "In App Prompt", null)
                            (applicationContext as BaseApplication).coreComponent()
                            // wires the view model provider into the factory
                            val dependencies = ContextDependencies(25, applicationContext, screenInfo)
                            val repositoryModule = RepositoryModule(dependencies, 10)
                            // Cached so the view model provider builds its instance once per
                            // factory.
                            val viewModelProvider = CachedProvider.cached(BlockerViewModelProvider(repositoryModule, 0))
                            // The factory finds view models by class, so only
                            // BlockerScreenViewModel can be created here.
                            val providers = MapFactory.newLinkedHashMap(1)
                            providers.put(BlockerScreenViewModel::class.java, viewModelProvider)
                            val mapProvider = MapProvider(providers)
                            // Must be set before viewModel is read on the observe line, or the
                            // lazy delegate fails.
                            viewModelFactory = SingleProvider.of(ViewModelFactorySupplier(mapProvider, 17)).get() as ViewModelProvider.Factory

                            val backCallback = BlockerBackPressedCallback(this, 0)
                            // Tied to this activity's lifecycle, so it is removed automatically
                            // when the activity is destroyed.
                            this.onBackPressedDispatcher.addCallback(this, backCallback)

                            binding!!.icon.setOnClickListener(BlockerClickListener(this, 0))
                            binding!!.button.setOnClickListener(BlockerClickListener(this, 1))

                            // Returning here skips the exception below, which is reached only when
                            // some required view is absent.
                            viewModel.state.observe(this, StateObserverAdapter(BlockerStateHandler(this, 0), 0))
                            return
                        }
                    }
                }
            }
        }
        // Fails fast with the resource name of the first view that could not be found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references so the destroyed layout is not kept alive.
        binding = null

    }
}
