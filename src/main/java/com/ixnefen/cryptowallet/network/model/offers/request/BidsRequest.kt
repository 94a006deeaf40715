package com.ixnefen.cryptowallet.network.model.offers.request

import l5.c

/**
 * Pairs an address with its signature; neither value may be null.
 */
data class BidsRequest(
        @c("address") val address: String,
        @c("signature") val signature: String
)
