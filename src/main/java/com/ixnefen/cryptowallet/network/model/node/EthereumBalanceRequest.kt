package com.ixnefen.cryptowallet.network.model.node

/**
 * eth_getBalance of the address at the latest block.
 */
class EthereumBalanceRequest(address: String, block: String = "latest") :
    BaseNodeRequest(method = "eth_getBalance", params = listOf(address, block))
