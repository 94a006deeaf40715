/*
 * The eth_getBlockByHash body and the reply shape Gson maps onto. Block keeps only the timestamp,
 * and Gson ignores the reply's other fields.
 */
package com.ixnefen.cryptowallet.network.model.node

import com.google.gson.annotations.SerializedName

/**
 * eth_getBlockByHash without the transactions' bodies.
 */
class BlockByHash(hash: String) :
    BaseNodeRequest(method = "eth_getBlockByHash", params = listOf(hash, false))

data class BlockResponse(@SerializedName("result") val result: Block)

/**
 * timestamp is a hex number of seconds.
 */
data class Block(@SerializedName("timestamp") val timestamp: String)
