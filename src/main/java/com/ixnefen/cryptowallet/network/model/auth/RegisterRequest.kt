/*
 * The registration body that Gson writes. Only pushToken may be null; the device fields and
 * clientInfo are required.
 */
package com.ixnefen.cryptowallet.network.model.auth

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("pushToken") val pushToken: String?,
    @SerializedName("clientInfo") val clientInfo: String
)
