/*
 * Callback receiving a params JSON object and a Branch error.
 */
package app.deeplink3;

import org.json.JSONObject;

public interface SessionInitListener {
    void onInitFinished(JSONObject params, io.branch.referral.BranchError error);
}
