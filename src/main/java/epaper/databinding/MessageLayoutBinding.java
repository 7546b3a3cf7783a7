/*
 * Abstract binding that only holds the message text view and declares no variables or observable
 * fields.
 */
package epaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MessageLayoutBinding extends ViewDataBinding {
    public final TextView messageText;

    public MessageLayoutBinding(DataBindingComponent component, View view, TextView textView) {
        super((Object) component, view, 0);
        this.messageText = textView;
    }

}
