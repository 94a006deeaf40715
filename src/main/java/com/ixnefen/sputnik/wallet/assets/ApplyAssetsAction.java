package com.ixnefen.sputnik.wallet.assets;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import ub.q;

import uc.g0_2;

public final class ApplyAssetsAction implements Function0 {

    public final NavController navController;

    public final AssetViewModel viewModel;

    public ApplyAssetsAction(AssetViewModel assetViewModel, NavController navController) {
        this.viewModel = assetViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        AssetViewModel assetViewModel = viewModel;
        assetViewModel.getClass();
        kotlinx.coroutines.a.o(ViewModelKt.getViewModelScope(assetViewModel), g0_2.b, null, new AssetViewModel$applyAssets$1(assetViewModel, null), 2);
        // The pop does not wait for the apply to finish, which lives in the view model's scope
        // rather than this screen's.
        navController.popBackStack();
        return q.a;
    }
}
