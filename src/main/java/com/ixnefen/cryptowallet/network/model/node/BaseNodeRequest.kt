/*
 * The base of the node's JSON-RPC bodies. Subclasses pass method and params by name and keep the
 * jsonrpc and id defaults.
 */
package com.ixnefen.cryptowallet.network.model.node

import com.google.gson.annotations.SerializedName

/**
 * A JSON-RPC 2.0 request to the Ethereum node; each one takes the next id of the process-wide counter.
 */
open class BaseNodeRequest @JvmOverloads constructor(
    @SerializedName("jsonrpc") val jsonrpc: String = "2.0",
    @SerializedName("id") val id: Long = nextNodeRequestId(),
    @SerializedName("method") val method: String,
    @SerializedName("params") val params: List<Any?>
)

/**
 * Increments NodeRequestsKt's counter and reads it back, so a counter at 4 yields id 5.
 */
private fun nextNodeRequestId(): Long {
    NodeRequestsKt.setNodeRequestIdCounter(NodeRequestsKt.getNodeRequestIdCounter() + 1)
    return NodeRequestsKt.getNodeRequestIdCounter()
}
