/*
 * Gathers stateless byte and text helpers with one small stateful instance. The companion holds a
 * binary search over a newline-separated byte list, length-prefixed protocol encoding, Base64 and
 * hex decoding, and Room type converters for numbers and JSON maps. Each instance keeps only
 * `kind`, which chooses a JCA factory in `c` and a module-version policy in `selectModule`. The
 * remaining instance members return fixed values or fresh flows. Nothing is shared between calls,
 * so no call order is required.
 */
package app.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.room.TypeConverter
import app.wallet.ui.WalletEvents
import app.wallet.ui.WalletScreenInfo
import app.wallet.ui2.AssetItem
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.reflect.TypeToken
import app.util.HexUtils
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Protocol
import okio.ByteString
import org.json.JSONObject
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.io.EOFException
import java.math.BigDecimal
import java.math.BigInteger
import java.security.KeyFactory
import java.security.Provider
import java.security.Signature
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.Mac

/**
 * `kind` is the only state: 19, 20 and 21 pick a factory in `c`, 11 picks the remote-first policy
 * in `selectModule`, and every other value takes the default branch of each.
 */
class UtilityHelper(val kind: Int) : SuccessContinuation<Void, Boolean>, DynamiteModule.VersionPolicy,
    WalletEvents
{
    companion object {
        /**
         * `domain` is treated as a sorted list of byte entries, each ending in a newline.
         * `ruleBytes` from index `ruleNumber` onward are joined with dots and binary-searched
         * against it. The method returns the matching entry as UTF-8, or null when no entry
         * matches.
         */
        fun lookupPublicSuffix(
            domain: ByteString,
            ruleBytes: Array<ByteString>,
            ruleNumber: Int
        ): String? {
            // `lo` and `hi` are byte offsets into `domain`, not entry numbers, so each probe has
            // to find the entry that surrounds `mid`.
            var lo = 0
            var hi = domain.size

            while (lo < hi) {
                var mid = (lo + hi) / 2;
                // Move back to the newline that ends the previous entry.
                while (mid > -1 && domain[mid].toInt() != '\n'.code) {
                    mid--
                }
                // For the first entry the backward scan stops at -1, so `start` becomes 0.
                val start = mid + 1

                // The forward scan stops only at a newline, so every entry, including the last,
                // must end with '\n'.
                var end = 1;
                var n: Int
                while (true) {
                    n = start + end;
                    if (domain[n].toInt() == '\n'.code) {
                        break;
                    }
                    end++
                }

                val publicSuffixLength = n - start

                var i = ruleNumber;
                var ruleByteIndex = 0
                var j = 0;
                var expectDot = false
                var c = 0;

                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes as unsigned, so non-ASCII bytes sort
                        // after ASCII ones.
                        byte0 = ruleBytes[i][ruleByteIndex].toInt() and 0xff
                    }
                    c = byte0 - (domain[start + j].toInt() and 0xff)
                    if (c != 0) {
                        break
                    }
                    // The loop ends on the first differing byte, when the entry is used up, or
                    // when the last label is used up.
                    j++
                    ruleByteIndex++
                    if (j == publicSuffixLength) {
                        break
                    }
                    if (ruleBytes[i].size != ruleByteIndex) {
                        continue
                    }
                    if (i == ruleBytes.size - 1) {
                        break
                    }
                    i++
                    ruleByteIndex = -1
                    expectDot = true
                }

                // A positive `c` means the labels sort after this entry, so the search continues
                // past its newline. A negative `c` falls through to `hi = mid`.
                if (c >= 0) {
                    if (c > 0) {
                        lo = n + 1;
                        continue
                    }
                    // When one side is a prefix of the other, the longer side sorts later. The
                    // dots between the remaining labels are not counted in this length.
                    val domainBytesLeft = publicSuffixLength - j;
                    var ruleBytesLeft = ruleBytes[i].size - ruleByteIndex
                    for (k in i + 1 until ruleBytes.size) {
                        ruleBytesLeft += ruleBytes[k].size
                    }
                    // With `domain` "com\nnet\norg\n" and labels ["net"], `mid` 6 backs up to 3,
                    // so `start` is 4 and `n` is 7. All three bytes match, both remainders are 0,
                    // and "net" is returned.
                    if (ruleBytesLeft >= domainBytesLeft) {
                        if (ruleBytesLeft <= domainBytesLeft) {
                            return domain.substring(start, publicSuffixLength + start).string(Charsets.UTF_8);
                        }
                        lo = n + 1;
                        continue
                    }
                }
                hi = mid
            }

            return null;

        }

        /**
         * Drops HTTP_1_0 and keeps the order of the remaining protocols as their string names.
         */
        fun filterProtocols(protocols: List<Protocol>): ArrayList<String> {
            return protocols
                .filter { it != Protocol.HTTP_1_0 }
                .map { it.toString() } as ArrayList<String>
        }

        /**
         * Null is written as "". The matching parse converters read "" back as ZERO, so a stored
         * null returns as zero.
         */
        @JvmStatic @TypeConverter fun decimalToString(value: BigDecimal?): String = value?.toString() ?: ""
        @JvmStatic @TypeConverter fun bigIntegerToString(value: BigInteger?): String = value?.toString() ?: ""

        /**
         * Each name is written as one length byte followed by its UTF-8 bytes. For example,
         * HTTP_1_1 and HTTP_2 give 8 "http/1.1" 2 "h2".
         */
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()

            for (protocol in filterProtocols(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        /**
         * Accepts both the standard '+' '/' and URL-safe '-' '_' alphabets and skips whitespace
         * anywhere. It returns null on any other character or on a lone trailing character.
         */
        fun decodeBase64(base64String: String): ByteString? {
            var limit = base64String.length
            while (limit > 0) {
                val c = base64String[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // This is an upper bound, because whitespace inside the text is counted. For example,
            // "TWE=" trims to 3 chars, allocates 3*6/8 = 2 bytes, leaves 3 chars over and fills
            // both bytes.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = base64String[pos]

                val bits: Int
                when (c) {
                    in 'A'..'Z' -> bits = c - 'A'
                    in 'a'..'z' -> bits = c - 'a' + 26
                    in '0'..'9' -> bits = c - '0' + 52
                    '+', '-' -> bits = 62
                    '/', '_' -> bits = 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits

                inCount++
                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // A remainder of 0 means every group was already emitted in the loop.
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out byte array perfectly, we're done.
            if (outCount == out.size) return out.toByteString()

            // Copy the decoded bytes to a new, right-sized array.
            val finalOut = Arrays.copyOf(out, outCount)
            return finalOut.toByteString()
        }

        /**
         * Each pair becomes a high nibble times 16 plus a low nibble, so "a5" gives 10*16+5 = 165,
         * stored as byte -91. An odd length throws IllegalArgumentException.
         */
        fun decodeHex(hex: String): ByteString {
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = Character.digit(hex[i * 2], 16) shl 4
                val d2 = Character.digit(hex[i * 2 + 1], 16)
                result[i] = (d1 + d2).toByte()
            }
            return result.toByteString();
        }

        fun encodeUtf8(s: String): ByteString =
            s.encodeUtf8()
        /**
         * `copyOfRange` makes a new array, so later writes to `byteArray` do not reach the
         * returned value.
         */
        fun toByteString(byteArray: ByteArray): ByteString =
            byteArray.copyOfRange(0, byteArray.size).toByteString()
        /**
         * Null and "" both give ZERO. Any other text must be a valid number, or the BigDecimal
         * constructor throws NumberFormatException.
         */
        @JvmStatic @TypeConverter fun parseBigDecimal(value: String?): BigDecimal =
            if (value.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(value)
        @JvmStatic @TypeConverter fun parseBigInteger(value: String?): BigInteger =
            if (value.isNullOrEmpty()) BigInteger.ZERO else BigInteger(value)

        /**
         * The anonymous TypeToken keeps the generic map type, so Gson knows the value type for the
         * map. Null input gives an empty map.
         */
        @JvmStatic @TypeConverter fun parseDoubleMap(json: String?): Map<String, Double> =
            json?.let {
                HexUtils.gson.fromJson<Map<String, Double>>(it, object : TypeToken<Map<String, Double>>() {}.type)
            }
                ?: emptyMap()

        @JvmStatic @TypeConverter fun parseStringLongMap(json: String?): Map<String, Long> =
            json?.let {
                HexUtils.gson.fromJson<Map<String, Long>>(it, object : TypeToken<Map<String, Long>>() {}.type)
            }
                ?: emptyMap()
    }

    fun getToken(): String? {
        return null
    }

    // Each call builds a new flow, so two callers never share one flow.
    fun isEnabled(): StateFlow<Boolean> = MutableStateFlow(false)

    fun setEmail(email: String) {
    }

    fun setName(name: String) {
    }

    fun logEvent(eventId: Long, payload: String) {
    }

    // Each call returns a new flow that already holds one fixed WalletScreenInfo.
    override fun eventFlow(): StateFlow<WalletScreenInfo> =
        MutableStateFlow<WalletScreenInfo>(
            WalletScreenInfo(
                alias = "Wallet 1",
                isReadOnly = false,
                type = "Address",
                balance = "$1000.0",
                updateTime = "06.09.2069"
            )
        )

    fun getLabel(): StateFlow<String> = MutableStateFlow("");
    fun getName(): StateFlow<String> = MutableStateFlow("");
    fun setPhone(phone: String) {
    }

    fun getTitle(): StateFlow<String> = MutableStateFlow("");
    fun onReset() {
    }
    fun onStart() {
    }

    // Each call returns a new flow holding a fixed two-item asset list.
    override fun uiState(): StateFlow<List<AssetItem>> =
        MutableStateFlow<List<AssetItem>>(
            listOf(
                AssetItem("ETH", "Ethereum", "0.010000 ETH", "0.300 \u0420", 1L),
                AssetItem("USDT", "Tether", "100.000000 USDT", "9000.00 \u0420", 2L)
            )
        )
    // Returns a Mac for 21, a KeyFactory for 20, a Cipher for 19 and a Signature otherwise. It
    // uses `provider` when one is given and the default provider lookup otherwise. An unsupported
    // algorithm makes getInstance throw.
    fun c(algorithm: String?, provider: Provider?): Any? {
        return when (kind) {
            21 -> provider?.let { Mac.getInstance(algorithm, it) } ?: Mac.getInstance(algorithm)
            20 -> provider?.let { KeyFactory.getInstance(algorithm, it) } ?: KeyFactory.getInstance(algorithm)
            19 -> provider?.let { Cipher.getInstance(algorithm, it) } ?: Cipher.getInstance(algorithm)
            else -> provider?.let { Signature.getInstance(algorithm, it) } ?: Signature.getInstance(algorithm)
        }
    }

    fun e(): Long = System.currentTimeMillis()
    // Ignores the incoming result and returns an already completed Task holding true.
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)
    // Collapses repeated runs of frames, as in deep recursion, keeping at most ten copies of each
    // run. If nothing is dropped, the input array itself is returned.
    fun h(stack: Array<StackTraceElement>): Array<out StackTraceElement?> {
        val seenElements = HashMap<StackTraceElement, Int?>()
        val collapsedElements = arrayOfNulls<StackTraceElement>(stack.size)
        var writeIndex = 0
        // `skip` counts copies of the current repeating run and resets to 1 whenever a frame
        // outside a repeat is written.
        var skip = 1
        var i = 0
        while (i < stack.size) {
            val element = stack[i]
            val seenIndex = seenElements[element]
            var next = i
            var seen = false
            if (seenIndex != null) {
                val previousIndex = seenIndex.toInt()
                // A repeat is assumed to be the span since this frame was last seen. It only
                // counts if the next `length` frames match that span exactly.
                val length = i - previousIndex
                if (i + length <= stack.size) {
                    var k = 0
                    while (k < length) {
                        if (stack[previousIndex + k] != stack[i + k]) {
                            break
                        }
                        k++
                    }
                    seen = k == length
                    if (seen) {
                        val adjacentRepeats = i - previousIndex
                        // For a two-frame cycle repeated 15 times, the first pass is written
                        // normally and nine more copies are added while `skip` rises from 1 to 10.
                        // The other five are dropped, leaving 20 of 30 frames.
                        if (skip < 10) {
                            System.arraycopy(stack, i, collapsedElements, writeIndex, adjacentRepeats)
                            writeIndex += adjacentRepeats
                            skip++
                        }
                        // Jumps to the end of the matched run, whether it was copied or dropped,
                        // so its frames are not examined again.
                        next = i + adjacentRepeats - 1
                    }
                }
            }
            if (!seen) {
                collapsedElements[writeIndex++] = stack[i]
                skip = 1
            }
            // Only the first frame of a matched run has its index updated, which is enough for the
            // next run of the same cycle to match.
            seenElements.put(element, i)
            i = next + 1
        }

        val result = arrayOfNulls<StackTraceElement>(writeIndex);
        System.arraycopy(collapsedElements, 0, result, 0, writeIndex);
        // `result` has exactly `writeIndex` slots, so it holds no nulls.
        return if (writeIndex < stack.size) result else stack;
    }

    override fun selectModule(
        context: Context,
        uri: String,
        versionSource: DynamiteModule.VersionPolicy.IVersions
    ): DynamiteModule.VersionPolicy.SelectionResult {
        return when(kind) {
            // Kind 11 sets selection to 1 when zzb(..., true) is non-zero, else to -1 when zza is
            // non-zero; when both are zero selection keeps its default.
            11 -> {
                val app = DynamiteModule.VersionPolicy.SelectionResult()
                app.remoteVersion = versionSource.zzb(context, uri, true)
                if (app.remoteVersion != 0) {
                    app.selection = 1
                } else {
                    app.localVersion = versionSource.zza(context, uri)
                    if (app.localVersion != 0) app.selection = -1
                }
                app
            }
            else -> {
                // Asks for the remote version with false when a local version exists, and with
                // true when it does not.
                val result = DynamiteModule.VersionPolicy.SelectionResult()
                result.localVersion = versionSource.zza(context, uri)
                if (result.localVersion != 0) {
                    result.remoteVersion = versionSource.zzb(context, uri, false)
                } else {
                    result.remoteVersion = versionSource.zzb(context, uri, true)
                }

                if (result.localVersion != 0 || result.remoteVersion != 0) {
                    val db = result.localVersion
                    val de = result.remoteVersion
                    // Remote wins only when strictly newer. For example, local 5 and remote 7 give
                    // 1, while local 7 and remote 7 give -1.
                    result.selection = if (db < de) 1 else -1
                } else {
                    // Neither version was found, so 0 is returned.
                    result.selection = 0
                }
                result
            }
        }
    }
}
