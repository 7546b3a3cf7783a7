/*
 * Observes profile events and acts according to the type given at construction. Type 0 renders the
 * user-info stub for a logged-in or guest state, type 1 opens a deep link, and any other type
 * builds a mailto intent from a details string. Each branch reads its payload through
 * getContentIfNotHandled, so an already consumed event does nothing. The fragment supplies the
 * binding, view model and context, so the binding must be set whenever a type 0 event arrives.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.base.Event
import app.nav.util.NavHelpers
import app.registry3.DeepLinkResult
import com.valbeto.features.profile.ui.profile.ProfileFragment

internal class ProfileStateObserver(private val fragment: ProfileFragment, private val type: Int) :
    Observer<Event<Any>?> {

    override fun onChanged(event: Event<Any>?) {
        when (type) {
            0 -> {
                // Type 0 requires a non-null event because !! throws otherwise, while a null
                // payload is simply skipped.
                val state = event!!.getContentIfNotHandled() as ProfileUiState?
                if (state != null) {
                    when (state) {
                        is LoggedInUser -> {
                            // When stubUserInfo yields no ViewStub, all view work is skipped, but
                            // onUserLoggedIn below still runs.
                            val viewStub = fragment.binding!!.stubUserInfo.viewStub
                            if (viewStub != null) {
                                // Inflates only when the stub's layout id differs, so a stub
                                // already set to this layout is neither inflated nor filled again.
                                if (viewStub.layoutResource != 2131558444) {
                                    viewStub.layoutResource = 2131558444
                                    val view = viewStub.inflate()
                                    // The ?. skips setting msisdn when no such text view exists.
                                    view.findViewById<TextView>(2131362800)?.text = state.msisdn
                                    // This lookup has no ?., so the inflated layout must contain
                                    // this view.
                                    view.findViewById<ConstraintLayout>(2131362682)
                                        .setOnClickListener(ProfileClickListener(fragment, 1))
                                    val userProfileId = state.userProfileId
                                    // A null or empty userProfileId hides the id view. For
                                    // example, "" gives GONE, while "42" shows the view with text
                                    // "42".
                                    if (userProfileId != null && userProfileId.length != 0) {
                                        view.findViewById<View>(2131363319).visibility = View.VISIBLE
                                        view.findViewById<TextView>(2131363319).text = userProfileId
                                    } else {
                                        view.findViewById<View>(2131363319).visibility = View.GONE
                                    }
                                }
                                // Runs whether or not the stub was just inflated: it hides one
                                // fragment view and shows the logout text and divider.
                                fragment.view?.findViewById<View>(2131362319)?.visibility = View.GONE
                                fragment.binding!!.textViewLogout.visibility = View.VISIBLE
                                fragment.binding!!.viewLogoutDivider.visibility = View.VISIBLE
                            }
                            // Called for every logged-in state, even when no view work was done.
                            fragment.viewModel.onUserLoggedIn()
                        }

                        is GuestUser -> {
                            // Mirrors the logged-in branch with the other layout id and a button
                            // listener, but hides the logout controls and does not notify the view
                            // model.
                            val viewStub = fragment.binding!!.stubUserInfo.viewStub
                            if (viewStub != null) {
                                if (viewStub.layoutResource != 2131558445) {
                                    viewStub.layoutResource = 2131558445
                                    val view = viewStub.inflate()
                                    view.findViewById<Button>(2131362025)
                                        ?.setOnClickListener(ProfileClickListener(fragment, 2))
                                    val userProfileId = state.userProfileId
                                    if (userProfileId != null && userProfileId.length != 0) {
                                        view.findViewById<View>(2131363319).visibility = View.VISIBLE
                                        view.findViewById<TextView>(2131363319).text = userProfileId
                                    } else {
                                        view.findViewById<View>(2131363319).visibility = View.GONE
                                    }
                                }
                                fragment.view?.findViewById<View>(2131362319)?.visibility = View.GONE
                                fragment.binding!!.textViewLogout.visibility = View.GONE
                                fragment.binding!!.viewLogoutDivider.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            // Type 1 also requires a non-null event, and requireContext throws if the fragment is
            // not attached to a context.
            1 -> {
                val result = event!!.getContentIfNotHandled() as DeepLinkResult?
                if (result != null) {
                    val context = fragment.requireContext()
                    NavHelpers.openDeepLink(result, context)
                }
            }

            else -> {
                // Unlike types 0 and 1, this branch ignores a null event.
                if (event != null) {
                    val details = event.getContentIfNotHandled() as String?
                    if (details != null) {
                        // Opens a mail app with a prefilled grievance message
                        val viewModel = fragment.viewModel
                        val context = viewModel.profileSettingHelper.appContext
                        val recipients = arrayOf(context.resources.getString(2132017513))
                        val subject = context.resources.getString(2132017976)
                        // The details string fills the format argument of the body resource.
                        val body = context.resources.getString(2132017479, details)
                        val intent = Intent(Intent.ACTION_SENDTO)
                        // With ACTION_SENDTO, the mailto: scheme limits handlers to email apps,
                        // while recipients, subject and body travel as extras.
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                        intent.putExtra(Intent.EXTRA_TEXT, body)
                        // The activity starts, and "Grievance" is tracked, only when some activity
                        // can handle the intent.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            // This flag lets startActivity run from a context that is not an
                            // activity, which appContext may be.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            viewModel.profileTelemetry.trackFeedbackShared("Grievance")
                        }
                    }
                }
            }
        }
    }
}
