/*
 * Retrofit GET calls that all hit v2/api. The caller picks the chain, module and action as plain
 * strings, so one endpoint serves all three calls, and the key rides along as apikey.
 */
package app.network

import com.ixnefen.cryptowallet.network.model.node.BaseResponse
import com.ixnefen.cryptowallet.network.model.node.TransfersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The explorer's account calls (Etherscan V2 parameters).
 */
interface EtherscanApi {
    @GET("v2/api")
    fun getBalance(
        @Query("chainid") chainId: String,
        @Query("module") module: String,
        @Query("action") action: String,
        @Query("address") address: String,
        @Query("tag") tag: String,
        @Query("apikey") apiKey: String
    ): Call<BaseResponse>

    /**
     * Adds contractaddress to getBalance's parameters, naming the token contract to query.
     */
    @GET("v2/api")
    fun getTokenBalance(
        @Query("chainid") chainId: String,
        @Query("module") module: String,
        @Query("action") action: String,
        @Query("contractaddress") contractAddress: String,
        @Query("address") address: String,
        @Query("tag") tag: String,
        @Query("apikey") apiKey: String
    ): Call<BaseResponse>

    /**
     * startblock and endblock bound the block range as numbers; results decode into
     * TransfersResponse.
     */
    @GET("v2/api")
    fun getTransactions(
        @Query("chainid") chainId: String,
        @Query("module") module: String,
        @Query("action") action: String,
        @Query("address") address: String,
        @Query("startblock") startBlock: Long,
        @Query("endblock") endBlock: Long,
        @Query("apikey") apiKey: String
    ): Call<TransfersResponse>
}
