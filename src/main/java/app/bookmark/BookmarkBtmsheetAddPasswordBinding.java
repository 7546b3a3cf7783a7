/*
 * Binds a layout with a LinearLayout root to typed fields for its message TextView and its action
 * MaterialButton. inflate creates the view detached, attaches it when asked, and then hands it to
 * bind. bind looks up each child by id and fails with the missing id's resource name if any child
 * is absent.
 */
package app.bookmark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbeto.R;

/**
 * View binding of layout bookmark_btmsheet_add_password: the bookmark info row (message and
 * action button).
 */
public final class BookmarkBtmsheetAddPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final MaterialButton btnAction;

    private BookmarkBtmsheetAddPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage,
            @NonNull MaterialButton btnAction) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkBtmsheetAddPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that bind receives the layout's own root rather
        // than the parent. The root is then added to the parent by hand.
        View root = inflater.inflate(R.layout.bookmark_btmsheet_add_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkBtmsheetAddPasswordBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block runs the lookups in order. A break exits with id still holding the
        // view id that was not found, and the code after the block turns that id into the error
        // message.
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.btn_action;
            MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a root of any other view type throws
            // ClassCastException.
            return new BookmarkBtmsheetAddPasswordBinding((LinearLayout) rootView, tvMessage, btnAction);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
