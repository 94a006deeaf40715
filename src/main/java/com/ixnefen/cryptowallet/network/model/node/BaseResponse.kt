package com.ixnefen.cryptowallet.network.model.node

import com.google.gson.annotations.SerializedName

/**
 * A single-value answer: the explorer's {status, message, result} or the node's {jsonrpc, id, result}.
 */
data class BaseResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("result") val result: String
)
