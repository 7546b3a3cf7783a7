/*
 * Handles the cancel and submit buttons of a feedback screen, chosen by the mode given at
 * construction. Mode 0 cancels and closes the activity. Any other mode reads the title and message
 * fields. When the reporting facade is ready, it builds a feedback record, enqueues it with a log
 * record on the shared client, and builds an address for the new issue. The network monitor then
 * decides whether the client's config is replaced and, for a closed client, whether pending work
 * is scheduled again. Any address built is returned as the activity result before the activity
 * finishes.
 */
package app.feedback4;

import app.analytics.bridge.MultiTypeWrapper;
import app.binding.OfferBinding;
import app.reporting.Callback;
import app.reporting.ClientConfig;
import app.reporting.EndpointConfig;
import app.reporting.ExpireUiState;
import app.reporting.FeedbackRecord;
import app.reporting.ReportRequest;
import app.reporting.ReportingFacade;
import app.sdk.SdkHelper;
import parcel.StateSaveTask;
import util.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bugfender.sdk.ui.FeedbackActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Chosen per button: 0 means cancel, and every other value means submit.
     */
    public final int mode;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.mode = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                activity.setResult(0);
                activity.finish();
                return;
            default:
                FeedbackActivity activity2 = this.activity;
                String title = activity2.e.getText().toString();
                String message = activity2.f.getText().toString();
                URL url = null;
                if (ReportingFacade.isReady()) {
                    ExpireUiState expireUiState = ReportingFacade.client;
                    EndpointConfig endpointConfig = expireUiState.listener;
                    // The issue id is derived from the environment id, which must parse as a UUID
                    // or UUID.fromString throws; the same id goes into the record, the log record
                    // and the URL.
                    UUID issueUuid = CommonUtils.nameUUIDFromNamespace(UUID.fromString(expireUiState.environment.getId()));
                    FeedbackRecord feedbackRecord = new FeedbackRecord();
                    feedbackRecord.id = issueUuid;
                    // The literal is never empty, so the type is always "user-feedback".
                    feedbackRecord.type = TextUtils.isEmpty("user-feedback") ? "issue" : "user-feedback";
                    feedbackRecord.title = title;
                    feedbackRecord.message = message;
                    feedbackRecord.extra = null;
                    feedbackRecord.timestamp = 0L;
                    feedbackRecord.payload = null;
                    OfferBinding transport = expireUiState.transport;
                    ReportRequest ReportRequest = new ReportRequest(transport, new MultiTypeWrapper(transport, 17), feedbackRecord, expireUiState.serializer, new SdkHelper(), expireUiState.sequenceCounter, expireUiState.config);
                    expireUiState.enqueue(ReportRequest);
                    // A log record at level 6, tagged bf_issue and carrying the issue id, is
                    // queued after the report itself.
                    expireUiState.enqueue(expireUiState.newTask(expireUiState.createLogRecord(6, "bf_issue", issueUuid.toString())));
                    String uuid = issueUuid.toString();
                    String baseUrl = (String) endpointConfig.baseUrl;
                    URL url2 = null;
                    try {
                        StringBuilder sb = new StringBuilder(baseUrl);
                        // Example: base "x" becomes "x/intent/<appId>/issue/<uuid>"; a base
                        // already ending in a slash gets no second one, and a base containing
                        // "intent" anywhere gets no extra segment.
                        if (!baseUrl.endsWith("/")) {
                            sb.append("/");
                        }
                        if (!baseUrl.contains("intent")) {
                            sb.append("intent/");
                        }
                        sb.append((String) endpointConfig.appId).append("/issue/").append(uuid);
                        url2 = new URL(sb.toString());
                    } catch (MalformedURLException e) {
                        // no result URL is returned to the caller
                    }
                    ExpireUiState expireUiState2 = ReportingFacade.client;
                    if (expireUiState2.networkMonitor.isEnabled()) {
                        ClientConfig clientConfig = expireUiState2.config;
                        // Keeps level and active from the old config, or 0 and false when it is
                        // null, and sets the middle flag to true.
                        expireUiState2.config = new ClientConfig(clientConfig == null ? 0 : clientConfig.level, true, clientConfig == null ? false : clientConfig.active);
                        // Only a closed client has its two callbacks, two state-save tasks and a
                        // config fetch scheduled again.
                        if (expireUiState2.closed) {
                            expireUiState2.queue.a(new Callback(expireUiState2.transport, 1));
                            expireUiState2.queue.a(new Callback(expireUiState2.transport, 0));
                            expireUiState2.executor.submit(new StateSaveTask(expireUiState2.transport, expireUiState2.serializer));
                            expireUiState2.executor.submit(new StateSaveTask(expireUiState2.transport, expireUiState2.serializer, expireUiState2.token, 6, false));
                            expireUiState2.submitConfigFetch(expireUiState2.config);
                        }
                    }
                    url = url2;
                }
                // url stays null when the facade is not ready or the address is malformed; then no
                // result is set, and the caller sees RESULT_CANCELED.
                if (url != null) {
                    Intent intent = new Intent();
                    intent.putExtra("result.feedback.url", url.toString());
                    activity2.setResult(-1, intent);
                }
                activity2.finish();
                return;
        }
    }
}
