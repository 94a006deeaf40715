/*
 * Loads the default wallet's balance and transfer history for one asset on the IO dispatcher. It
 * posts the balance with its fiat value, stores the fiat price in rate, then reads the latest
 * block number. Native coin transfers come from one explorer transaction list that is posted to
 * transfers. Token transfers are gathered by loadTransfers from incoming and outgoing log queries
 * over successive block ranges. loading is set false once the work ends.
 */
package com.ixnefen.sputnik.transfers

import android.content.Context
import com.ixnefen.cryptowallet.network.model.node.LatestBlockRequest
import com.ixnefen.cryptowallet.network.model.node.IncomingLogsRequest
import com.ixnefen.cryptowallet.network.model.node.OutgoingLogsRequest
import java.math.BigDecimal
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import wallet.transfers.StateHolder
import wallet.transfers.TransferHolder
import wallet.transfers.TransfersViewModel
import app.util.HexUtils.stripHexPrefix
import app.database.adapters.isToken
import app.network.ApiClient
import kotlinx.coroutines.launch

fun TransfersViewModel.retrieveTransfers(scope: CoroutineScope, context: Context, assetId: Long) {
    scope.launch(Dispatchers.IO) {
        val fiat = walletRepository.getFiatCurrency(context)
        // Without a default wallet the coroutine ends here with nothing posted.
        val me = walletRepository.getDefaultWallet() ?: return@launch
        val asset = walletRepository.getAssetById(assetId)
        if (asset == null) {
            loading.postValue(false)
        } else {
            // A missing cached balance counts as 0.0, so the fiat value posted below is 0.0 too.
            val balance = walletRepository.getCachedBalance(
                    me.address, asset.address, asset.decimals
            )?.toDouble() ?: 0.0

            val fiatPrice = tickerRepository.getFiatPrice(
                    asset.address, asset.symbol, fiat.name
            ) ?: 0.0

            balanceSource.postValue(
                    StateHolder(me, asset, balance, balance * fiatPrice, fiat)
            )

            // rate is set before the mapping below, which multiplies each amount by it; a missing
            // price makes every transfer's price 0.0.
            rate = tickerRepository.getFiatPrice(
                    asset.address, asset.symbol, fiat.name
            ) ?: 0.0

            val myAddress = me.address
            // The latest block number comes back as hex, so "0x1a" becomes 26. A failed response
            // or an empty body leaves last null, which skips all transfer loading.
            val last = ApiClient.ethereumApi
                    .getLatestBlock(LatestBlockRequest())
                    .execute().run {
                       if (isSuccessful) body()?.result else null
                    }?.removePrefix("0x")?.run {
                        toBigInteger(16).toString(10).toLong()
                    }

            val transfers = arrayListOf<TransferHolder>()

            last?.let { latestBlock ->
                if (!isToken(asset)) {
                    ApiClient.etherscanApi.getTransactions(
                            "1",
                            "account",
                            "txlist",
                            myAddress,
                            0L,
                            latestBlock,
                            ApiClient.etherscanApiKey
                    ).execute().run {
                        if (isSuccessful) {
                            body()?.run {
                                transfers.run {
                                    addAll(
                                            result
                                                    .sortedByDescending { it.timeStamp }
                                                    .map {
                                                        // The raw value is scaled down by 10^decimals, so
                                                        // 1500000000000000000 with 18 decimals gives 1.5.
                                                        val amount = BigDecimal(it.value)
                                                                .divide(BigDecimal.TEN.pow(asset.decimals))
                                                                .toDouble()

                                                        val price = amount * rate

                                                        // A transfer is outgoing when its from address
                                                        // matches the wallet, ignoring the 0x prefix and
                                                        // letter case.
                                                        TransferHolder(
                                                                transfer = it,
                                                                amount = amount,
                                                                price = price,
                                                                currency = fiat,
                                                                isOutgoing = stripHexPrefix(myAddress).equals(
                                                                        stripHexPrefix(it.from), ignoreCase = true
                                                                )
                                                        )
                                                    }
                                    )
                                }
                                // The qualified name reaches the view model's transfers, which the
                                // local list of the same name hides.
                                this@retrieveTransfers.transfers.postValue(transfers)
                            }
                        }
                    }
                } else {
                    // Walk the chain backwards in fixed-size block ranges
                    val MAX_BLOCK_PORTION = 10000000L
                    // With latestBlock 25,000,000 the portions are 2, 1 and 0, giving the ranges
                    // 20,000,000–25,000,000, 10,000,000–19,999,999 and 0–9,999,999, newest first.
                    val totalPortions = latestBlock / MAX_BLOCK_PORTION
                    for (portion in totalPortions downTo 0L) {
                        val start = portion * MAX_BLOCK_PORTION
                        // The end is clamped to latestBlock in the newest range.
                        // The next range starts on the block after this one's end.
                        val end = min(latestBlock, (portion + 1) * MAX_BLOCK_PORTION - 1)

                        val incomingLogs = ApiClient.ethereumApi.getIncomingLogs(
                                IncomingLogsRequest(myAddress, asset.address, start.toString(), end.toString())
                        ).execute()

                        val outgoingLogs = ApiClient.ethereumApi.getOutgoingLogs(
                                OutgoingLogsRequest(myAddress, asset.address, start.toString(), end.toString())
                        ).execute()

                        // For each range, incoming logs are added before outgoing ones, both into
                        // the shared transfers list with the outgoing flag passed here.
                        loadTransfers(incomingLogs, asset, myAddress, false, transfers, fiat)

                        loadTransfers(outgoingLogs, asset, myAddress, true, transfers, fiat)
                    }
                }
            }

            // Reached for a missing block number and for both asset kinds, whether or not a
            // response was successful.
            loading.postValue(false)
          }
    }
}
