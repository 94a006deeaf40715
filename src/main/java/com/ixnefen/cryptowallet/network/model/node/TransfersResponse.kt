/*
 * Gson model of a transfers reply, shaped like LogsResponse but with Transfer results.
 */
package com.ixnefen.cryptowallet.network.model.node

import com.google.gson.annotations.SerializedName as c

data class TransfersResponse(
    @c("status") val status: String,
    @c("message") val message: String,
    @c("result") val result: List<Transfer>
)
