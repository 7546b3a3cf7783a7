/*
 * Shows a scan result in a bottom sheet. Its title, subtitle, button label and success or failure
 * icon come from deeplink arguments, and an optional action is decoded from JSON in onCreate. The
 * sheet builds its own view-model factory before anything reads viewModel. On dismissal, including
 * the forced one on pause, it writes a "QrResultDismissed" flag into the saved state of the
 * previous back stack entry, and the scanner screen observes that flag.
 */
package com.valbeto.features.rewardsqr.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.valbeto.R
import com.valbeto.libraries.actions.data.QrResultAction
import com.valbeto.libraries.actions.data.QrResultDeeplinkData
import app.registry3.BundleLazy as DeeplinkDataLazy
import app.di11.ViewModelFactory
import di.MapProviderFactory
import dagger.internal.Provider
import providers.ProviderUtils
import kotlinx.serialization.json.Json
import app.layout.CardViewBinding
import app.nav.util.NavHelpers
import app.factory.BottomSheetExpander
import app.factory.QrResultClickListener
import app.factory.QrScannerViewModel
import app.screen3.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

class QrResultFragment : BaseBottomSheetFragment() {

    var binding: CardViewBinding? = null

    /**
     * Read lazily from the fragment arguments, so it can only be used once arguments are set,
     * because requireArguments throws otherwise.
     */
    val deeplinkArgs: QrResultDeeplinkData by DeeplinkDataLazy(
        QrResultDeeplinkData::class,
        { requireArguments() }
    )
    /**
     * ignoreUnknownKeys lets the action JSON carry fields that QrResultAction does not declare
     * without failing the decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var action: QrResultAction? = null

    /**
     * The factory lambda runs on first access, so viewModel must not be read before onCreate
     * assigns viewModelFactory.
     */
    val viewModel: QrScannerViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing actionJson leaves action null, and malformed JSON throws from decodeFromString
        // and fails onCreate.
        action = deeplinkArgs.actionJson?.let {
            json.decodeFromString(QrResultAction.serializer(), it)
        }
        // Maps exactly one class, QrScannerViewModel, to a provider that creates a new instance,
        // and wraps that map in the factory used by viewModels.
        val providers = NavHelpers.newLinkedHashMap<Class<*>, Provider<Any>>(1)
        providers.put(QrScannerViewModel::class.java, Provider { QrScannerViewModel() })
        viewModelFactory = ProviderUtils.cached(
            Provider { ViewModelFactory(MapProviderFactory(providers).get()) }
        ).get() as ViewModelProvider.Factory
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as SheetDialog
        dialog.setOnShowListener(BottomSheetExpander(0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CardViewBinding.inflate(inflater, container)

        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sets the flag before super.onDismiss so the entry below sees it. With no previous entry
        // the call does nothing.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "QrResultDismissed", true
        )
        super.onDismiss(dialog)
    }

    override fun onPause() {
        // The sheet never survives a pause. Dismissing with state loss avoids an exception if
        // state has already been saved.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.subtitleView.text = deeplinkArgs.subtitle
        binding!!.titleView.text = deeplinkArgs.title
        binding!!.actionButton.text = deeplinkArgs.cta

        // For example, isSuccess false picks the failure drawable.
        if(deeplinkArgs.isSuccess){
            binding!!.iconView.setImageResource(R.drawable.showcase_state_success)
        } else {
            binding!!.iconView.setImageResource(R.drawable.showcase_state_failure)
        }

        // One listener class serves both views, told apart by the second argument: 0 here, 1 for
        // the action button.
        binding!!.photoView.setOnClickListener(QrResultClickListener(this, 0))
        binding!!.actionButton.setOnClickListener(QrResultClickListener(this, 1))
    }

    companion object
}
