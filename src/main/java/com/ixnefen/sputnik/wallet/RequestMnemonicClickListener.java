package com.ixnefen.sputnik.wallet;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import uc.g0_2;

public final class RequestMnemonicClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public final WalletFragment fragment;

    public RequestMnemonicClickListener(BottomSheetDialog bottomSheetDialog, WalletFragment walletFragment) {
        this.dialog = bottomSheetDialog;
        this.fragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed first, so it closes at once; the request below runs
        // asynchronously and nothing waits for it.
        dialog.dismiss();
        WalletViewModel walletViewModel = fragment.getViewModel();
        walletViewModel.getClass();
        // The request is bound to the view model's scope and is cancelled if the view model is
        // cleared.
        kotlinx.coroutines.a.o(ViewModelKt.getViewModelScope(walletViewModel), g0_2.b, null, new WalletViewModel$requestForMnemonic$1(walletViewModel, null), 2);
    }
}
