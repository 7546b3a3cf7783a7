/*
 * Abstract base that passes its three constructor arguments straight to ViewDataBinding.
 */
package epaper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

}
