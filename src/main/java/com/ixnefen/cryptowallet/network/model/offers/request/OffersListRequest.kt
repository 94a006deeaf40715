package com.ixnefen.cryptowallet.network.model.offers.request

import l5.c

/**
 * Names the crypto and fiat pair the offer list is asked for.
 */
data class OffersListRequest(
        @c("crypto") val crypto: String,
        @c("fiat") val fiat: String
)
