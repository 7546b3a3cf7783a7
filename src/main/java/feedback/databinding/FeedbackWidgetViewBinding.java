/*
 * Holds typed references to the feedback block's root, its question list and its suggestion text,
 * found once by id; inflate builds the layout and hands it to bind, which checks that both
 * children exist.
 */
package feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.R;

/**
 * View binding of feedback_widget_view, the article feedback block of the detail screen
 * (app.feedback3.FeedbackWidgetViewHolder): the list of questions and the suggestion link.
 */
public final class FeedbackWidgetViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView feedbackQuestions;
    @NonNull
    public final TextView feedbackSuggestion;

    private FeedbackWidgetViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView feedbackQuestions, @NonNull TextView feedbackSuggestion) {
        this.rootView = rootView;
        this.feedbackQuestions = feedbackQuestions;
        this.feedbackSuggestion = feedbackSuggestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is left to the flag below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.feedback_widget_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackWidgetViewBinding bind(@NonNull View rootView) {
        // id always names the view being looked up, so the exception below reports the first one
        // missing: with the list present but the suggestion absent, it names feedback_suggestion.
        int id = R.id.feedback_questions;
        RecyclerView feedbackQuestions = ViewBindings.findChildViewById(rootView, id);
        if (feedbackQuestions != null) {
            id = R.id.feedback_suggestion;
            TextView feedbackSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSuggestion != null) {
                // The root is cast to ConstraintLayout, so a layout whose root is another view
                // type throws ClassCastException here.
                return new FeedbackWidgetViewBinding((ConstraintLayout) rootView, feedbackQuestions,
                        feedbackSuggestion);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
