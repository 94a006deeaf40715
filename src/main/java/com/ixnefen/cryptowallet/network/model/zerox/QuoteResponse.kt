/*
 * Gson model for a quote in which every field, including amounts, gas figures, rates and
 * addresses, arrives as a string from the JSON key of the same name, so callers must parse the
 * numbers before doing arithmetic.
 */
package com.ixnefen.cryptowallet.network.model.zerox

import com.google.gson.annotations.SerializedName

data class QuoteResponse(
    @field:SerializedName("price") val price: String,
    @field:SerializedName("guaranteedPrice") val guaranteedPrice: String,
    @field:SerializedName("to") val to: String,
    @field:SerializedName("data") val data: String,
    @field:SerializedName("value") val value: String,
    @field:SerializedName("gas") val gas: String,
    @field:SerializedName("estimatedGas") val estimatedGas: String,
    @field:SerializedName("gasPrice") val gasPrice: String,
    @field:SerializedName("protocolFee") val protocolFee: String,
    @field:SerializedName("minimumProtocolFee") val minimumProtocolFee: String,
    @field:SerializedName("buyTokenAddress") val buyTokenAddress: String,
    @field:SerializedName("sellTokenAddress") val sellTokenAddress: String,
    @field:SerializedName("buyAmount") val buyAmount: String,
    @field:SerializedName("sellAmount") val sellAmount: String,
    @field:SerializedName("allowanceTarget") val allowanceTarget: String,
    @field:SerializedName("sellTokenToEthRate") val sellTokenToEthRate: String,
    @field:SerializedName("buyTokenToEthRate") val buyTokenToEthRate: String,
)
