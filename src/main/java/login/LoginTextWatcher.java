/*
 * A text watcher shared by two login fields, which are told apart by kind. After each edit it
 * trims both fields' text and passes the pair to the fragment's view model. The edited field's
 * text comes from the callback, and the other field's text is read from the binding.
 */
package login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.binding.ScreenBinding;

import com.valbeto.features.login.ui.mobile.LoginFragment;

public final class LoginTextWatcher implements TextWatcher {
    public final LoginFragment fragment;
    /**
     * 0 means the edited text is the first argument and its partner is titleText. Any other value
     * means the edited text is the second argument and its partner is inputField.
     */
    public final int kind;
    public final ScreenBinding view;

    public LoginTextWatcher(LoginFragment fragment, ScreenBinding screenBinding, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.view = screenBinding;
    }

    private final void beforeFirstFieldChanged(int start, int before, int count, CharSequence s) {
    }

    private final void beforeSecondFieldChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onFirstFieldChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onSecondFieldChanged(int start, int before, int count, CharSequence s) {
    }

    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                LoginFragment loginFragment = fragment;
                String trimmedInput = Ci.j.Y(String.valueOf(s)).toString();
                ScreenBinding screenBinding = view;
                // The first argument is the edited text and the second comes from titleText.
                loginFragment.getViewModel().onInputChanged(trimmedInput, Ci.j.Y(screenBinding.titleText.getText().toString()).toString());
                return;
            default:
                LoginFragment loginFragment2 = fragment;
                // Here inputField supplies the first argument and the edited text is the second,
                // so both branches keep the same argument order. The cast requires inputField to
                // be an EditText.
                String trimmedField = Ci.j.Y(((EditText) view.inputField).getText().toString()).toString();
                loginFragment2.getViewModel().onInputChanged(trimmedField, Ci.j.Y(String.valueOf(s)).toString());
                return;
        }
    }

    /**
     * Neither kind acts before or during an edit. Only afterTextChanged passes the text on.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
            default:
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
            default:
        }
    }
}
