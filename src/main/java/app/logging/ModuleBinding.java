/*
 * Annotation kept at runtime that links an element to an EventSection, so reflection can read it.
 */
package app.logging;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.modules.EventSection;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleBinding {
    EventSection module();
}
