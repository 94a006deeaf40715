package com.ixnefen.cryptowallet.network.model.node

import app.util.HexUtils

/**
 * Like OutgoingLogsRequest, but the address is matched as the Transfer's recipient (the third topic).
 */
class IncomingLogsRequest(
    address: String,
    contract: String,
    fromBlock: String,
    toBlock: String
) : BaseNodeRequest(
    method = "eth_getLogs",
    params = listOf(
        mapOf(
            "address" to HexUtils.addHexPrefix(contract),
            "fromBlock" to HexUtils.addHexPrefix(fromBlock.toBigInteger().toString(16)),
            "toBlock" to HexUtils.addHexPrefix(toBlock.toBigInteger().toString(16)),
            "topics" to listOf(
                "0xddf252ad1be2c89b69c2b068fc378daa952ba7f163c4a11628f55a4df523b3ef",
                null,
                "0x000000000000000000000000${HexUtils.stripHexPrefix(address)}"
            )
        )
    )
)
