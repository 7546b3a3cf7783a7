/*
 * Saves the suspended state of LoginRepository.getCountryDetails, including a CountryCodeEntity
 * kept across a suspension, and re-enters that method with this frame when resumed.
 */
package app.login;

import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity;

public final class CountryContinuation extends li.c {
    public CountryCodeEntity countryCode;
    public Object result;
    public int label;
    public final LoginRepository this$0;

    public CountryContinuation(LoginRepository loginRepository, li.c continuation) {
        super(continuation);
        this.this$0 = loginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCountryDetails(null, this);
    }
}
