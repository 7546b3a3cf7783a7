/*
 * Exception carrying an API error body and the HTTP failure it came with, which also becomes the
 * cause.
 */
package app.error;

import app.analytics.bridge.HttpErrorException;

import com.valbeto.libraries.core.network.ErrorDTO;

public final class ApiErrorException extends Exception
{

    public final ErrorDTO error;
    public final HttpErrorException response;

    public ApiErrorException(ErrorDTO errordto, HttpErrorException httperrorexception)
    {
        super(httperrorexception);
        error = errordto;
        response = httperrorexception;
    }

    @Override
    public final String getMessage()
    {
        // The DTO message wins when both the DTO and its message are non-null; otherwise the
        // message comes from the HTTP error.
        ErrorDTO errordto = error;
        if (errordto != null)
        {
            String s = errordto.message;
            if (s != null)
            {
                return s;
            }
        }
        return response.getErrorMessage();
    }
}
