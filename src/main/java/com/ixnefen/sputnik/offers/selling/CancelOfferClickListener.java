/*
 * Click handler that cancels the selling fragment's offer: on each click it resolves the
 * fragment's lazy view model and navigation arguments, then passes the offer id from those
 * arguments to the view model.
 */
package com.ixnefen.sputnik.offers.selling;

import android.view.View;

import offers.SellingFragmentArgs;

public final class CancelOfferClickListener implements View.OnClickListener {

    public final SellingFragment fragment;

    public CancelOfferClickListener(SellingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SellingFragment sellingFragment = fragment;
        SellingViewModel sellingViewModel = (SellingViewModel) sellingFragment.viewModelLazy.getValue();
        String offerId = ((SellingFragmentArgs) sellingFragment.argsLazy.getValue()).offerId;
        sellingViewModel.cancelOffer(offerId);
    }
}
