/*
 * Entry point for in-app update checks. requestUpdateInfo queues a lookup for this app's package
 * on the service handler and returns a Task that the posted work completes. startUpdateFlow
 * launches the pending intent that matches a requested update type, at most once per
 * UpdateIntentSet. Analytics2 supplies both the service connection and the shared logger.
 */
package app.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import servicebridge.ServiceManager;
import servicebridge.TagLogger;

import tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import tasks.util.TaskUtils;

import updateerrors.UpdateException;

public final class AppUpdateManagerImpl implements AppUpdateManager {

    public final Analytics2 serviceClient;
    public final Context context;
    public final InstallListenerRegistry registry;

    public AppUpdateManagerImpl(Analytics2 serviceClient, InstallListenerRegistry registry, Context context) {
        new Handler(Looper.getMainLooper());
        this.serviceClient = serviceClient;
        this.registry = registry;
        this.context = context;
    }

    /**
     * Fails fast with an UpdateException carrying -9 when the client has no service interface. In
     * that case it logs at error level (6) under the PlayCore tag, and only when that level is
     * loggable.
     */
    public final Task requestUpdateInfo() {
        String packageName = context.getPackageName();
        Analytics2 client = serviceClient;
        ServiceManager service = client.serviceInterface;
        if (service == null) {
            Object[] objArr = {-9};
            TagLogger logger = Analytics2.logger;
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", TagLogger.format(logger.tag, "onError(%d)", objArr));
            }
            return TaskUtils.forException(new UpdateException(-9));
        }

        Object[] objArr = {packageName};
        Analytics2.logger.log("requestUpdateInfo(%s)", objArr);
        TaskCompletionSource source = new TaskCompletionSource();
        UpdateInfoRunnable previous = new UpdateInfoRunnable(client, source, packageName, source);
        // One TaskCompletionSource backs both runnables. The posted runnable receives the first
        // runnable as a constructor argument, along with the literal 2. Whatever completes source
        // also completes the returned task.
        UpdateInfoRunnable current = new UpdateInfoRunnable(service, source, source, previous, 2);
        service.getHandler().post(current);
        return source.task;
    }

    /**
     * Returns false for a null set, for an update type with no intent, or for a set already
     * launched. Otherwise it marks the set launched before launching, so a repeat call with the
     * same set returns false. Example: a set holding only a flexible intent, asked for type 0,
     * yields false.
     */
    public final boolean startUpdateFlow(UpdateIntentSet updateIntentSet, ActivityResultLauncher activityResultLauncher, ShowBanner showBanner) {
        if (updateIntentSet != null
                && updateIntentSet.getPendingIntent(showBanner) != null
                && !updateIntentSet.launched) {
            updateIntentSet.launched = true;
            activityResultLauncher.launch(new IntentSenderRequest.Builder((updateIntentSet.getPendingIntent(showBanner)).getIntentSender()).build());
            return true;
        }
        return false;
    }
}
