/*
 * Annotation kept at runtime whose one element, timeout, is a FeedLoadResult.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Timeout {
    FeedLoadResult timeout();
}
