/*
 * Describes a new offer; unlike the other request models, it has no SerializedName annotations.
 */
package com.ixnefen.cryptowallet.network.model.offers.request

data class RegisterOfferRequest(
        val userId: String,
        val crypto: String,
        val fiat: String,
        val meta: String,
        val recipientType: String,
        val amount: Double,
        val price: Double
)
