/*
 * Shows one generic card in a bottom sheet that fills the window. The arguments are decoded from
 * the fragment Bundle into BottomSheetDeeplinkData. onCreate builds ScreenInfo from them and
 * injects the view model factory through a component that also receives screenInfo and navArgs.
 * onCreateView inflates the layout and keeps a binding, and onViewCreated wires the recycler view
 * to VelsaVexAdapter. It then pushes every card emitted by viewModel.cardState into the adapter.
 * viewModel is only usable after the injection in onCreate, because viewModelFactory is lateinit.
 */
package com.valbeto.features.bottomsheet.ui

import com.valbeto.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valbeto.features.bottomsheet.di.BottomSheetComponent
import com.valbeto.libraries.actions.data.BottomSheetDeeplinkData
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard
import com.valbeto.features.bottomsheet.databinding.FragmentBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.nav.util.NavHelpers.Companion.getSourceSection
import javax.inject.Inject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import bundle.BundleDecoder
import app.screen3.ScreenInfo
import app.raldavel.BottomSheetViewModel
import app.raldavel.VelsaVexAdapter

class BottomSheetFragment : BottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel by viewModels<BottomSheetViewModel> { viewModelFactory }
    /**
     * The arguments are decoded on first access, which happens in onCreate. requireArguments()
     * throws IllegalStateException if the fragment was created without arguments.
     */
    private val navArgs: BottomSheetDeeplinkData by lazy { BottomSheetDeeplinkData.serializer().deserialize(BundleDecoder(requireArguments())) }
    lateinit var screenInfo: ScreenInfo
    /**
     * Holds the most recent card from cardState and stays null until the first emission.
     */
    var bottomSheetCard: GenericBottomSheetCard? = null
    lateinit var bottomSheetAdapter: VelsaVexAdapter
    /**
     * Set in onCreateView. The !! in onViewCreated relies on onCreateView always running first.
     */
    private var binding: FragmentBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenInfo =
            ScreenInfo(navArgs.source, "Generic Bottom Sheet", getSourceSection())
        // Builds the dependency graph and injects viewModelFactory
        BottomSheetComponent.create(requireContext().applicationContext, screenInfo, navArgs).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The sheet container can only be found once the dialog is shown. Making it
            // MATCH_PARENT and STATE_EXPANDED opens the sheet at full height instead of the
            // default collapsed peek height.
            setOnShowListener {
                (it as? BottomSheetDialog)?.let { bottomSheetDialog ->
                    val parentLayout: FrameLayout? = bottomSheetDialog.findViewById(
                        com.google.android.material.R.id.design_bottom_sheet
                    )
                    // If the container is not found, the sheet keeps its default height and state.
                    parentLayout?.let {
                        val behaviour = BottomSheetBehavior.from(it)
                        val layoutParams = it.layoutParams
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                        it.layoutParams = layoutParams
                        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558495, container, false)
        // If the layout lacks the recycler view, this fails early with the resource name in the
        // message.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362081)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362081)
            )
        // The root of the inflated layout must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        // Binding keeps the root layout and its recycler view
        binding = FragmentBottomSheetBinding(layout, recyclerView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetAdapter = VelsaVexAdapter(this)
        binding!!.contentRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bottomSheetAdapter
        }
        // Each emission replaces the list with a single element, the new card. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.cardState.observe(viewLifecycleOwner) { card ->
            bottomSheetCard = card
            bottomSheetAdapter.submitList(listOf(card))
        }
    }
}
