/*
 * Kotlin one-argument callback bound to a single asset item: when the selection state changes it
 * forwards the new boolean and that item's asset id to the view model.
 */
package com.ixnefen.sputnik.wallet.assets;


import app.assets.AssetItem;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SelectedChangeListener implements Function1<Boolean, Unit> {

    public final AssetItem assetItem;

    public final AssetViewModel viewModel;

    public SelectedChangeListener(AssetViewModel assetViewModel, AssetItem assetItem) {
        this.viewModel = assetViewModel;
        this.assetItem = assetItem;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        // Unboxing a null Boolean here would throw a NullPointerException.
        boolean booleanValue = (Boolean) obj;
        long assetId = assetItem.assetId;
        viewModel.setSelected(booleanValue, assetId);
        return Unit.INSTANCE;
    }
}
