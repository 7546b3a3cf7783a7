/*
 * Holds the four views of the screenshot dialog and builds them from a layout. inflate creates the
 * view tree, optionally adds it to a parent, and hands the root to bind. bind looks up each child
 * by id and fails on the first one missing. Only bind and inflate create instances.
 */
package screenshot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.R;

/**
 * View binding of layout dialog_screenshot_viewer: the screenshot preview with its save, share and
 * close actions.
 */
public final class DialogScreenshotViewerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgScreenshot;

    @NonNull
    public final LinearLayout layoutSendToGallery;

    @NonNull
    public final LinearLayout layoutShareExternally;

    private DialogScreenshotViewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView imgScreenshot, @NonNull LinearLayout layoutSendToGallery,
            @NonNull LinearLayout layoutShareExternally) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgScreenshot = imgScreenshot;
        this.layoutSendToGallery = layoutSendToGallery;
        this.layoutShareExternally = layoutShareExternally;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScreenshotViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the layout params written on the layout's root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScreenshotViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false. Attaching inside inflate would
        // return the parent, while bind needs the layout's own root; the parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.dialog_screenshot_viewer, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScreenshotViewerBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the error path names the view that was missing.
        int id;
        // Any break leaves this block for the throw below; only a full set of four views returns.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.img_screenshot;
            ImageView imgScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (imgScreenshot == null) {
                break missingId;
            }
            id = R.id.layout_send_to_gallery;
            LinearLayout layoutSendToGallery = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendToGallery == null) {
                break missingId;
            }
            id = R.id.layout_share_externally;
            LinearLayout layoutShareExternally = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareExternally == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new DialogScreenshotViewerBinding((LinearLayout) rootView, imgClose, imgScreenshot,
                    layoutSendToGallery, layoutShareExternally);
        }
        // A missing img_screenshot gives "Missing required view with ID: " followed by its full
        // name in the form package:id/img_screenshot.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
