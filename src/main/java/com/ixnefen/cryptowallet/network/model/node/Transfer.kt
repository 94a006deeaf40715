/*
 * Gson model of one transfer record. It mixes node transaction fields with wallet-side fields such
 * as symbol, walletAddress, timeStamp, gasUsed and isError.
 */
package com.ixnefen.cryptowallet.network.model.node

import java.math.BigInteger

import com.google.gson.annotations.SerializedName as c

data class Transfer(
    @c("hash") val hash: String,
    @c("blockHash") val blockHash: String,
    @c("blockNumber") val blockNumber: BigInteger,
    @c("from") var from: String,
    @c("to") var to: String,
    @c("gas") val gas: String,
    @c("gasPrice") val gasPrice: String,
    @c("value") val value: String,
    @c("input") val input: String,
    @c("nonce") val nonce: String,
    @c("transactionIndex") val transactionIndex: String,
    @c("symbol") var symbol: String,
    @c("walletAddress") var walletAddress: String,
    @c("timeStamp") var timeStamp: String,
    @c("gasUsed") var gasUsed: String?,
    @c("isError") var isError: Boolean
)
