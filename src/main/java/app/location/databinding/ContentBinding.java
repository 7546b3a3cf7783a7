/*
 * Abstract binding for the notification autostart screen. It holds one image view and four text
 * views, plus a LocationPresenter and a NotificationAutoStartInfo that subclasses set through the
 * abstract setters. inflate leaves construction to LocationItemBinding. mapSlots finds the
 * layout's tagged views so that they can be handed to a constructor.
 */
package app.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.location.model.NotificationAutoStartInfo;
import app.location.presenter.LocationPresenter;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Written by the subclass's setViewModel. It is public and stays null until set.
     */
    public LocationPresenter viewModel;
    /**
     * Written by the subclass's setItem. It stays null until set.
     */
    public NotificationAutoStartInfo item;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView infoView;
    public final TextView statusView;

    public ContentBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView titleView, TextView subtitleView, TextView infoView, TextView statusView) {
        // 0 means the binding observes no local observable fields.
        super((Object) dataBindingComponent, view, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.statusView = statusView;
    }

    public abstract void setItem(NotificationAutoStartInfo item);

    public abstract void setViewModel(LocationPresenter locationPresenter);

    /**
     * Inflates fragment_notification_autostart and binds its five tagged views (binding_1 to
     * binding_5) through LocationItemBinding.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is attached to root only through addView below. root must be non-null when
        // attachToRoot is true.
        View view = inflater.inflate(app.location.R.layout.fragment_notification_autostart, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Unlike the other inflaters in this package, this method does not call setRootTag or
        // invalidateAll itself.
        return new LocationItemBinding(view, null);
    }

    /** The six slots (root and binding_1 to binding_5) of fragment_notification_autostart. */
    static Object[] mapSlots(DataBindingComponent bindingComponent, View view) {
        // Passing no include layouts and no id map means views are matched only by their binding_N
        // tags.
        return mapBindings(bindingComponent, view, 6, null, null);
    }
}
