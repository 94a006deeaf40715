/*
 * Kotlin no-argument callback that applies the asset selection in the view model and then pops the
 * navigation back stack; it returns Unit to satisfy Function0.
 */
package com.ixnefen.sputnik.wallet.assets;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ApplyAssetsAction implements Function0 {

    public final NavController navController;

    public final AssetViewModel viewModel;

    public ApplyAssetsAction(AssetViewModel assetViewModel, NavController navController) {
        this.viewModel = assetViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        viewModel.applyAssets();
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
