/*
 * Checks a space-separated mnemonic in three stages and throws a different exception at the first
 * stage that fails: word count, English word-list membership, then the SHA-256 checksum over the
 * entropy rebuilt from the words. Returning normally means all three passed.
 */
package mnemonic

import com.ixnefen.crypto.core.MnemonicChecksumException
import com.ixnefen.crypto.core.MnemonicLengthException
import com.ixnefen.crypto.core.MnemonicWordException
import java.security.MessageDigest
import org.web3j.crypto.MnemonicUtils

/** Checks a BIP39 mnemonic against the English word list and its checksum. */
object MnemonicValidator {

    @JvmStatic
    @Throws(MnemonicLengthException::class, MnemonicWordException::class, MnemonicChecksumException::class)
    fun validate(mnemonic: String) {
        // Splitting on single spaces keeps empty words, so a doubled, leading or trailing space
        // fails the length check or the word check.
        val words = mnemonic.split(" ")
        // An empty string splits into one empty word and fails here; 12 or 24 words go on.
        if (words.size % 3 != 0) throw MnemonicLengthException()
        val wordList = MnemonicUtils.getWords()
        // Each word gives 11 bits; the last bits/33 of them are the checksum.
        val bits = BooleanArray(words.size * 11)
        words.forEachIndexed { position, word ->
            val index = wordList.indexOf(word)
            if (index < 0) throw MnemonicWordException()
            // Bit 0 of a word is the top bit (1 shl 10) of its 11-bit index.
            for (bit in 0 until 11) bits[position * 11 + bit] = index and (1 shl (10 - bit)) != 0
        }
        // For 12 words: 132 bits, 132 / 33 = 4 checksum bits, and (132 - 4) / 8 = 16 entropy
        // bytes.
        val checksumBits = bits.size / 33
        val entropy = ByteArray((bits.size - checksumBits) / 8)
        // Packs the bits big-endian: bit i sets mask 0x80 shifted right by i mod 8 in byte i / 8.
        for (i in 0 until entropy.size * 8) if (bits[i]) entropy[i / 8] = (entropy[i / 8].toInt() or (0x80 ushr (i % 8))).toByte()
        val hash = MessageDigest.getInstance("SHA-256").digest(entropy)
        for (i in 0 until checksumBits) {
            // The checksum bits follow the entropy and must match the hash's leading bits, most
            // significant first.
            if (bits[entropy.size * 8 + i] != (hash[i / 8].toInt() and (0x80 ushr (i % 8)) != 0)) throw MnemonicChecksumException()
        }
    }
}
