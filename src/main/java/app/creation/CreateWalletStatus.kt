package app.creation

/** (created, the number of wallets stored) after a wallet is created. */
typealias CreateWalletStatus = Pair<Boolean, Int>
