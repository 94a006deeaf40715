package com.ixnefen.sputnik.offers.selling;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import uc.g0_2;

import offers.SellingFragmentArgs;
import offers.SellingViewModel;

public final class CancelOfferClickListener implements View.OnClickListener {

    public final SellingFragment fragment;

    public CancelOfferClickListener(SellingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SellingFragment sellingFragment = fragment;
        // Both lazies are resolved on click, so the view model and the arguments must be available
        // by then.
        SellingViewModel sellingViewModel = (SellingViewModel) sellingFragment.viewModelLazy.getValue();
        String offerId = ((SellingFragmentArgs) sellingFragment.argsLazy.getValue()).offerId;
        sellingViewModel.getClass();
        // The cancel runs in the view model's scope, so it stops if the view model is cleared, not
        // when the view goes away.
        kotlinx.coroutines.a.o(ViewModelKt.getViewModelScope(sellingViewModel), g0_2.b, null, new SellingViewModel$cancelOffer$1(sellingViewModel, offerId, null), 2);
    }
}
