/*
 * Empty abstract base that adds H0_2 but implements none of its methods.
 */
package analytics.bridge;

import app.analytics6.H0_2;

public abstract class BaseAnalytics implements H0_2 {
}
