/*
 * Posts the asset's name to description, skipping a missing asset or a null name.
 */
package com.ixnefen.sputnik.transfers

import wallet.transfers.TransfersViewModel

suspend fun TransfersViewModel.assetDescription(assetId: Long) {
    val asset = walletRepository.getAssetById(assetId)
    asset?.name?.let {
       description.postValue(it)
    }
}
