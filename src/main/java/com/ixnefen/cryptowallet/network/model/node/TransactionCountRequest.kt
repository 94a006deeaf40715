/*
 * Asks the node for the address's transaction count at a block, defaulting to latest; the address
 * is passed through unchanged.
 */
package com.ixnefen.cryptowallet.network.model.node

class TransactionCountRequest(address: String, block: String = "latest") :
    BaseNodeRequest(method = "eth_getTransactionCount", params = listOf(address, block))
