/*
 * Shows a blocking screen that the user cannot back out of, with title, description and button
 * text taken from view model state. onCreate inflates the layout and binds its required children
 * one at a time, tracking the ID being looked up so that a missing view ends in an exception
 * naming it. Once bound, it builds a factory whose only entry creates BlockerScreenViewModel with
 * new telemetry and a fixed ScreenInfo. It then installs a back handler that ends the process,
 * wires click listeners for the close icon and the button, and fills the texts on each state
 * update. The binding is dropped in onDestroy.
 */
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
import androidx.activity.OnBackPressedCallback
import app.screen3.ScreenInfo
import app.blocker.BlockerScreenClickListener as BlockerClickListener
import app.blocker.BlockerScreenViewModel
import app.di11.ViewModelFactory
import app.telemetry.BlockerScreenTelemetry
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.userConfig.data.BlockerScreenMetaData
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlin.system.exitProcess

class BlockerScreenActivity : AppCompatActivity() {

    /**
     * Non-null only between a successful bind in onCreate and onDestroy, which the !! uses below
     * rely on.
     */
    var binding: BlockerScreenBinding? = null

    /**
     * Lazy, so reading it before viewModelFactory is assigned throws.
     */
    val viewModel: BlockerScreenViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.a_free_trial, null, false)
        // Holds the ID being looked up, and each successful find advances it. For example, if the
        // button and close icon exist but the logo does not, it ends as iv_logo and the exception
        // names that view.
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button)
        if (button != null) {
            missingId = R.id.iv_close
            val closeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (closeIcon != null) {
                missingId = R.id.iv_logo
                // The logo is only checked for presence; it is not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo) != null) {
                    missingId = R.id.tv_subtitle
                    val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                    if (subtitle != null) {
                        missingId = R.id.tv_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (title != null) {
                            // Throws if the layout's root is not a ConstraintLayout.
                            val layout = view as ConstraintLayout
                            binding = BlockerScreenBinding(layout, button, closeIcon, subtitle, title)
                            setContentView(layout)

                            val screenInfo = ScreenInfo("Home Screen", "In App Prompt", null)
                            (applicationContext as BaseApplication).coreComponent()
                            // DoubleCheck caches the first view model it creates and returns that
                            // same instance on every later get.
                            val viewModelProvider = DoubleCheck.provider(Provider { BlockerScreenViewModel(BlockerScreenTelemetry(), screenInfo) })
                            // The factory finds view models by class, so only
                            // BlockerScreenViewModel can be created here.
                            // Must be set before viewModel is read on the observe line, or the
                            // lazy delegate fails.
                            viewModelFactory = ViewModelFactory(mapOf(BlockerScreenViewModel::class.java to viewModelProvider))

                            // Enabled from the start, so it takes over back presses while the
                            // activity is at least started.
                            val backCallback = object : OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    // The blocker screen can't be left; back terminates the app
                                    moveTaskToBack(true)
                                    android.os.Process.killProcess(android.os.Process.myPid())
                                    // Reached only if the process survives the kill signal; it
                                    // then exits with status 1.
                                    exitProcess(1)
                                }
                            }
                            this.onBackPressedDispatcher.addCallback(this, backCallback)

                            // Both views use one listener class, told apart only by the second
                            // argument: 0 for the close icon, 1 for the button.
                            binding!!.icon.setOnClickListener(BlockerClickListener(this, 0))
                            binding!!.button.setOnClickListener(BlockerClickListener(this, 1))

                            // Observed with the activity as owner, so updates stop once it is
                            // destroyed. Each state is cast to BlockerScreenMetaData, which throws
                            // if the view model emits another type.
                            viewModel.state.observe(this) {
                                val metaData = it as BlockerScreenMetaData
                                binding!!.titleText.text = metaData.title
                                binding!!.secondaryText.text = metaData.description
                                binding!!.button.text = metaData.buttonText
                            }
                            // Returning here is the only way past the throw below; every failed
                            // lookup falls through to it.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the ID that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so this field no longer references the destroyed activity's views.
        binding = null

    }
}
