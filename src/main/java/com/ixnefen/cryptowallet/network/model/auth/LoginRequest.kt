/*
 * The login call's body, which Gson writes under each property's SerializedName. It shares the
 * device fields with RegisterRequest, and the push token, challenge fields and offer may be null.
 */
package com.ixnefen.cryptowallet.network.model.auth

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("pushToken") val pushToken: String?,
    @SerializedName("challengeMessage") val challengeMessage: String?,
    @SerializedName("challengeResponse") val challengeResponse: String?,
    @SerializedName("offer") val offer: ArrayList<*>?,
    @SerializedName("clientInfo") val clientInfo: String
)
