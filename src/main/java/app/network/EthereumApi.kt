/*
 * Retrofit calls for the node's JSON-RPC. Every call posts to ".", which resolves to the base URL
 * itself, so the request body alone selects the RPC method. Nothing is sent until the caller
 * executes or enqueues the returned Call.
 */
package app.network

import com.ixnefen.cryptowallet.network.model.node.BaseResponse
import com.ixnefen.cryptowallet.network.model.node.BlockByHash
import com.ixnefen.cryptowallet.network.model.node.BlockResponse
import com.ixnefen.cryptowallet.network.model.node.EthereumBalanceRequest
import com.ixnefen.cryptowallet.network.model.node.GasPriceRequest
import com.ixnefen.cryptowallet.network.model.node.IncomingLogsRequest
import com.ixnefen.cryptowallet.network.model.node.LatestBlockRequest
import com.ixnefen.cryptowallet.network.model.node.LogsResponse
import com.ixnefen.cryptowallet.network.model.node.OutgoingLogsRequest
import com.ixnefen.cryptowallet.network.model.node.RawTransactionRequest
import com.ixnefen.cryptowallet.network.model.node.TokenBalanceRequest
import com.ixnefen.cryptowallet.network.model.node.TransactionCountRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * JSON-RPC calls to the Ethereum node, all posted to its base URL.
 */
interface EthereumApi {
    /**
     * Balance, token balance, latest block, gas price, transaction count and send all decode into
     * the same BaseResponse type.
     */
    @POST(".")
    fun getBalance(@Body request: EthereumBalanceRequest): Call<BaseResponse>

    @POST(".")
    fun getTokenBalance(@Body request: TokenBalanceRequest): Call<BaseResponse>

    @POST(".")
    fun getLatestBlock(@Body request: LatestBlockRequest): Call<BaseResponse>

    /**
     * Incoming and outgoing logs come back in the same LogsResponse; only the request body
     * differs.
     */
    @POST(".")
    fun getIncomingLogs(@Body request: IncomingLogsRequest): Call<LogsResponse>

    @POST(".")
    fun getOutgoingLogs(@Body request: OutgoingLogsRequest): Call<LogsResponse>

    /**
     * A block looked up by hash decodes into BlockResponse rather than BaseResponse.
     */
    @POST(".")
    fun getBlockByHash(@Body request: BlockByHash): Call<BlockResponse>

    @POST(".")
    fun getGasPrice(@Body request: GasPriceRequest): Call<BaseResponse>

    @POST(".")
    fun getTransactionCount(@Body request: TransactionCountRequest): Call<BaseResponse>

    @POST(".")
    fun sendRawTransaction(@Body request: RawTransactionRequest): Call<BaseResponse>
}
