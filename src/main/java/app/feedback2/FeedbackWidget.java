/*
 * Value holder for a list of FeedbackQuestion items; equals, hashCode and toString all delegate to
 * the list, so two widgets are equal when their lists hold equal questions in the same order.
 */
package app.feedback2;

import java.util.ArrayList;

public final class FeedbackWidget {
    public final ArrayList<FeedbackQuestion> questions;

    public FeedbackWidget(ArrayList arrayList) {
        this.questions = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackWidget)) {
            return false;
        }
        // If the list was passed in as null, this call throws NullPointerException, and hashCode
        // does the same.
        return this.questions.equals(((FeedbackWidget) obj).questions);
    }

    @Override
    public final int hashCode() {
        return this.questions.hashCode();
    }

    @Override
    public final String toString() {
        return "FeedbackWidget(questions=" + this.questions + ")";
    }
}
