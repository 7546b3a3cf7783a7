/*
 * OkHttp interceptor that adds a pay token header when the hybSubs remote setting resolves to the
 * string true. The request's AuthTokenType tag, or ACCESS_TOKEN when the request has no tag, picks
 * the branch by ordinal. Ordinal 0 gets a token from up to three lambdas on the token provider,
 * each run by a blocking coroutine call, and sends it in the pt header. Ordinal 1, and every
 * request while the setting is off, proceeds unchanged.
 */
package app.auth3;

import app.auth4.AuthTokenType;
import app.callbacks2.NoWhenBranchException;
import app.features2.FeatureResolver;
import app.remoteconfig.MiscConfigKey;
import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final PayTokenProviderImpl tokenRepository;

    // kotlinx runBlocking throws InterruptedException unchecked (as the Kotlin callers see it);
    // Java has to name it, so it is passed on unchanged from here.
    private static Object runBlocking(kotlin.jvm.functions.Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw AuthInterceptor.<RuntimeException>passOn(e);
        }
    }

    /**
     * The unchecked cast lets a checked exception leave a method that declares none. T is inferred
     * as RuntimeException at the call site, so no throws clause is needed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T passOn(Throwable e) throws T {
        throw (T) e;
    }

    public AuthInterceptor(PayTokenProviderImpl tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // parseBoolean returns false for null or any string other than true (ignoring case), and
        // then the request goes out untouched.
        if (Boolean.parseBoolean((String) FeatureResolver.INSTANCE.resolve(MiscConfigKey.hybSubs))) {
            PayTokenProviderImpl payTokenProviderImpl = this.tokenRepository;
            AuthTokenType defaultType = AuthTokenType.ACCESS_TOKEN;
            AuthTokenType tokenType = originalRequest.tag(AuthTokenType.class);
            if (tokenType == null) {
                tokenType = defaultType;
            }
            switch (tokenType.ordinal()) {
                case 0:
                    Object strCoroutineMethod = runBlocking(new LocalPayTokenCheckLambda(payTokenProviderImpl));
                    CharSequence charSequence = (CharSequence) strCoroutineMethod;

                    if (charSequence == null || charSequence.length() == 0) {
                        // Locks this interceptor, so requests that found no token run the fallback
                        // lambdas one at a time. Each step runs only while the value from the step
                        // before is still null or empty.
                        synchronized (this) {
                            CharSequence charSequence2 = (CharSequence) strCoroutineMethod;
                            if (charSequence2 == null || charSequence2.length() == 0) {
                                strCoroutineMethod = runBlocking(new LocalPayTokenLambda(payTokenProviderImpl));
                            }
                            CharSequence charSequence3 = (CharSequence) strCoroutineMethod;
                            if (charSequence3 == null || charSequence3.length() == 0) {
                                strCoroutineMethod = runBlocking(new FetchPayTokenLambda(payTokenProviderImpl));
                            }
                        }
                    }

                    Request.Builder builder = originalRequest.newBuilder();
                    String key = "pt";
                    String tokenValue = (String) strCoroutineMethod;
                    // A token that is still null after all steps is sent as an empty header value,
                    // not left out.
                    if (tokenValue == null) {
                        tokenValue = "";
                    }
                    builder.header(key, tokenValue);
                    return chain.proceed(builder.build());
                case 1:
                    break;
                default:
                    // Any ordinal other than 0 or 1 throws.
                    throw new NoWhenBranchException();
            }
        }
        return chain.proceed(originalRequest);
    }

}
