/*
 * Callback that receives a screenshot Uri and a flag when sharing is chosen.
 */
package screenshot;

import android.net.Uri;

public interface ShareListener {
    void onShareClicked(Uri screenshotUri, boolean shareAll);
}
