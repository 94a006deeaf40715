/*
 * Gson model of a logs reply: status and message strings plus a list of Log results.
 */
package com.ixnefen.cryptowallet.network.model.node

import com.google.gson.annotations.SerializedName as c

data class LogsResponse(
    @c("status") val status: String,
    @c("message") val message: String,
    @c("result") val result: List<Log>
)
