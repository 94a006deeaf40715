/*
 * Backs an asset selection list for the default wallet. Every known asset is loaded once and
 * mapped to an item that is marked selected when the wallet's assetIds contain it. Items are
 * sorted by priority, then symbol, and narrowed by the current search query. Toggling an item
 * rewrites the list state, after which applyAssets stores the selected ids as the wallet's assets
 * through the repository.
 */
package com.ixnefen.sputnik.wallet.assets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.WalletRepository
import app.assets.AssetItem
import app.database.adapters.Asset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AssetViewModel(private val walletRepository: WalletRepository) : ViewModel() {

    private val assets = mutableListOf<Asset>()

    private val assetsState = MutableStateFlow<List<AssetItem>>(listOf())

    val assetsStateFlow: Flow<List<AssetItem>> = assetsState

    fun setSelected(selected: Boolean, assetId: Long) {

        // The last selected asset cannot be deselected
        if (!selected) {
            // For example, with one selected item the count is 1, so a deselect returns here
            // before any change or save; with two selected, it goes on.
            assetsState.value.count { it.selected }.takeIf { it == 1 }?.let {
                return
            }
        }

        assetsState.value = assetsState.value.mapIndexed { index, assetItem ->
            if (assetItem.assetId == assetId) {
                AssetItem(
                    assetId = assetItem.assetId,
                    priority = assetItem.priority,
                    name = assetItem.name,
                    symbol = assetItem.symbol,
                    selected = selected
                )
            } else {
                assetItem
            }
        }

        applyAssets()
    }

    val searchQueryState = MutableStateFlow("")

    fun search(query: String) {
        searchQueryState.value = query
        viewModelScope.launch(Dispatchers.IO) {
            filterAssets()
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The filter is launched only after the list is loaded, because filterAssets maps from
            // assets.
            assets.addAll(walletRepository.getAssets())

            viewModelScope.launch(Dispatchers.IO) {
                filterAssets()
            }
        }
    }

    fun applyAssets() = viewModelScope.launch(Dispatchers.IO) {
        val wallet = walletRepository.getDefaultWallet() ?: return@launch

        // The saved ids are those of the selected items in the current list state.
        val assets = assetsState.value.filter { it.selected }
        wallet.assetIds = assets.map { it.assetId }

        walletRepository.updateWalletAssets(wallet)
    }

    private suspend fun filterAssets() {
        val wallet = walletRepository.getDefaultWallet()
        val walletAssetIds = wallet?.assetIds ?: listOf()
        assetsState.value = assets.map {
            AssetItem(
                assetId = it.id,
                priority = it.digitalAssetsListPriority?.toLong() ?: 0,
                name = it.name,
                symbol = it.symbol,
                selected = walletAssetIds.contains(it.id)
            )
        }
            .sortedWith(compareBy({ it.priority }, { it.symbol }))
            .filter {
                // Matching ignores case on name or symbol, and an empty query keeps every item.
                it.name.contains(searchQueryState.value, ignoreCase = true) ||
                        it.symbol.contains(searchQueryState.value, ignoreCase = true)
            }
    }
}
