/*
 * Source-retained annotation whose Companion constant points at the shared DeepLinkTable instance.
 */
package app.deeplink6;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeepLinks {
    DeepLinkTable Companion = DeepLinkTable.INSTANCE;
}
