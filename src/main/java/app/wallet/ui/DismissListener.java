/*
 * Dismisses the dialog whenever one of its buttons is clicked; every kind value and every button
 * index leads to the same dismiss call.
 */
package app.wallet.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

  public final int kind;

  public DismissListener(int kind) {
    this.kind = kind;
  }
  @Override
  public final void onClick(final DialogInterface dialog, final int whichButton) {
    switch (kind) {
      case 0: {
        dialog.dismiss();
        return;
      }
      default: {
        dialog.dismiss();
        return;
      }
    }
  }

}
