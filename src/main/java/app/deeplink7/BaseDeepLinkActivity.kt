/*
 * Turns a deep-link intent into a resolved-link event. On start and on every new intent, the
 * intent chosen by the subclass goes to sessionInit inside lifecycleScope. handleBranchParams then
 * gives the view model the intent's data Uri, or a dbintent Uri built from its db_metadata extra,
 * along with the root handler. The view model's result returns through onDeepLinkResolved, which
 * publishes it with the intent's extras for ResolvedDeepLinkObserver. Dependencies must be
 * injected in onCreate before the view model is first used.
 */
package app.deeplink7

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.Event
import app.deeplink4.DeepLinkResolver as RootDeepLinkHandler
import app.deeplink3.ReferralSessionInit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Base of the activities that receive a deep link (from outside, from a notification or from the
 * referral SDK): it reads the referral session for the intent, has the view model resolve the
 * link, and hands the resolved link to the main screen.
 */
abstract class BaseDeepLinkActivity : AppCompatActivity() {

    /**
     * The view model's factory lambda reads this lazily, so it must be set before
     * deepLinkViewModel is first accessed.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var rootDeepLinkHandler: RootDeepLinkHandler

    lateinit var branchSdkManager: ReferralSessionInit

    /** The dispatcher the referral lookups run on. */
    lateinit var linkRouter: CoroutineDispatcher

    /**
     * Reading this before linkRouter is set throws UninitializedPropertyAccessException.
     */
    val coroutineDispatcher: CoroutineDispatcher
        get() = linkRouter

    val deepLinkViewModel: DeepLinkViewModel by ViewModelLazy(
        DeepLinkViewModel::class,
        { ViewModelStoreLambda(this, 0).invoke() as ViewModelStore },
        { viewModelFactory },
        { ViewModelStoreLambda(this, 1).invoke() as CreationExtras },
    )

    /**
     * Kept private so that only onDeepLinkResolved posts to it; observers use resolvedDeepLink.
     */
    private val resolvedDeepLinkEvent = MutableLiveData<Event<ResolvedDeepLink?>>()
    val resolvedDeepLink: LiveData<Event<ResolvedDeepLink?>> = resolvedDeepLinkEvent

    /** The number of referral lookups started for the current intent. */
    var fetchCount = 0
        private set

    /** Builds the activity's dependencies; subclasses that inject a component override it. */
    open fun injectDependencies() {}

    /** Builds the deep link handler and view model factory; called after injectDependencies. */
    open fun initNavGraph() {}

    /** The intent whose link is opened, with any extras the subclass adds. */
    abstract fun getDeepLinkIntent(intent: Intent?): Intent?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // injectDependencies and initNavGraph must run before the observe call below, because that
        // call builds deepLinkViewModel with viewModelFactory.
        injectDependencies()
        initNavGraph()
        deepLinkViewModel.deepLink.observe(this) { pending -> onDeepLinkResolved(pending) }
        resolvedDeepLink.observe(this, ResolvedDeepLinkObserver(this))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the activity opens the current intent again.
        // onNewIntent passes true instead.
        openIntent(intent, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that handleBranchParams and onDeepLinkResolved, which both read
        // intent, see the new intent.
        setIntent(intent)
        openIntent(intent, true)
    }

    private fun openIntent(intent: Intent?, isReinitialize: Boolean) {
        val deepLinkIntent = getDeepLinkIntent(intent)
        // The work runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            sessionInit(deepLinkIntent, false, isReinitialize)
        }
    }

    /** Counts the referral lookup about to start. */
    fun prepareFetch() {
        fetchCount++
    }

    /**
     * Has the view model resolve the intent's link together with the referral params (whose
     * "db_metadata" may carry the link instead); with neither, nothing is opened.
     */
    fun handleBranchParams(params: JSONObject?, isSynchronous: Boolean, isReinitialize: Boolean) {
        // A link the intent carries itself (the "db_metadata" a notification puts) is opened as
        // intent data (the resolver's dbintent links), with the intent's source and sub-source.
        val metadata = intent?.getStringExtra("db_metadata")
        if (intent?.data == null && metadata != null) {
            val intentDataUri = Uri.Builder().scheme("dbintent").authority("open").apply {
                intent?.getStringExtra("source")?.let { appendQueryParameter("source", it) }
                intent?.getStringExtra("subSource")?.let { appendQueryParameter("subSource", it) }
            }.build()
            deepLinkViewModel.launchDeepLink(
                deepLinkHandler = rootDeepLinkHandler,
                uri = intentDataUri,
                branchData = JSONObject(metadata),
                deepLinkId = isSynchronous,
                disableRedirection = isReinitialize,
            )
            return
        }
        val uri = intent?.data
        // With neither a data Uri nor params there is nothing to resolve. Params alone are sent
        // with Uri.EMPTY.
        if (uri == null && params == null) return
        deepLinkViewModel.launchDeepLink(
            deepLinkHandler = rootDeepLinkHandler,
            uri = uri ?: Uri.EMPTY,
            branchData = params,
            deepLinkId = isSynchronous,
            disableRedirection = isReinitialize,
        )
    }

    private fun onDeepLinkResolved(pending: PendingDeepLinkData) {
        // A pending result without data publishes nothing.
        val deepLink = pending.data ?: return
        // Copies each extra into a map keyed by its name. The map is null when the intent has no
        // extras.
        val extras = intent?.extras?.keySet()?.associateWith { key -> intent?.extras?.get(key) }
        resolvedDeepLinkEvent.value = Event(
            ResolvedDeepLink(
                deepLink = deepLink,
                fromExternalDeepLink = true,
                clearNavGraph = intent?.getBooleanExtra("extra_clear_nav_graph", false) ?: false,
                extras = extras,
            ),
        )
    }
}
