/*
 * Holds typed references to one question row's root, its question text and its yes and no options;
 * inflate creates the row and bind looks up the three children in turn, failing on the first
 * absent one.
 */
package feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.R;

/**
 * View binding of item_feedback_question, one yes/no question of the article feedback block
 * (app.feedback3.FeedbackQuestionViewHolder).
 */
public final class ItemFeedbackQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView questionText;
    @NonNull
    public final TextView optionYes;
    @NonNull
    public final TextView optionNo;

    private ItemFeedbackQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView questionText,
            @NonNull TextView optionYes, @NonNull TextView optionNo) {
        this.rootView = rootView;
        this.questionText = questionText;
        this.optionYes = optionYes;
        this.optionNo = optionNo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout parameters; the explicit
        // addView below then attaches only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_feedback_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackQuestionBinding bind(@NonNull View rootView) {
        // Each lookup sets id before it runs, so a failure is reported for the exact view: a row
        // lacking option_no but having the other two throws naming option_no.
        int id = R.id.question_text;
        TextView questionText = ViewBindings.findChildViewById(rootView, id);
        if (questionText != null) {
            id = R.id.option_yes;
            TextView optionYes = ViewBindings.findChildViewById(rootView, id);
            if (optionYes != null) {
                id = R.id.option_no;
                TextView optionNo = ViewBindings.findChildViewById(rootView, id);
                if (optionNo != null) {
                    // A root that is not a ConstraintLayout fails this cast with
                    // ClassCastException.
                    return new ItemFeedbackQuestionBinding((ConstraintLayout) rootView, questionText,
                            optionYes, optionNo);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
