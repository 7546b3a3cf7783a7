/*
 * Base screen that shows a two-column grid of feed stories from a view model that a subclass
 * supplies, with a retry or error view and pull-to-refresh. Subclasses provide the deep-link
 * entity, the dependency setup, the view model and the toolbar title handling. onViewCreated calls
 * initDagger before the adapter or view model is first used. It then wires the grid and observes
 * four LiveData streams, which drive the list, the error view, navigation and the refresh spinner.
 */
package app.garlaren

import com.valbeto.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.google.android.material.appbar.MaterialToolbar
import app.adapter.RetryStateViewHolder
import app.base.Event
import app.image2.ImageLoader
import app.links.serializedUrl
import app.model3.SourcedEntity
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.result.ErrorState
import app.result.IdleState
import app.result.NetworkState
import app.registry3.DeepLinkResult
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import download.CitySelectionErrorMessage
import javax.inject.Inject
import ui.binding.GarlaRenBinding
import app.garlaren.GarlaRenClickListener

abstract class BaseGarlaRenFragment : BaseFragment(), GarlaRenClickListener {
    companion object {
        /**
         * Span count for the GridLayoutManager, so each row holds two stories.
         */
        private const val COLUMN_COUNT = 2
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null only between onCreateView and onDestroyView, and the !! accesses below rely on that
     * window.
     */
    private var _binding: GarlaRenBinding? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView. handleNetworkState fails through
     * requireNotNull if it runs outside that span.
     */
    private var _networkViewHolder: RetryStateViewHolder? = null

    /**
     * Runs in onViewCreated before imageLoader or viewModel is first read.
     */
    abstract fun initDagger(screenInfo: ScreenInfo)

    abstract fun setToolbarTitle(title: String?, toolbar: MaterialToolbar)

    abstract val deeplinkData: SourcedEntity

    abstract val viewModel: CategoryGridViewModel2

    abstract fun updateToolbarTitle(entity: SourcedEntity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = GarlaRenBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    /**
     * Drops both view references once the view is gone. The next onViewCreated creates them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _networkViewHolder = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from the deep link's source and serialized URL plus the section from
        // getSourceSection, then handed to initDagger.
        val screenInfo =
            ScreenInfo(deeplinkData.source, deeplinkData.url.serializedUrl, getSourceSection())
        initDagger(screenInfo)

        // A missing argument defaults to false, so the app bar is shown unless the caller passes
        // hideActionBar = true. requireArguments throws if the fragment has no arguments at all.
        val hideBanner = requireArguments().getBoolean("hideActionBar", false)

        if (!hideBanner) {
            val toolbar = _binding!!.toolbar
            _binding!!.appBar.visibility = View.VISIBLE
            setToolbarTitle(deeplinkData.title, toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            // The back arrow delegates to the activity's back handling.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        val adapter = NewsFeedAdapter(imageLoader, this)
        val gridLayoutManager =
            GridLayoutManager(requireContext(), COLUMN_COUNT, RecyclerView.VERTICAL, false)
        _binding!!.recyclerView.layoutManager = gridLayoutManager
        _binding!!.recyclerView.adapter = adapter

        // The retry view is appended to the ViewSwitcher. handleNetworkState shows child 0 when
        // idle and child 1 for every other state.
        val retryViewHolder =
            RetryStateViewHolder.create(_binding!!.viewSwitcher) {
                viewModel.retry()
            }
        _binding!!.viewSwitcher.addView(retryViewHolder.itemView)
        _networkViewHolder = retryViewHolder

        // Observers are bound to viewLifecycleOwner, so they stop with the view, at the same point
        // where _binding is cleared.
        viewModel.networkStateLiveData.observe(
            viewLifecycleOwner,
            Observer<NetworkState> {
                handleNetworkState(it)
            },
        )

        viewModel.storiesLiveData.observe(
            viewLifecycleOwner,
            Observer {
                adapter.submitList(it)
                // The title is looked up again with each list, as the category name comes with the stories.
                updateToolbarTitle(deeplinkData)
            },
        )

        viewModel.navigationLiveData.observe(
            viewLifecycleOwner,
            Observer<Event<DeepLinkResult>> {
                // A null from getContentIfNotHandled skips the update, so only an unhandled event
                // opens a deep link.
                val deepLinkResult = it.getContentIfNotHandled() ?: return@Observer
                openDeepLink(deepLinkResult, requireContext())
            },
        )

        viewModel.garlaRenFeedUiState.observe(
            viewLifecycleOwner,
            Observer<GarlaRenFeedUiState> {
                handleLoadingState(it)
            },
        )

        // A swipe asks the view model to refresh. The spinner changes only through
        // garlaRenFeedUiState in handleLoadingState.
        _binding!!.swipeRefreshLayout.setOnRefreshListener { viewModel.onPullToRefresh() }
    }

    /**
     * Forwards grid item clicks, received through the listener passed to NewsFeedAdapter, to the
     * view model.
     */
    override fun onItemClicked(position: Int, dataItem: NewsFeedParsedDataModel) {
        viewModel.onItemClicked(position, dataItem)
    }

    /**
     * Any ErrorState is wrapped again with a message string before it is shown. The wrapped state
     * then goes to the retry view holder, and only IdleState switches back to child 0.
     */
    private fun handleNetworkState(networkState: NetworkState) {
        var errorState = networkState
        if (errorState is ErrorState) {
            // Wrap the failure with a user-facing message
            errorState = ErrorState(CitySelectionErrorMessage(getString(2132017847), errorState.error))
        }
        requireNotNull(_networkViewHolder).showState(errorState)
        if (errorState == IdleState) {
            _binding!!.viewSwitcher.displayedChild = 0
        } else {
            _binding!!.viewSwitcher.displayedChild = 1
        }
    }

    /**
     * Applies the pull-to-refresh flag once per event, so an already handled value leaves the
     * spinner as it is.
     */
    private fun handleLoadingState(uiState: GarlaRenFeedUiState) {
        uiState.pullToRefresh.getContentIfNotHandled()?.let {
            _binding!!.swipeRefreshLayout.isRefreshing = it
        }
    }
}
