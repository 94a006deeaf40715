package com.ixnefen.cryptowallet.network.model.node

import com.google.gson.annotations.SerializedName

/**
 * One eth_getLogs entry; topics[1] and topics[2] of a Transfer log are the padded sender and recipient.
 */
data class Log(
    @SerializedName("transactionHash") val transactionHash: String,
    @SerializedName("blockHash") val blockHash: String,
    @SerializedName("blockNumber") val blockNumber: String,
    @SerializedName("topics") val topics: List<String>,
    @SerializedName("data") val data: String,
    @SerializedName("transactionIndex") val transactionIndex: String
)
