/*
 * Empty serializable marker type with no fields or behaviour.
 */
package app.feedback4;

import java.io.Serializable;

public final class FeedbackExtras implements Serializable {
}
