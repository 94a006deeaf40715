package signing

import app.database.wallet.Wallet

/**
 * What a wallet signs to prove it owns its address when it asks the backend for its bids: the address itself.
 */
fun messageToSign(account: Wallet): String = account.address
