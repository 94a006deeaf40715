/*
 * Checks key derivation, mnemonic validation and transaction signing against fixed inputs whose
 * results are known. Each test calls the code under test directly and needs no Android runtime.
 * The same twelve-word mnemonic feeds both the derivation tests and the validation test.
 */
package app.keyderivation

import app.transfer.RepositoryResult
import com.ixnefen.crypto.core.MnemonicChecksumException
import com.ixnefen.crypto.core.MnemonicLengthException
import com.ixnefen.crypto.core.MnemonicWordException
import derivation.KeyPathUtils
import mnemonic.MnemonicValidator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import java.math.BigInteger

class KeyUtilsTest {

    private val mnemonic = "abandon ".repeat(11) + "about"

    @Test
    fun standardMnemonicGivesItsBip44Address() {
        // The expected address is lowercased, so derivePath must return the address in lower case
        // for this to pass.
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94".lowercase(), KeyPathUtils.derivePath(0, 6, mnemonic))
    }

    @Test
    fun keyPairTextLeavesThePrivateKeyOut() {
        val pair = KeyPathUtils.deriveKeyPair(0, mnemonic)
        // The pair's printed form must not contain the private key's own string form anywhere.
        assertFalse(pair.toString().contains(pair.privateKey.toString()))
    }

    @Test
    fun invalidMnemonicsRaiseTheirExceptions() {
        MnemonicValidator.validate(mnemonic)
        assertThrows(MnemonicWordException::class.java) { MnemonicValidator.validate(mnemonic.replace("about", "abouts")) }
        // All twelve are known words and the count is right, so only the checksum can fail.
        assertThrows(MnemonicChecksumException::class.java) { MnemonicValidator.validate("abandon ".repeat(12).trim()) }
        // Eleven words, so the length check fails before the words are looked at.
        assertThrows(MnemonicLengthException::class.java) { MnemonicValidator.validate("abandon ".repeat(10) + "about") }
    }

    @Test
    fun signedLegacyTransactionHasTheStandardEncoding() {
        // A fixed 32-byte key, written as 64 hex digits.
        val privateKey = BigInteger("4646464646464646464646464646464646464646464646464646464646464646", 16)
        val transaction = RawTransaction.createEtherTransaction(
            BigInteger.valueOf(9), BigInteger.valueOf(20_000_000_000), BigInteger.valueOf(21000),
            "0x3535353535353535353535353535353535353535", BigInteger.TEN.pow(18)
        )
        // web3j signs the same transaction with the same key to give the reference bytes, so the
        // app's signing must match it byte for byte.
        val expected = TransactionEncoder.signMessage(transaction, Credentials.create(privateKey.toString(16)))
        assertArrayEquals(expected, RepositoryResult.signTransaction(transaction, KeyUtils.toKeyData(privateKey)))
    }
}
