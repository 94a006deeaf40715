/*
 * Pairs a crypto and a fiat value with an optional amount and payment type, all mapped to JSON by
 * Gson.
 */
package com.ixnefen.cryptowallet.network.model.offer_v2

import com.ixnefen.cryptowallet.network.model.offers.common.Crypto
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType

import com.google.gson.annotations.SerializedName

/**
 * By default, Gson leaves a null amount or paymentType out of the JSON it writes.
 */
data class OffersList(
        @SerializedName("crypto") val crypto : Crypto,
        @SerializedName("fiat") val fiat: Fiat,
        @SerializedName("amount") val amount: Double?,
        @SerializedName("paymentType") val paymentType: RecipientType?
)
