/*
 * Reaches the Ethereum node through ApiClient with blocking Retrofit calls, so every public method
 * blocks its thread until the node answers. getGasLimit feeds both getFee and send, so the fee
 * shown is estimated with the same gas the transaction carries. At a gas price of 20000000000 wei,
 * a plain transfer costs 20000000000 × 21000 = 420000000000000 wei, which getFee returns as
 * 0.00042 ETH. Every node reply passes through result, so any failed call throws instead of
 * returning.
 */
package app.data

import app.crypto.keys.ECKeyPair
import app.database.adapters.Asset
import app.database.adapters.isToken
import app.database.wallet.Wallet
import app.keyderivation.KeyUtils
import app.network.ApiClient
import app.transfer.RepositoryResult
import app.util.HexUtils
import codec.KeyDecoder
import com.ixnefen.cryptowallet.network.model.node.BaseResponse
import com.ixnefen.cryptowallet.network.model.node.GasPriceRequest
import com.ixnefen.cryptowallet.network.model.node.RawTransactionRequest
import com.ixnefen.cryptowallet.network.model.node.TransactionCountRequest
import derivation.KeyPathUtils
import java.math.BigDecimal
import java.math.BigInteger
import org.web3j.crypto.RawTransaction
import retrofit2.Call

/** Fee, nonce, signing and sending of a transfer, through the Ethereum node. */
class TransferRepository {

    /** eth_gasPrice, in wei. */
    fun getGasPrice(): BigInteger = quantity(ApiClient.ethereumApi.getGasPrice(GasPriceRequest()))

    /** The gas a transfer of [asset] takes: its static gas amount (0 when the row has none), else that of a plain or token transfer. */
    fun getGasLimit(asset: Asset): BigInteger =
        asset.staticGasAmount?.takeIf { it.signum() > 0 } ?: BigInteger.valueOf(if (isToken(asset)) 100_000 else 21_000)

    /** The network fee, in ETH, of a transfer of [asset] at [gasPrice]. */
    fun getFee(asset: Asset, gasPrice: BigInteger): BigDecimal =
        BigDecimal(gasPrice * getGasLimit(asset)).movePointLeft(18)

    /**
     * Signs a legacy transaction moving [amount] of [asset] from [wallet] to [recipient] with the
     * wallet's key, nonce from eth_getTransactionCount, and sends it; returns the transaction id.
     */
    fun send(wallet: Wallet, asset: Asset, recipient: String, amount: BigDecimal, gasPrice: BigInteger): String {
        // The count arrives as a hex quantity and becomes the nonce; for example, 0x1a gives 26.
        val nonce = quantity(ApiClient.ethereumApi.getTransactionCount(TransactionCountRequest(wallet.address)))
        // Scales the amount to the asset's smallest unit: 1.5 with 18 decimals gives
        // 1500000000000000000. toBigIntegerExact throws ArithmeticException when the amount has
        // more fraction digits than decimals allows.
        val units = amount.movePointRight(asset.decimals).toBigIntegerExact()
        val transaction = if (isToken(asset)) {
            // A token transfer sends zero value to the contract. Its data is the fixed prefix,
            // then the recipient without 0x, lowercased and left-padded to 64 hex digits, then the
            // unit amount, also padded to 64.
            val data = "0xa9059cbb" + HexUtils.stripHexPrefix(recipient).lowercase().padStart(64, '0') +
                units.toString(16).padStart(64, '0')
            RawTransaction.createTransaction(nonce, gasPrice, getGasLimit(asset), asset.address, BigInteger.ZERO, data)
        } else {
            RawTransaction.createEtherTransaction(nonce, gasPrice, getGasLimit(asset), recipient, units)
        }
        val signed = RepositoryResult.signTransaction(transaction, keyPair(wallet))
        // Each signed byte becomes two lowercase hex digits, with negative bytes read unsigned:
        // byte -1 gives "ff". The joined string then gets the 0x prefix.
        val hex = HexUtils.addHexPrefix(signed.joinToString("") { "%02x".format(it) })
        return result(ApiClient.ethereumApi.sendRawTransaction(RawTransactionRequest(hex)))
    }

    /** The key of a private-key wallet (type 1) or of a mnemonic wallet's account (type 2). */
    private fun keyPair(wallet: Wallet): ECKeyPair =
        if (wallet.type == 2) KeyPathUtils.deriveKeyPair(wallet.walletIndex, wallet.secret)
        else KeyUtils.toKeyData(KeyDecoder.decode(wallet.secret))

    /**
     * Strips 0x and parses base 16, so 0x5208 becomes 21000.
     */
    private fun quantity(call: Call<BaseResponse>) = BigInteger(HexUtils.stripHexPrefix(result(call)), 16)

    private fun result(call: Call<BaseResponse>): String {
        val response = call.execute()
        // A missing body, as Retrofit gives for a non-2xx reply, or a null result throws with the
        // HTTP code and message.
        return response.body()?.result ?: throw IllegalStateException("node: ${response.code()} ${response.message()}")
    }
}
