/*
 * Starts Branch sessions and reports their referring parameters. initSession builds a session
 * builder from the weakly held activity, hands it the intent's data URI and a SessionInitCallback,
 * then calls init or reInit. paramsSummary and trackReferParams turn a params object into
 * colon-joined strings. trackReferParams also sends its summary as a TechLogger event, along with
 * the error message, URI, campaign and ad set name. isReferralHost tests a URI's authority against
 * five string resources.
 */
package app.deeplink3;

import kotlin.text.StringsKt;

import io.branch.referral.Branch;

import aldatro.TechLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.collections.MapsKt;

import java.lang.ref.WeakReference;

import kotlin.Pair;

import org.json.JSONObject;

import app.tracking.TrackingOptions;

public final class ReferralSessionInit {

    public static String pendingLink;

    public static final ReferralSessionInitCompanion Companion = new ReferralSessionInitCompanion();

    // Starts the session with the intent's data; a re-init additionally flags the builder.
    public static void initSession(WeakReference weakActivity, Context context, Intent intent, boolean isReInit, SessionInitListener listener) {
        // Stays null when there is no intent, so withData then receives null.
        Uri uri = null;
        // The two paths differ only in the callback's trailing argument (1 here, 0 below) and in
        // calling reInit instead of init.
        if (isReInit) {
            Branch.InitSessionBuilder builder = Branch.sessionBuilder((Activity) weakActivity.get());
            if (intent != null) {
                uri = intent.getData();
            }
            io.branch.referral.PrefHelper.Debug("InitSessionBuilder setting withData with " + uri);
            builder.withData(uri);
            SessionInitCallback callback = new SessionInitCallback(listener, context, weakActivity, 1);
            io.branch.referral.PrefHelper.Debug("InitSessionBuilder setting BranchReferralInitListener withCallback with " + callback);
            builder.withCallback(callback);
            builder.reInit();
            // Returning here keeps a re-init from also running init.
            return;
        }
        Branch.InitSessionBuilder builder = Branch.sessionBuilder((Activity) weakActivity.get());
        if (intent != null) {
            uri = intent.getData();
        }
        io.branch.referral.PrefHelper.Debug("InitSessionBuilder setting withData with " + uri);
        builder.withData(uri);
        SessionInitCallback callback = new SessionInitCallback(listener, context, weakActivity, 0);
        io.branch.referral.PrefHelper.Debug("InitSessionBuilder setting BranchReferralInitListener withCallback with " + callback);
        builder.withCallback(callback);
        builder.init();
    }

    /**
     * Joins the channel, feature, id, first-session flag, clicked flag and referral flag with ':'.
     * Missing keys give empty text and false. For example, only ~channel "email" with first
     * session true yields "email:::true:false:false", and null params yields
     * "null:null:null:null:null:false".
     */
    public static String paramsSummary(JSONObject params) {
        Boolean clickedBranchLink = null;
        String channel = params != null ? params.optString("~channel") : null;
        String feature = params != null ? params.optString("~feature") : null;
        String id = params != null ? params.optString("~id") : null;
        Boolean isFirstSession = params != null ? Boolean.valueOf(params.optBoolean("~is_first_session")) : null;
        if (params != null) {
            clickedBranchLink = params.optBoolean("+clicked_branch_link");
        }
        boolean isReferral = false;
        if (params != null) {
            String metadata = params.optString("db_metadata");
            if (metadata != null) {
                // A case-sensitive prefix match on db_metadata decides the referral flag.
                isReferral = StringsKt.startsWith(metadata, "exampleapp://referral/", false);
            }
        }
        return channel + ":" + feature + ":" + id + ":" + isFirstSession + ":" + clickedBranchLink + ":" + isReferral;
    }

    /**
     * Throws on a null uri; a URI with no authority returns false.
     */
    public static boolean isReferralHost(Context context, Uri uri) {
        String authority = uri.getAuthority();
        return authority != null && (authority.equals(context.getString(2132017242))
                || authority.equals(context.getString(2132017243)) || authority.equals(context.getString(2132017244))
                || authority.equals(context.getString(2132017247)) || authority.equals(context.getString(2132017248)));
    }

    /**
     * The first launch brought no referral metadata: its referring params are logged before the
     * referral link is looked up on the server.
     */
    public void handleBranchFirstLaunch(JSONObject params) {
        // A null error and URI make properties 2 and 3 log as empty strings.
        trackReferParams(params, null, null);
    }

    /** The instance form the referral use cases call (branchSdkManager.trackReferralEvent). */
    public void trackReferralEvent(JSONObject params, io.branch.referral.BranchError error, Uri uri) {
        trackReferParams(params, error, uri);
    }

    /**
     * Property 1 is the key count, the $3p value, the first-session flag and the db_metadata
     * length joined by ':'. For example, four keys, $3p "x", first session true and metadata "abc"
     * give "4:x:true:3"; null params give "0".
     */
    public static void trackReferParams(JSONObject params, io.branch.referral.BranchError error, Uri uri) {
        String summary;
        if (params == null || (summary = params.length() + ":" + params.optString("$3p") + ":"
                + params.optBoolean("~is_first_session") + ":" + params.optString("db_metadata").length()) == null) {
            summary = "0";
        }
        String uriText = null;
        String campaign;
        if (params != null) {
            campaign = params.optString("~campaign");
        } else {
            campaign = null;
        }
        String adSetName;
        if (params != null) {
            adSetName = params.optString("~ad_set_name");
        } else {
            adSetName = null;
        }
        TechLogger tracker = new TechLogger();
        String errorMessage;
        if (error != null) {
            errorMessage = error.getMessage();
        } else {
            errorMessage = null;
        }
        // Every property value is made non-null: a missing error, message, URI, campaign or ad set
        // becomes an empty string.
        if (errorMessage == null) {
            errorMessage = "";
        }
        if (uri != null) {
            uriText = uri.toString();
        }
        String property3 = uriText == null ? "" : uriText;
        String property4 = campaign == null ? "" : campaign;
        String property5 = adSetName == null ? "" : adSetName;
        // Sends the event under the name branchSanReferParam with the logger's own config.
        TechLogger.sendLog(tracker,
                MapsKt.mapOf(new Pair("Tech Event Name", "branchSanReferParam"), new Pair("Tech Property 1", summary),
                new Pair("Tech Property 2", errorMessage), new Pair("Tech Property 3", property3), new Pair("Tech Property 4", property4),
                new Pair("Tech Property 5", property5)), tracker.config);
    }
}
