package com.ixnefen.cryptowallet.network.model.offers.response

import com.google.gson.annotations.SerializedName

/**
 * The backend's envelope: the answer sits under "response".
 */
data class Response<T>(@SerializedName("response") val response: T?)
