/*
 * Click handler for a bottom-sheet option: it dismisses the sheet first, then asks the wallet
 * fragment's view model to request the mnemonic.
 */
package com.ixnefen.sputnik.wallet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RequestMnemonicClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public final WalletFragment fragment;

    public RequestMnemonicClickListener(BottomSheetDialog bottomSheetDialog, WalletFragment walletFragment) {
        this.dialog = bottomSheetDialog;
        this.fragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        fragment.getViewModel().requestForMnemonic();
    }
}
