/*
 * Builds the shared "SignIn.API" definition once at class load, from a fresh options builder and
 * an ApiClient.
 */
package app.signin2;

import client.ApiClient;

import common.SignInApi;
import common.SignInOptionsBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    public static final SignInApi signInApi;
    public static final ApiClient apiClient;

    static {
        SignInOptionsBuilder builder = new SignInOptionsBuilder();
        apiClient = new ApiClient(7);
        new Scope(1, "profile");
        new Scope(1, "email");
        // Runs after apiClient is assigned, so the API gets the same client that is exposed above.
        signInApi = new SignInApi("SignIn.API", apiClient, builder);
    }
}
