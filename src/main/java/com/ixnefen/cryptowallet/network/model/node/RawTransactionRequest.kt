/*
 * Wraps an already-signed transaction hex string as the sole eth_sendRawTransaction parameter.
 */
package com.ixnefen.cryptowallet.network.model.node

class RawTransactionRequest(data: String) :
    BaseNodeRequest(method = "eth_sendRawTransaction", params = listOf(data))
