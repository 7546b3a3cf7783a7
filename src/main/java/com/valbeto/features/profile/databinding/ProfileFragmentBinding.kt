/*
 * Wraps the CoordinatorLayout inflated from profile_fragment and resolves every view by id once,
 * when the binding is constructed. The constructor is private, so inflate is the only way to
 * obtain one. ProfileFragment reads these fields to attach its row click listeners and to fill the
 * header, badges and footer from its observers. The two view stubs are wrapped in StubProxy so
 * callers can tell whether a stub has already been inflated. The counted rows are wrapped in
 * CountRow so each one finds its own badge and count views.
 */
package com.valbeto.features.profile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.R

/**
 * The profile page's binding (layout profile_fragment), with the views its observers and click
 * listeners read: the user header stub, the rows, the badges of the bookmark and notification
 * centre rows, the rewards footer stub and the logout row.
 */
class ProfileFragmentBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {

    /** A counted row: its badge (componentTag) and its count text. */
    class CountRow(val root: View) {
        /**
         * The lookup runs on the row's root, not the page root. The notification centre row and
         * the bookmark row use the same child ids, and each still gets its own badge.
         */
        val componentTag: TextView = root.findViewById(R.id.component_tag)
        val textNotificationCount: TextView = root.findViewById(R.id.text_notification_count)
    }

    /** A view stub of the page: [viewStub] is null once the stub has been inflated. */
    class StubProxy(stub: ViewStub) {
        /**
         * Only the inflate listener may clear this, so a non-null value always means the stub has
         * not been inflated yet.
         */
        var viewStub: ViewStub? = stub
            private set

        init {
            // An inflated ViewStub removes itself from its parent and cannot be inflated again.
            // Clearing the reference here lets callers check for null instead of inflating twice.
            stub.setOnInflateListener { _, _ -> viewStub = null }
        }
    }

    /** The e-paper row (its right arrow). */
    class ArrowRow(private val row: View) : ViewBinding {
        /**
         * The binding's root is the row view itself; nothing inside the row is resolved.
         */
        override fun getRoot(): View = row
    }

    /**
     * These initializers run during construction. Assigning a platform-typed findViewById result
     * to a non-null field throws at once if an id is missing from the layout.
     */
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)
    /**
     * The stubs are found before anything inflates them, so both proxies start out with a non-null
     * viewStub.
     */
    val stubUserInfo = StubProxy(rootView.findViewById<ViewStub>(R.id.stub_user_info))
    val footerStub = StubProxy(rootView.findViewById<ViewStub>(R.id.footer_stub))
    val dividerRewards: View = rootView.findViewById(R.id.divider_rewards)
    val rowLocation: TextView = rootView.findViewById(R.id.row_location)
    val notificationCenterItem = CountRow(rootView.findViewById(R.id.row_notification_center))
    val bookmarkItem = CountRow(rootView.findViewById(R.id.row_bookmarks))
    val rowCategoryPreferences: TextView = rootView.findViewById(R.id.row_category_preferences)
    val rowDarkMode: TextView = rootView.findViewById(R.id.row_dark_mode)
    val rowFontSize: TextView = rootView.findViewById(R.id.row_font_size)
    val rowNotificationSettings: TextView = rootView.findViewById(R.id.row_notification_settings)
    val notificationAutostartTv: TextView = rootView.findViewById(R.id.notification_autostart_tv)
    val notificationAutostartDivider: View = rootView.findViewById(R.id.notification_autostart_divider)
    /**
     * The type is nullable, but this line always assigns a non-null ArrowRow; ProfileFragment
     * dereferences it with !!.
     */
    val contentStub: ArrowRow? = ArrowRow(rootView.findViewById(R.id.row_epaper))
    val rowGames: TextView = rootView.findViewById(R.id.row_games)
    val rowRewards: TextView = rootView.findViewById(R.id.row_rewards)
    val rowInvite: TextView = rootView.findViewById(R.id.row_invite)
    val rowRateApp: TextView = rootView.findViewById(R.id.row_rate_app)
    val rowFeedback: TextView = rootView.findViewById(R.id.row_feedback)
    val rowContactUs: TextView = rootView.findViewById(R.id.row_contact_us)
    val rowTerms: TextView = rootView.findViewById(R.id.row_terms)
    val rowPublisher: TextView = rootView.findViewById(R.id.row_publisher)
    val rowGrievance: TextView = rootView.findViewById(R.id.row_grievance)
    val textViewDataPolicy: TextView = rootView.findViewById(R.id.text_view_data_policy)
    val textViewLogout: TextView = rootView.findViewById(R.id.text_view_logout)
    val viewLogoutDivider: View = rootView.findViewById(R.id.view_logout_divider)

    /**
     * Returns the narrower CoordinatorLayout type instead of View, so callers need no cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * LayoutInflater returns the parent instead of the inflated root when attachToParent is
         * true. Callers pass false, as ProfileFragment does, so that the cast receives the
         * layout's own CoordinatorLayout root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileFragmentBinding =
            ProfileFragmentBinding(inflater.inflate(R.layout.profile_fragment, parent, attachToParent) as CoordinatorLayout)
    }
}
