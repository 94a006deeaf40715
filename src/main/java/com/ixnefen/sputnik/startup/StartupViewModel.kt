/*
 * Runs the app's startup work off the main thread: it records whether a default wallet exists,
 * refreshes balances for each stored wallet address, then seeds or migrates the asset table from
 * the bundled assets.json. Two state flows report progress, both null until known. The wallet flow
 * is set before asset preparation, and the event flow turns true only after it ends.
 */
package com.ixnefen.sputnik.startup

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AuthRepository
import app.data.WalletRepository
import app.database.adapters.Asset
import app.startup.FlowProvider
import app.util.HexUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader

class StartupViewModel(
    private val commonRepository: AuthRepository,
    private val walletRepository: WalletRepository
): ViewModel(), FlowProvider {
    /**
     * Stays null until prepareAssets returns, then becomes true; no shown path sets it to false.
     */
    private val mutableAssetsReady = MutableStateFlow<Boolean?>(null)
    override fun getEventFlow() = mutableAssetsReady
    private val mutableWalletState = MutableStateFlow<Boolean?>(null)
    override fun getStateFlow() = mutableWalletState

    /**
     * The coroutine lives in viewModelScope, so clearing the ViewModel cancels unfinished startup
     * work.
     */
    override fun onStartup(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            // The state holds whether an active wallet exists; the assets are prepared either
            // way, so a wallet created next finds them.
            mutableWalletState.update {
                walletRepository.getDefaultWallet() != null
            }
            prepareAssets(context)
            mutableAssetsReady.update { true }
        }
    }

    private suspend fun prepareAssets(context: Context){
        val assetDao = walletRepository.assetDao
        val wallets = walletRepository.getWalletAddresses()
        // runCatching swallows any failure so seeding and migration still run, but a failing
        // wallet skips the balance updates of the wallets after it.
        runCatching {
            wallets.forEach { wallet ->
                walletRepository.updateAssetBalances(context, wallet)
            }
        }
        val version = 57
        // A missing key reads as 0. For example, a stored 56 is below 57, so migration runs and
        // writes 57; the next start compares 57 < 57, which is false, so it skips.
        val needMigration = commonRepository.appPrefs.getInt("lastMigratedVersion",0) < version
        val assets = walletRepository.getAssets()
        // An empty table gets every bundled asset inserted, and the version is written so the
        // migration branch does not run on the next start.
        if (assets.isEmpty()){
            readCryptoList(context).forEach {
                assetDao.insert(it)
            }
            commonRepository.appPrefs.edit{
                putInt("lastMigratedVersion",version)
            }
        } else if (needMigration){
            //Update all currencies
            readCryptoList(context).forEach {
                val stored = assetDao.getAssetById(it.lookupKey())
                if (stored != null){
                    // keep the locally stored value of an existing asset
                    it.stored = stored.stored
                    assetDao.update(it)
                } else {
                    assetDao.insert(it)
                }
            }
            commonRepository.appPrefs.edit{
                putInt("lastMigratedVersion",version)
            }
        }
    }

    private fun readCryptoList(context: Context): List<Asset> {
        val inputStream = context.assets.open("assets.json")
        val reader = BufferedReader(InputStreamReader(inputStream))
        // Lines are joined with no separator, so line breaks from the file are dropped.
        val jsonString = reader.use {

            val jsonString = with(StringBuilder()){
                var line = it.readLine()
                while (line != null){
                    this.append(line)
                    line = it.readLine()
                }
                this.toString()
            }
            jsonString
        }
        // The TypeToken keeps the generic List<Asset> type so Gson builds Asset elements.
        val cryptoListType = object : TypeToken<List<Asset>>() {}.type
        return HexUtils.gson.fromJson(jsonString,cryptoListType)
    }
}
