/*
 * Abstract API client base tied to one shared definition named SmsRetriever.API, built once in a
 * static initializer from a new client key and builder. Subclasses pass their context, activity,
 * options and settings straight to ApiClient.
 */
package app.sms;

import Qd.ClientBuilder;

import Wd.ApiClient;
import Wd.ApiClientKey;
import Wd.ApiDefinition;
import Wd.ApiOptions;
import Wd.ApiSettings;

import android.app.Activity;
import android.content.Context;

public abstract class SmsRetrieverClient extends ApiClient {
    public static final ApiDefinition SMS_RETRIEVER_API;

    static {
        ApiClientKey clientKey = new ApiClientKey();
        ClientBuilder Support = new ClientBuilder(2);
        SMS_RETRIEVER_API = new ApiDefinition("SmsRetriever.API", Support, clientKey);
    }

    public SmsRetrieverClient(Context context, Activity activity, ApiDefinition api, ApiOptions options, ApiSettings settings) {
        super(context, activity, api, options, settings);
    }
}
