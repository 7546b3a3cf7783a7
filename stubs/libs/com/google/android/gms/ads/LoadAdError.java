package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK LoadAdError: why an ad request failed (code, message,
 * domain, response info).
 */
public final class LoadAdError {
    /** The code the SDK reports when no ad is available for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;
    private final String domain;
    private final String responseInfo;

    public LoadAdError(int code, String message, String domain, String responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.responseInfo = responseInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * A plain string here; the SDK's getResponseInfo returns a ResponseInfo object or null.
     */
    public String getResponseInfo() {
        return responseInfo;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ", domain=" + domain + ")";
    }
}
