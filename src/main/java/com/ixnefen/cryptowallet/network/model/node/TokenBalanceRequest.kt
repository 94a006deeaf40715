/*
 * Builds an eth_call against the token contract, evaluated at the given block, which defaults to
 * latest.
 */
package com.ixnefen.cryptowallet.network.model.node

import app.util.HexUtils

class TokenBalanceRequest(
    address: String,
    contract: String,
    block: String = "latest"
) : BaseNodeRequest(
    method = "eth_call",
    params = listOf(
        mapOf(
            "to" to HexUtils.addHexPrefix(contract),
            "data" to "0x70a08231000000000000000000000000${HexUtils.stripHexPrefix(address)}"
        ),
        block
    )
)
