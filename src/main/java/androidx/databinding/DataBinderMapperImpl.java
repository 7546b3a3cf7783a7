/*
 * Maps the two included layouts to their binding classes. It works in both directions: from a
 * layout id to a new binding, and from a root view's tag back to the layout id.
 */
package androidx.databinding;

import android.view.View;
import android.widget.TextView;

import com.valbeto.R;

import epaper.databinding.LayoutMsgBindingImpl;
import epaper.databinding.MessageLayoutBindingImpl;

/**
 * The app's data-binding mapper, which DataBindingUtil reads when a binding maps an included
 * layout (the data-binding compiler's generated class; the bindings themselves are in the tree).
 * It binds the included layouts of the layouts inflated through ViewDataBinding.mapBindings: the
 * retry and message layouts of the e-paper edition pages (EpaperDetailBinding2).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The two bindings are built differently: the retry binding takes the view first and then
        // the component, and the message binding takes the component first and needs its msg_text
        // view found beforehand.
        if (layoutId == R.layout.layout_retry) {
            return new LayoutMsgBindingImpl(view, component);
        }
        if (layoutId == R.layout.layout_msg) {
            TextView messageText = view.findViewById(R.id.msg_text);
            return new MessageLayoutBindingImpl(component, view, messageText);
        }
        // Any other layout id gives null, meaning this mapper has no binding for it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/layout_retry_0".equals(tag)) {
            return R.layout.layout_retry;
        }
        if ("layout/layout_msg_0".equals(tag)) {
            return R.layout.layout_msg;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
