/*
 * Re-registers the device's wallet addresses with the backend through AuthRepository.login,
 * passing no challenge message or response.
 */
package common

import app.data.AuthRepository
import app.data.RepositoryResult

object WalletSync {

    /**
     * Logs the device in with the wallets' [addresses], which the backend stores for it. [mask] 6
     * marks the challenge message and response as left out (null).
     */
    @JvmStatic
    fun updateWallets(authRepository: AuthRepository, deviceId: String, addresses: ArrayList<String>, mask: Int): RepositoryResult =
        authRepository.login(deviceId, null, null, addresses)
}
