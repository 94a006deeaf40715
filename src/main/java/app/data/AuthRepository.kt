/*
 * Registers this device with the wallet API and logs it in, keeping the server-issued user id in
 * widgetPrefs. register stores that id, getUserId reads it, and login reads it before building
 * each request. When the server answers a login with 404, login calls register and retries once
 * with the new id. Every outcome maps to a RepositoryResult case. Both calls block on Retrofit's
 * execute, so they have to run off Android's main thread.
 */
package app.data

import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import app.analytics.Analytics
import app.common.StreamUtils
import app.network2.ApiClient
import com.ixnefen.cryptowallet.network.model.auth.LoginRequest
import com.ixnefen.cryptowallet.network.model.auth.RegisterRequest

class AuthRepository(
    val appPrefs: SharedPreferences,
    val widgetPrefs: SharedPreferences,
    val analytics: Analytics
) {

    fun register(deviceId: String): Boolean {
        var result = false
        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
        val response = ApiClient.walletApi
            .register(
                RegisterRequest(
                    deviceId,
                    deviceModel,
                    appPrefs.getString("pushToken", ""),
                    StreamUtils.clientInfo()
                )
            )
            .execute()

        // A response counts only if it is successful, has a body, and that body's response field
        // is not null. That value is saved under "userId" and sets result to true. Any other
        // outcome returns false and leaves the stored id as it was.
        val userId: String? = response
            .takeIf { it.isSuccessful }
            ?.body()
            ?.response
            ?.apply {
                widgetPrefs.edit {
                    putString("userId", this@apply)
                }
                result = true
            }

        return result
    }

    fun getUserId(): String? = widgetPrefs.getString("userId", null)

    fun logIdPreferenceCount() {
        // Counts every widgetPrefs key that begins with "id" and logs the count as a string. For
        // example, the keys idA, id7 and userId give 2.
        val keys = widgetPrefs.all.keys
        analytics.logIdCount(
            keys.count { key ->
                key.startsWith("id")
            }.toString()
        )
    }

    fun login(
        deviceId: String,
        challengeMessage: String?,
        challengeResponse: String?,
        offer: ArrayList<*>?
    ): RepositoryResult {

        // With no stored id, no request is sent and NotRegistered is returned.
        val userId = getUserId() ?: run {
            return NotRegistered
        }

        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
        val request = LoginRequest(
            userId,
            deviceId,
            deviceModel,
            appPrefs.getString("pushToken", ""),
            challengeMessage,
            challengeResponse,
            offer,
            StreamUtils.clientInfo()
        )

        return try {

            val response = ApiClient.walletApi
                .login(request)
                .execute()


            // For a successful reply, a response of true maps to LoginSuccess, false or null maps
            // to LoginRejected, and a missing body maps to LoginFailed.
            if (response.isSuccessful) {
                response.body()
                    ?.let {
                        if (it.response == true) {
                            LoginSuccess
                        } else {
                            LoginRejected
                        }
                    } ?: LoginFailed
            } else if (response.code() == 404) {

                // unknown user: register the device and retry once
                val registered = register(deviceId)
                if (registered) {
                    // register has just saved the new id, so the retry is a copy of the original
                    // request with only userId replaced.
                    val retryResponse = ApiClient.walletApi
                        .login(request.copy(userId = getUserId()!!))
                        .execute()

                    if (retryResponse.isSuccessful) {
                        retryResponse.body()
                            ?.let {
                                if (it.response == true) {
                                    LoginSuccess
                                } else {
                                    LoginRejected
                                }
                            } ?: LoginFailed
                    } else {
                        LoginFailed
                    }

                } else {
                    LoginFailed
                }

            } else {
                LoginFailed
            }

        } catch (e: Exception) {
            // An exception thrown by either login call or by register ends up here and becomes
            // LoginFailed.
            e.printStackTrace()
            LoginFailed
        }
    }

}
