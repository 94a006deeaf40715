/*
 * Holds LiveData state for a transfer screen and converts event-log responses from a node into
 * transfer holders. loadTransfers blocks on one block request per log, so it must run off the main
 * thread, and it publishes with postValue. Prices come from the rate field and stay zero until
 * rate is set.
 */
package wallet.transfers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.WalletRepository
import app.database.adapters.Asset
import app.network.ApiClient
import app.util.HexUtils
import com.ixnefen.cryptowallet.network.model.node.BlockByHash
import com.ixnefen.cryptowallet.network.model.node.LogsResponse
import com.ixnefen.cryptowallet.network.model.node.Transfer
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.sputnik.repositories.TickerRepositoryImpl
import java.math.BigDecimal
import retrofit2.Response

class TransfersViewModel(
    val walletRepository: WalletRepository,
    val tickerRepository: TickerRepositoryImpl
) : ViewModel() {

    val transfers = MutableLiveData<MutableList<TransferHolder>>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()
    val ticker = MutableLiveData<List<Double>>()

    val balanceSource = MutableLiveData<StateHolder>()
    val balanceReadOnly: LiveData<StateHolder> = balanceSource

    /** The asset's name. */
    val description = MutableLiveData<String>()

    /** The chosen chart point: price, time in unix seconds and its fiat. */
    val chosenPointSource = MutableLiveData<Triple<Double, Long, Fiat>>()
    val chosenPointReadOnly: LiveData<Triple<Double, Long, Fiat>> = chosenPointSource

    /**
     * Fiat price of one asset unit, multiplied into each transfer's price.
     */
    var rate = 0.0

    /**
     * Turns the logs of [response] into transfer holders, resolving each block's timestamp,
     * and posts them together with [transfers].
     */
    fun loadTransfers(
        response: Response<LogsResponse>,
        asset: Asset,
        address: String,
        isOutgoing: Boolean,
        transfers: ArrayList<TransferHolder>,
        fiat: Fiat

    ) {
        // An unsuccessful or bodyless response leaves both the list and the LiveData untouched.
        if (response.isSuccessful) {
            val body = response.body()

            if (body == null) {
                return
            }

            val loadedTransfers = body.result.map {
                // Each log costs one blocking block request, so n logs mean n sequential calls.
                val blocks = ApiClient.ethereumApi.getBlockByHash(BlockByHash(it.blockHash))
                    .execute()

                // The block's hex timestamp becomes a decimal string of seconds, for example
                // 0x5f5e1000 gives 1600000000; a failed lookup falls back to "0".
                val transferTime =
                    if (blocks?.isSuccessful == true && blocks?.body() != null) {
                        HexUtils.stripHexPrefix(blocks?.body()!!.result.timestamp).toBigInteger(16).toString()
                    } else {
                        "0"
                    }

                // The log data holds the raw token amount in hex, stored here as a decimal string
                // in value.
                val transfer = Transfer(
                    it.transactionHash,
                    it.blockHash,
                    HexUtils.stripHexPrefix(it.blockNumber).toBigInteger(16),
                    // topics carry addresses left-padded to 32 bytes; keep the last 20
                    it.topics[1].substring(26),
                    it.topics[2].substring(26),
                    "0",
                    "0",
                    HexUtils.stripHexPrefix(it.data).toBigInteger(16).toString(10),
                    "",
                    "0",
                    it.transactionIndex,
                    asset.symbol,
                    address,
                    transferTime,
                    null,
                    false
                )

                // Scales the raw amount by 10^decimals: with 18 decimals, 1500000000000000000
                // becomes 1.5; a power-of-ten divisor always terminates, so divide needs no scale.
                val amount = transfer.value.toBigDecimal().divide(BigDecimal.TEN.pow(asset.decimals))
                    .toDouble()

                val price = amount.times(rate)

                TransferHolder(
                    transfer,
                    amount,
                    price,
                    fiat,
                    isOutgoing
                )
            }

            // New holders are appended to the caller's list, which is itself posted, so calls
            // sharing one list accumulate into it.
            transfers.addAll(loadedTransfers)
            this.transfers.postValue(transfers)
        }
    }
}
