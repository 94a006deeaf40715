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
import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.internal.ads.jq
import com.google.android.gms.internal.ads.nb
import com.google.android.gms.internal.ads.ti
import com.google.gson.reflect.TypeToken
import app.util.HexUtils
import kotlinx.coroutines.flow.k_2
import n3.ChartPolicy
import okhttp3.Protocol
import okio.ByteString
import org.json.JSONObject
import v8.ContactsContract
import xc.w_2
import y0.StateHolder
import java.io.EOFException
import java.math.BigDecimal
import java.math.BigInteger
import java.security.KeyFactory
import java.security.Provider
import java.security.Signature
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.Mac

class UtilityHelper(val kind: Int) : x2.f<Void, Boolean>, d4.a, j2.b_2, j4.c, k4.a,
    WalletEvents, ChartPolicy, m1.c, StateHolder, ContactsContract
{
    companion object {
        fun launchIntent(
            context: Context,
            intent: Intent,
            completion: i1.i?,
            listener: i1.g?,
            isResolveMode: Boolean
        ): Boolean {
            // In resolve mode only a code of 5 counts as success; a missing activity maps to 6 and
            // the listener still receives it.
            val success = if (isResolveMode) {
                var resolveCode: Int
                try {
                    resolveCode = j1.g0_2.w(context, intent.data)
                    completion?.C()
                } catch (e: ActivityNotFoundException) {
                    ti.u(e.message)
                    resolveCode = 6
                }
                listener?.b(resolveCode)
                resolveCode == 5
            } else {
                try {
                    j1.b0_2.A("Launching an intent: " + intent.toURI())
                    j1.g0_2.m(context, intent)
                    completion?.C()
                    listener?.d(true)
                    true
                } catch (e: ActivityNotFoundException) {
                    ti.u(e.message)
                    listener?.d(false)
                    false
                }
            }
            return success
        }

        fun launchOverlayIntent(
            context: Context,
            overlayInfo: zzc?,
            callback: i1.i?,
            adActionReporter: i1.g?
        ): Boolean {
            if (overlayInfo == null) {
                ti.u("No intent data for launcher overlay.")
                return false
            }

            val packagePresent = !TextUtils.isEmpty(overlayInfo.e)
            val mimeTypePresent = !TextUtils.isEmpty(overlayInfo.d)
            val isResolve = overlayInfo.k
            val componentPresent = !TextUtils.isEmpty(overlayInfo.f)
            val data = overlayInfo.c

            nb.a(context)

            // A prebuilt intent takes precedence, so the data, type, package, component and flag
            // fields are then ignored; nb.a(context) has already run for both paths.
            val intent = overlayInfo.i
            if (intent != null) {
                return launchIntent(context, intent, callback, adActionReporter, isResolve)
            }

            val launchIntent = Intent()

            if (TextUtils.isEmpty(data)) {
                ti.u("Open GMSG did not contain a URL.")
                return false
            }

            // setDataAndType is used together because setting data alone clears any type on the
            // intent.
            if (mimeTypePresent) {
                launchIntent.setDataAndType(Uri.parse(data), overlayInfo.d)
            } else {
                launchIntent.data = Uri.parse(data)
            }

            launchIntent.action = Intent.ACTION_VIEW

            if (packagePresent) {
                launchIntent.setPackage(overlayInfo.e)
            }

            if (componentPresent) {
                // limit = 2 keeps any further '/' in the class part; a value without '/' aborts
                // the launch.
                val parts = overlayInfo.f.split("/", ignoreCase = false, limit = 2)
                if (parts.size < 2) {
                    ti.u("Could not parse component name from open GMSG: ${overlayInfo.f}")
                    return false
                }
                launchIntent.setClassName(parts[0], parts[1])
            }

            val flagsStr = overlayInfo.g
            if (!TextUtils.isEmpty(flagsStr)) {
                var flags = 0
                try {
                    // Unparseable flags leave 0, so no flags are added and the launch goes on.
                    flags = Integer.parseInt(flagsStr)
                } catch (e: NumberFormatException) {
                    ti.u("Could not parse intent flags.")
                }
                launchIntent.addFlags(flags)
            }

            // The K3 setting wins over J3; both are never applied.
            if (h1.r_2.d.c.a(nb.K3) as Boolean) {
                launchIntent.addFlags(268435456)
                launchIntent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (h1.r_2.d.c.a(nb.J3) as Boolean) {
                j1.g0_2.y(context, launchIntent)
            }

            return launchIntent(context, launchIntent, callback, adActionReporter, isResolve)
        }

        fun lookupPublicSuffix(
            domain: ByteString,
            ruleBytes: Array<ByteString>,
            ruleNumber: Int
        ): String? {
            // Binary search over newline-separated entries in domain, which must be sorted
            // bytewise and end with a newline, or the forward scan below runs past the end.
            var lo = 0
            var hi = domain.d()

            while (lo < hi) {
                var mid = (lo + hi) / 2;
                // Move back to the newline that ends the previous entry.
                while (mid > -1 && domain.i(mid).toInt() != '\n'.code) {
                    mid--
                }
                val start = mid + 1

                var end = 1;
                var n: Int
                while (true) {
                    n = start + end;
                    if (domain.i(n).toInt() == '\n'.code) {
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

                // Compares the labels of ruleBytes from ruleNumber onward, joined by '.', against
                // the entry, byte by byte and unsigned; ["co","uk"] is compared as "co.uk".
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        byte0 = ruleBytes[i].i(ruleByteIndex).toInt() and 0xff
                    }
                    c = byte0 - (domain.i(start + j).toInt() and 0xff)
                    if (c != 0) {
                        break
                    }
                    j++
                    ruleByteIndex++
                    if (j == publicSuffixLength) {
                        break
                    }
                    if (ruleBytes[i].d() != ruleByteIndex) {
                        continue
                    }
                    if (i == ruleBytes.size - 1) {
                        break
                    }
                    i++
                    ruleByteIndex = -1
                    expectDot = true
                }

                if (c >= 0) {
                    if (c > 0) {
                        lo = n + 1;
                        continue
                    }
                    val domainBytesLeft = publicSuffixLength - j;
                    var ruleBytesLeft = ruleBytes[i].d() - ruleByteIndex
                    for (k in i + 1 until ruleBytes.size) {
                        ruleBytesLeft += ruleBytes[k].d()
                    }
                    // A common prefix alone is not a match: more rule bytes left sorts after the
                    // entry, fewer sorts before it, and only equal counts return the entry.
                    if (ruleBytesLeft >= domainBytesLeft) {
                        if (ruleBytesLeft <= domainBytesLeft) {
                            return domain.p(start, publicSuffixLength + start).o(Charsets.UTF_8);
                        }
                        lo = n + 1;
                        continue
                    }
                }
                hi = mid
            }

            return null;

        }

        fun filterProtocols(protocols: List<Protocol>): ArrayList<String> {
            return protocols
                .filter { it != Protocol.HTTP_1_0 }
                .map { it.toString() } as ArrayList<String>
        }

        @JvmStatic @TypeConverter fun decimalToString(value: BigDecimal?): String = value?.toString() ?: ""
        @JvmStatic @TypeConverter fun bigIntegerToString(value: BigInteger?): String = value?.toString() ?: ""

        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = ge.l()

            // Protocols are written in the given order, with HTTP_1_0 dropped by filterProtocols.
            for (protocol in filterProtocols(protocols)) {
                result.R(protocol.length)
                result.Y(protocol)
            }
            return result.n(result.c)
        }

        fun decodeBase64(base64String: String): ByteString? {
            var limit = base64String.length
            // Trailing padding and whitespace are trimmed, so an '=' anywhere else reaches the
            // else branch and returns null.
            while (limit > 0) {
                val c = base64String[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // Upper bound on output, computed in Long so limit * 6 cannot overflow; "TWE=" trims
            // to 3 chars and sizes 2 bytes. Inner whitespace also counts here, hence the
            // right-sizing copy at the end.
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
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val finalOut = Arrays.copyOf(out, outCount)
            return ByteString(finalOut)
        }

        fun decodeHex(hex: String): ByteString {
            // Two chars make each byte, high nibble first, so an odd length throws
            // IllegalArgumentException.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = he.b_2.a(hex[i * 2]) shl 4
                val d2 = he.b_2.a(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result);
        }

        fun encodeUtf8(s: String): ByteString =
            ByteString(s.toByteArray(Charsets.UTF_8)).apply {
                d = s
            }
        fun toByteString(byteArray: ByteArray): ByteString =
            ByteString(byteArray.copyOfRange(0, byteArray.size));
        @JvmStatic @TypeConverter fun parseBigDecimal(value: String?): BigDecimal =
            if (value.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(value)
        @JvmStatic @TypeConverter fun parseBigInteger(value: String?): BigInteger =
            if (value.isNullOrEmpty()) BigInteger.ZERO else BigInteger(value)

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

    override fun getToken(): String? {
        return null
    }

    override fun isEnabled(): k_2<Boolean> = xc.r_2.c(false)

    override fun setEmail(email: String) {
    }

    override fun setName(name: String) {
    }

    override fun logEvent(eventId: Long, payload: String) {
    }

    override fun eventFlow(): k_2<WalletScreenInfo> =
        xc.r_2.c<WalletScreenInfo>(
            WalletScreenInfo(
                walletName = "Wallet 1",
                isExpanded = false,
                address = "Address",
                totalBalance = "$1000.0",
                lastUpdate = "06.09.2069"
            )
        )

    override fun getLabel(): k_2<String> = xc.r_2.c("");
    override fun getName(): k_2<String> = xc.r_2.c("");
    override fun setPhone(phone: String) {
    }

    override fun getTitle(): k_2<String> = xc.r_2.c("");
    override fun onReset() {
    }
    override fun onStart() {
    }

    override fun uiState(): w_2<List<AssetItem>> =
        xc.r_2.c<List<AssetItem>>(
            listOf(
                AssetItem("ETH", "Ethereum", "0.010000 ETH", "0.300 \u0420", 1L),
                AssetItem("USDT", "Tether", "100.000000 USDT", "9000.00 \u0420", 2L)
            )
        )
    override fun c(algorithm: String?, provider: Provider?): Any? {
        // kind picks the factory: 21 Mac, 20 KeyFactory, 19 Cipher, any other Signature. A null
        // provider falls back to the default provider lookup.
        return when (kind) {
            21 -> provider?.let { Mac.getInstance(algorithm, it) } ?: Mac.getInstance(algorithm)
            20 -> provider?.let { KeyFactory.getInstance(algorithm, it) } ?: KeyFactory.getInstance(algorithm)
            19 -> provider?.let { Cipher.getInstance(algorithm, it) } ?: Cipher.getInstance(algorithm)
            else -> provider?.let { Signature.getInstance(algorithm, it) } ?: Signature.getInstance(algorithm)
        }
    }

    override fun e(): Long = System.currentTimeMillis()
    override fun g(result: Void?): x2.n<Boolean> = kc.a.x(true);
    // Collapses repeated cycles, as from recursion: for [A,B,A,B,A,B] each A found again checks
    // whether the span since its last index repeats right after it.
    override fun h(stack: Array<StackTraceElement>): Array<out StackTraceElement?> {
        val seenElements = HashMap<StackTraceElement, Int?>()
        // Sized to the input, since no more elements are written than read.
        val collapsedElements = arrayOfNulls<StackTraceElement>(stack.size)
        var writeIndex = 0
        // Counts consecutive repeats of a cycle; only the first nine repeats are copied and later
        // ones are dropped, until an unrepeated element resets it to 1.
        var skip = 1
        var i = 0
        while (i < stack.size) {
            val element = stack[i]
            val seenIndex = seenElements[element]
            var next = i
            var seen = false
            if (seenIndex != null) {
                val previousIndex = seenIndex.toInt()
                val length = i - previousIndex
                // A repeat reaching past the end of the stack is not collapsed.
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
                        if (skip < 10) {
                            System.arraycopy(stack, i, collapsedElements, writeIndex, adjacentRepeats)
                            writeIndex += adjacentRepeats
                            skip++
                        }
                        // Jumps past the whole repeated span; only the element at i gets its index
                        // updated in seenElements.
                        next = i + adjacentRepeats - 1
                    }
                }
            }
            if (!seen) {
                collapsedElements[writeIndex++] = stack[i]
                skip = 1
            }
            seenElements.put(element, i)
            i = next + 1
        }

        val result = arrayOfNulls<StackTraceElement>(writeIndex);
        System.arraycopy(collapsedElements, 0, result, 0, writeIndex);
        // The input array itself is returned when nothing was dropped.
        return if (writeIndex < stack.size) result else stack;
    }

    override fun k(
        SDK_VERSION_NAME: y3.c?,
        json: JSONObject
    ): j4.b_2 {
        // Read, but the value is not used.
        json.optInt("settings_version", 0)

        val cacheDuration = json.optInt("cache_duration", 3600)

        val onDemandUploadRatePerMinute = json.optDouble(
            "on_demand_upload_rate_per_minute", 10.0
        )

        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object, the default of 8 is read from an empty object, so bd.i gets
        // the same inputs as a session lacking the key.
        val sessionFeatureOfJson = if (json.has("session")) {
            val mCESE = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            bd.i(mCESE, 12)
        } else {
            val mCESE = JSONObject().optInt("max_custom_exception_events", 8)
            bd.i(mCESE, 12)
        }

        // Unlike the other keys, "features" is required; getJSONObject throws JSONException if it
        // is absent.
        val featuresObject = json.getJSONObject("features")
        val collectReports = featuresObject.optBoolean("collect_reports", true)
        val collectAnrs = featuresObject.optBoolean("collect_anrs", false)
        val collectBuildIds = featuresObject.optBoolean("collect_build_ids", false)
        val features = j4.a(collectReports, collectAnrs, collectBuildIds)

        val expiresAtMillis: Long =
            if (json.has("expires_at")) {
                json.optLong("expires_at")
            } else {
                // 1000L keeps the product in Long; the default 3600 s gives now + 3,600,000 ms.
                System.currentTimeMillis() + cacheDuration * 1000L
            }

        return j4.b_2(
            expiresAtMillis,
            sessionFeatureOfJson,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun i(
        context: Context,
        uri: String,
        versionSource: j2.a
    ): jq {
        return when(kind) {
            // Kind 11 sets c to 1 when d(..., true) is non-zero, else to -1 when g is non-zero;
            // when both are zero c keeps the default from jq().
            11 -> {
                val app = jq()
                app.b = versionSource.d(context, uri, true)
                if (app.b != 0) {
                    app.c = 1
                } else {
                    app.a = versionSource.g(context, uri)
                    if (app.a != 0) app.c = -1
                }
                app
            }
            else -> {
                val result = jq()
                result.a = versionSource.g(context, uri)
                if (result.a != 0) {
                    result.b = versionSource.d(context, uri, false)
                } else {
                    result.b = versionSource.d(context, uri, true)
                }

                if (result.a != 0 || result.b != 0) {
                    val db = result.a
                    val de = result.b
                    // Equal non-zero values give -1, not 0; 0 is kept for both being zero.
                    result.c = if (db < de) 1 else -1
                } else {
                    result.c = 0
                }
                result
            }
        }
    }
}
