/*
 * Shows one web page in a fragment and keeps its toolbar, refresh spinner and loading or error
 * view in step with the web view's callbacks. onAttach builds the view model factory, onCreateView
 * adds the retry view as the switcher's second child, and onViewCreated wires the clients and
 * loads the page. A pull asks the view model to refresh, and each refreshRequest it emits runs
 * reload().
 */
package com.valbeto.library.web.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.adapter.RetryStateViewHolder
import app.analytics.WebViewModel
import app.di11.DependencyGraph
import app.model3.ContentItem
import app.result.ErrorState
import app.result.LoadingState
import app.screen3.BaseFragment
import com.valbeto.library.web.databinding.FragmentWebViewBinding
import com.valbeto.libraries.core.basecomponent.BaseApplication
import kotlin.time.TimeSource

/**
 * A web page inside the app: the page of [pageArgs] (its label is the URL, its description the
 * title, isActive whether the toolbar shows), with pull-to-refresh, a retry state when the page
 * fails, back navigation through the page's own history and the page's file chooser.
 */
abstract class WebViewFragment : BaseFragment() {

    /**
     * Supplied by each subclass; read only in onViewCreated, so it must be available by then.
     */
    abstract val pageArgs: ContentItem

    /** Supplied by the web pages' graph (DaggerWebComponent) when the screen is attached. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which reads viewModelFactory; touching it before onAttach
     * throws because the lateinit factory is not yet set.
     */
    private val webViewModel: WebViewModel by viewModels { viewModelFactory }

    fun getViewModel(): WebViewModel = webViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that may run without a view read
     * it nullably and return early.
     */
    var binding: FragmentWebViewBinding? = null

    /** The loading and retry state, the view switcher's second child. */
    var stateViewHolder: RetryStateViewHolder? = null

    /** The page's pending file choice, answered when the picker returns. */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** Back first walks the page's own history; with none left the screen closes. */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Only a step back inside the page is tracked as an interactive event; leaving the screen
        // is not.
        override fun handleOnBackPressed() {
            val webView = binding?.webView
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                webViewModel.trackInteractivePageEvent()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must be a BaseApplication whose core component is a DependencyGraph;
        // otherwise these casts throw ClassCastException.
        val coreComponent = (context.applicationContext as BaseApplication).coreComponent() as DependencyGraph
        viewModelFactory = DaggerWebComponent(context.applicationContext, coreComponent).viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWebViewBinding.inflate(inflater, container, false)
        this.binding = binding
        // The retry action reloads the page directly, without going through the view model's
        // refresh request.
        val stateViewHolder = RetryStateViewHolder.create(binding.viewSwitcher) { reload() }
        binding.viewSwitcher.addView(stateViewHolder.itemView)
        this.stateViewHolder = stateViewHolder
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(binding)
        binding.toolbar.isVisible = pageArgs.isActive
        binding.toolbar.title = pageArgs.description
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // A pull does not reload here; it asks the view model, and the refreshRequest observer
        // below runs reload().
        binding.swipeRefreshLayout.setOnRefreshListener { webViewModel.requestRefresh(true) }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Any page start, including a reload, switches back to the web view, child 0, hiding
            // the loading or error view.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                this@WebViewFragment.binding?.viewSwitcher?.displayedChild = 0
            }

            override fun onPageFinished(view: WebView, url: String?) {
                this@WebViewFragment.binding?.swipeRefreshLayout?.isRefreshing = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed page counts, not one of its images or scripts.
                if (!request.isForMainFrame) return
                val binding = this@WebViewFragment.binding ?: return
                binding.swipeRefreshLayout.isRefreshing = false
                // Child 1 is the state view added in onCreateView; a null error description still
                // yields an error state, with a null message.
                binding.viewSwitcher.displayedChild = 1
                stateViewHolder?.showState(ErrorState(Exception(error.description?.toString())))
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                callback: ValueCallback<Array<Uri>>,
                params: FileChooserParams,
            ): Boolean {
                // A choice still pending is answered with none before the new one is asked.
                filePathCallback?.onReceiveValue(null)
                // Kept until onActivityResult answers it; returning true tells the web view the
                // app will supply the result.
                filePathCallback = callback
                @Suppress("DEPRECATION")
                startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER)
                return true
            }
        }

        // Observed with the view's lifecycle, so reloads stop once the view is destroyed and
        // binding is null.
        webViewModel.refreshRequest.observe(viewLifecycleOwner) { reload() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        pageArgs.label?.let { binding.webView.loadUrl(it) }
    }

    private fun reload() {
        val binding = binding ?: return
        // Shows the loading state until onPageStarted switches back to the web view or
        // onReceivedError shows the error.
        binding.viewSwitcher.displayedChild = 1
        stateViewHolder?.showState(LoadingState(false))
        binding.webView.reload()
        // Stamped with a monotonic mark, which wall-clock changes cannot move.
        webViewModel.lastRefreshRequestMark = TimeSource.Monotonic.markNow()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            // Cleared after answering, so a later chooser does not answer this callback again.
            filePathCallback = null
            return
        }
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Dropping the views here lets the fragment outlive its view without holding it; the null
        // checks in the callbacks rely on this.
        binding = null
        stateViewHolder = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Only distinguishes the file chooser's result from other results in onActivityResult.
         */
        const val REQUEST_FILE_CHOOSER = 7101
    }
}
