/*
 * Generates new mnemonics by passing 16 random bytes from KeyUtils to web3j's BIP39 encoder.
 */
package mnemonic

import app.keyderivation.KeyUtils
import org.web3j.crypto.MnemonicUtils

object MnemonicGenerator {
    /** A new 12-word BIP39 mnemonic from 128 random bits. */
    @JvmStatic
    fun generate(): String = MnemonicUtils.generateMnemonic(KeyUtils.randomBytes(16))
}
