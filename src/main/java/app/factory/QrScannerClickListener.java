/*
 * Handles clicks for QrScannerFragment, choosing by kind between launching the intent from
 * DeepLinks.appSettingsIntent and leaving the scanner by popping the navigation back stack.
 */
package app.factory;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import kotlinx.serialization.json.Json;
import app.registry3.DeepLinks;

import com.valbeto.features.rewardsqr.ui.QrScannerFragment;

public final class QrScannerClickListener implements View.OnClickListener {
  public final int kind;

  public final QrScannerFragment fragment;

  public QrScannerClickListener(QrScannerFragment qrScannerFragment, int i) {
    this.kind = i;
    this.fragment = qrScannerFragment;
  }

  @Override
  public final void onClick(View view) {
    QrScannerFragment qrScannerFragment = this.fragment;
    switch (kind)
    {
      case 0 :
        Json jsonConfig = DeepLinks.deepLinkEncoder;
        Intent intent = DeepLinks.appSettingsIntent();
        // Any activity-result callback for this launch receives request code 12345, so a handler
        // must test for that same number.
        qrScannerFragment.startActivityForResult(intent, 12345);
        break;
      default : {
        NavController findNavController = FragmentKt.findNavController(qrScannerFragment);
        // Passing true pops the destination with this id along with everything above it; if the id
        // is not on the back stack, nothing is popped.
        findNavController.popBackStack(2131362368, true);
      }
    }
}
}
