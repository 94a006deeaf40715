/*
 * Derives hierarchical secp256k1 keys from a seed and a path string, and bundles unrelated helpers
 * for bit interleaving, hex handling, random bytes, Ethereum-style RLP encoding, HTTP cacheability
 * and index checks. deriveFromPath parses the path into PathNode values and builds a master
 * ExtendedKey from an HMAC-SHA512 of the seed. It then passes each node in order to
 * deriveChildKey, whose output becomes the parent for the next node. deriveChildKey relies on
 * toKeyData, getCompressedPublicKey and computeFingerprint, which all share the same 64-byte X||Y
 * public key format. All helpers live in the companion object and keep no mutable state; only
 * constants are shared.
 */
package app.keyderivation

import android.content.Context
import android.os.Build
import app.crypto.keys.ECKeyPair
import app.crypto.keys.ExtendedKey
import app.crypto.keys.SignatureData
import curve.Secp256k1
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.Preconditions
import derivation.MasterKeys
import derivation.PathNode
import hmac.HmacType
import okhttp3.Request
import okhttp3.Response
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.math.ec.ECPoint
import org.bouncycastle.math.ec.FixedPointCombMultiplier
import org.bouncycastle.util.encoders.Hex
import org.web3j.crypto.RawTransaction
import org.web3j.rlp.RlpEncoder
import org.web3j.rlp.RlpList
import org.web3j.rlp.RlpString
import org.web3j.utils.Numeric
import points.TaggedValue
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.KeyException
import java.security.NoSuchAlgorithmException
import java.security.MessageDigest
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.util.Arrays
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

abstract class KeyUtils {
    /**
     * The hash comes from toString, which is the runtime class's simple name, so all instances of
     * one subclass share a hash code.
     */
    override fun hashCode(): Int {
        return toString().hashCode()
    }

    /**
     * The !! throws NullPointerException when the class has no simple name, as with anonymous
     * subclasses.
     */
    override fun toString() = this::class.simpleName!!

    companion object {

        /**
         * Root BIP32 master node: depth, parent fingerprint and child number are zero.
         */
        const val DEPTH_ZERO = 0
        const val PARENT_FINGERPRINT_ZERO = 0
        const val CHILD_NUMBER_ZERO = 0

        /**
         * API level 26 gates the use of SecureRandom.getInstanceStrong in randomBytes.
         */
        private const val MIN_SDK_VERSION_FOR_DEFAULT_SECURE_RANDOM = 26

        /**
         * Adds [exception] as suppressed to [throwable], falling back to reflection
         * on platforms reporting a version below 19.
         */
        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the same instance is skipped silently.
            if (throwable !== exception) {
                val sdkVersion: Int? = Build.VERSION.SDK_INT
                if (sdkVersion == null || sdkVersion >= 19) {
                    throwable.addSuppressed(exception)
                    return
                }
                // getMethod throws NoSuchMethodException rather than returning null when the
                // method is absent, and that exception reaches the caller.
                val method: Method? = Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
                method?.invoke(throwable, exception)
            }
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, string: String) {
            // string[index] throws StringIndexOutOfBoundsException before the hyphen check when
            // index is outside the string.
            if (string[index] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${string[index]}'")
            }
        }

        @JvmStatic
        fun throwIfNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Derives a child [ExtendedKey] from the provided [extendedKey] using
         * the child number of [element].
         *
         * @param extendedKey   Extended key with key pair and chain code
         * @param element       Path node used in derivation
         * @return              Derived child extended key
         */
        @JvmStatic
        fun deriveChildKey(
            extendedKey: ExtendedKey,
            element: PathNode
        ): ExtendedKey {
            // The child depth is parentDepth + 1 converted back to a byte, so a parent at depth
            // 127 yields a child byte of -128.
            val parentDepth = extendedKey.depth.toInt()
            val keyData: ECKeyPair = extendedKey.keyPair
            val privateKey: BigInteger = keyData.privateKey
            val i: Int = element.index
            val hardened = element.hardened
            try {
                // A zero private key marks a public-only key, which is what the public branch
                // below produces, and hardened input needs the private key.
                require(!(hardened && (privateKey == BigInteger.ZERO))) { "need private key for private generation using hardened paths" }

                val chainCode: ByteArray = extendedKey.chainCode
                // The when subject is the constant SHA512, so the algorithm is always HmacSHA512
                // and the 64-byte output is split into two 32-byte halves below.
                val algorithm = when (HmacType.SHA512) {
                    HmacType.SHA512 -> "HmacSHA512"
                    HmacType.SHA256 -> "HmacSHA256"
                }
                val hmac = Mac.getInstance(algorithm)
                hmac.init(SecretKeySpec(chainCode, algorithm))

                // Data to Hmac:
                // 0x00 + private_key + child_number for hardened
                // public_key + child_number for public
                val publicKey: ByteArray = getCompressedPublicKey(keyData)

                // Both layouts are 37 bytes: hardened is 0x00, the 32-byte private key and a
                // 4-byte index; normal is the 33-byte key and the index. element.index is written
                // as stored, so index 5 becomes 00 00 00 05, and no hardened offset is added here.
                val data = if (hardened) {
                    // toBytesPadded throws when the private key needs more than 32 bytes.
                    val privateKeyBytes = Numeric.toBytesPadded(privateKey, 32)
                    ByteBuffer
                        .allocate(privateKeyBytes.size + 5)
                        .order(ByteOrder.BIG_ENDIAN)
                        .put(0x00.toByte())
                        .put(privateKeyBytes)
                        .putInt(i)
                        .array()
                } else {
                    ByteBuffer
                        .allocate(publicKey.size + 4)
                        .order(ByteOrder.BIG_ENDIAN)
                        .put(publicKey)
                        .putInt(i)
                        .array()
                }

                // Hmac result of data
                val ilr = hmac.doFinal(data)

                // I[L] is used as the next private (IL == child key), I[R] is used as the next chain code
                val ilBytes = Arrays.copyOfRange(ilr, 0, 32)
                // The right half becomes the child chain code in both the private and the public
                // result.
                val ir = Arrays.copyOfRange(ilr, 32, 64) // used as a chain code
                val il = BigInteger(1, ilBytes)

                // The key is invalid when Parse256(IL) >= n (the order of the curve)
                if (il >= Secp256k1.parameters().n)
                    throw KeyException("Child key derivation resulted in a key with higher modulus. Suggest deriving the next increment.")

                // When a private key exists, the child private key is (IL + parent) mod n, and the
                // public branch below is never reached.
                if (privateKey != BigInteger.ZERO) {
                    // Derive private part from parent
                    val key = (il + privateKey).mod(Secp256k1.parameters().n)

                    if (key == BigInteger.ZERO)
                        throw KeyException("Child key derivation resulted in zeros. Suggest deriving the next increment.")

                    return ExtendedKey(
                        keyPair = toKeyData(key),
                        chainCode = ir,
                        depth = (parentDepth + 1).toByte(),
                        parentFingerprint = computeFingerprint(keyData),
                        sequence = element.index
                    )
                }

                // Public derivation: parent public point + IL * G
                val ilPart = TaggedValue(Secp256k1.parameters().g.multiply(il), 17)

                val parentPoint = Secp256k1.parameters().curve.decodePoint(publicKey)
                val workingPublicPart = (ilPart.value as ECPoint).add(parentPoint)

                val workingPublicPointMult = (TaggedValue(workingPublicPart, 17).value as ECPoint).normalize()

                // The point at infinity has no affine coordinates, so it is rejected before they
                // are read.
                if (workingPublicPointMult.isInfinity)
                    throw KeyException("Child key derivation resulted in zeros. Suggest deriving the next increment.")

                // The point is rebuilt from its affine coordinates and encoded uncompressed (65
                // bytes). Dropping the 0x04 prefix leaves the 64-byte X||Y form that toKeyData
                // produces and getCompressedPublicKey expects.
                val iLr = workingPublicPointMult.affineXCoord.toBigInteger()
                val iLR = workingPublicPointMult.affineYCoord.toBigInteger()
                val encoded = Secp256k1.parameters().curve.createPoint(iLr, iLR)
                    .getEncoded(false)

                val key = BigInteger(1, Arrays.copyOfRange(encoded, 1, encoded.size))

                // The child private key is BigInteger.ZERO, so a later hardened derivation from
                // this key fails the require above.
                return ExtendedKey(
                    keyPair = ECKeyPair(BigInteger.ZERO, key),
                    chainCode = ir,
                    depth = (parentDepth + 1).toByte(),
                    parentFingerprint = computeFingerprint(keyData),
                    sequence = element.index
                )
            } catch (ex: NoSuchAlgorithmException) {
                throw KeyException(ex)
            } catch (ex: NoSuchProviderException) {
                throw KeyException(ex)
            } catch (ex: InvalidKeyException) {
                throw KeyException(ex)
            }
        }

        @JvmStatic
        fun stackTraceToString(throwable: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            // The flush moves the buffered trace text into the StringWriter before it is read.
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun randomString(numBytes: Int): String {
            // The result has two lowercase hex characters per byte, so 16 bytes give 32
            // characters; it is empty when randomBytes falls back to an empty array.
            return Hex.toHexString(randomBytes(numBytes))
        }

        /**
         * Returns [numBytes] random bytes, or an empty array when no random source works.
         */
        @JvmStatic
        fun randomBytes(numBytes: Int): ByteArray {
            val output = ByteArray(numBytes)
            // The strong instance is tried only on API 26 and later; below that, or when it is
            // unavailable, the SHA1PRNG instance is used.
            val random: SecureRandom? = try {
                if (Build.VERSION.SDK_INT >= MIN_SDK_VERSION_FOR_DEFAULT_SECURE_RANDOM) {
                    SecureRandom.getInstanceStrong()
                } else {
                    null
                }
            } catch (ignored: NoSuchAlgorithmException) {
                null
            }

            try {
                (random ?: SecureRandom.getInstance("SHA1PRNG")).nextBytes(output)
                return output
            } catch (ignored: NoSuchAlgorithmException) {
            } catch (ex: Exception) {
                // Any other exception is also swallowed, and control falls through to the empty
                // array.
                ex.message
            }

            return ByteArray(0)
        }

        /**
         * Computes the compressed [ByteArray] public key of [keyPair].
         *
         * @return Public key bytes
         */
        @JvmStatic
        fun getCompressedPublicKey(keyPair: ECKeyPair): ByteArray {
            // publicKey is X||Y; padding it to 65 bytes leaves a leading zero byte, which is
            // replaced by 0x04 to form an uncompressed point. decodePoint checks the point, and
            // getEncoded(true) returns 33 bytes prefixed 0x02 or 0x03 depending on the parity of
            // Y.
            val publicKeyBytes = Numeric.toBytesPadded(keyPair.publicKey, 65)
            publicKeyBytes[0] = 0x04.toByte()

            val point = Secp256k1.parameters().curve.decodePoint(publicKeyBytes)

            return point.getEncoded(true)
        }

        /**
         * Creates a 4 [Byte] ID `fingerprint` for an extended key: the first four bytes
         * of RIPEMD-160 over SHA-256 of the compressed public key, big endian.
         *
         * @param keyData   Related key data.
         * @return          A 4 [Byte] fingerprint
         */
        @JvmStatic
        fun computeFingerprint(
            keyData: ECKeyPair
        ): Int {
            val sha256 = MessageDigest.getInstance("SHA-256").digest(getCompressedPublicKey(keyData))
            val hash = ByteArray(20)
            val digest = RIPEMD160Digest()
            digest.update(sha256, 0, sha256.size)
            digest.doFinal(hash, 0)

            var fingerprint = 0
            for (index in 0 until 4) {
                // Masking with 0xff stops sign extension, so hash bytes 9c 01 02 03 give
                // 0x9c010203, which is negative as an Int.
                fingerprint = (fingerprint shl 8) or (hash[index].toInt() and 0xff)
            }
            return fingerprint
        }

        /**
         * Encodes the transaction as an RLP list, optionally followed by the signature values.
         *
         * @param extras    [SignatureData] appended when present
         * @return          Encoded bytes
         */
        @JvmStatic
        fun RawTransaction.serialized(
            extras: SignatureData?
        ): ByteArray {
            val p1 = RlpString.create(this.nonce)
            val p2 = RlpString.create(this.gasPrice)
            val p3 = RlpString.create(this.gasLimit)
            // A null recipient or data becomes "0x", which decodes to an empty array and is
            // encoded as an empty RLP string.
            val to = RlpString.create((this.to ?: "0x").hexToBytes())
            val p5 = RlpString.create(this.value)
            val data = RlpString.create((this.data ?: "0x").hexToBytes())

            // The field order is nonce, gasPrice, gasLimit, to, value, data, and the encoded bytes
            // depend on this order.
            var fields = listOf(
                p1,
                p2,
                p3,
                to,
                p5,
                data
            )

            if (extras != null) {
                // With signature data the list grows from 6 to 9 items; v is encoded as a single
                // byte, followed by r and s.
                fields = fields + listOf(
                    RlpString.create(byteArrayOf(extras.v)),
                    RlpString.create(extras.r),
                    RlpString.create(extras.s)
                )
            }

            return RlpEncoder.encode(RlpList(fields))
        }

        /**
         * Spreads the low 16 bits of [x] over the even bit positions of an [Int].
         */
        @JvmStatic
        fun expand16to32(x: Int): Int {
            // Each step halves the gap between bit groups (8, 4, 2, 1), so bit i ends up at bit
            // 2i; for example 0b1011 becomes 0b01000101 (0x45).
            var t = x and 0xffff
            t = (t or (t shl 8)) and 0x00ff00ff
            t = (t or (t shl 4)) and 0x0f0f0f0f
            t = (t or (t shl 2)) and 0x33333333
            return (t or (t shl 1)) and 0x55555555
        }

        /**
         * Spreads the even bits of [x] into the low half and the odd bits into the high half
         * of a [Long], each on even bit positions.
         */
        @JvmStatic
        fun expand32to64(x: Int): Long {
            // The delta swaps perfectly shuffle x: bit i of its low 16 bits moves to 2i and bit i
            // of its high 16 bits moves to 2i+1. Masking then puts the spread low half in the low
            // 32 bits of the result and the spread high half in the upper 32 bits, so 0x00010003
            // gives 0x0000000100000005.
            var t = ((x ushr 8) xor x) and 0xff00
            var y = x xor (t xor (t shl 8))
            t = ((y ushr 4) xor y) and 0x00f000f0
            y = y xor (t xor (t shl 4))
            t = ((y ushr 2) xor y) and 0x0c0c0c0c
            y = y xor (t xor (t shl 2))
            t = ((y ushr 1) xor y) and 0x22222222
            y = y xor (t xor (t shl 1))
            return (((y ushr 1).toLong() and 0x55555555L) shl 32) or (0x55555555L and y.toLong())
        }

        /**
         * Writes the even bits of [x] to [z] at [zOff] and the odd bits to [z] at
         * [zOff] + 1, each on even bit positions.
         */
        @JvmStatic
        fun expand64to128(x: Long, z: LongArray, zOff: Int) {
            // The same shuffle at 64 bits sends the low 32 bits of x, spread to even positions, to
            // z[zOff] and the high 32 bits to z[zOff + 1]; for example 0x0000000300000001 gives 1
            // and 5. z needs room for two entries from zOff.
            var t = ((x ushr 16) xor x) and 0xffff0000L
            var y = x xor (t xor (t shl 16))
            t = ((y ushr 8) xor y) and 0xff000000ff00L
            y = y xor (t xor (t shl 8))
            t = ((y ushr 4) xor y) and 0x00f000f000f000f0L
            y = y xor (t xor (t shl 4))
            t = ((y ushr 2) xor y) and 0x0c0c0c0c0c0c0c0cL
            y = y xor (t xor (t shl 2))
            t = ((y ushr 1) xor y) and 0x2222222222222222L
            y = y xor (t xor (t shl 1))
            z[zOff] = y and 0x5555555555555555L
            z[zOff + 1] = (y ushr 1) and 0x5555555555555555L
        }

        /**
         * Spreads the low 8 bits of [x] over the even bit positions of 16 bits.
         */
        @JvmStatic
        fun expand8to16(x: Int): Int {
            // For example, 0x03 becomes 0x5 and 0xFF becomes 0x5555; bits above the low 8 are
            // discarded.
            var t = x and 0xff
            t = (t or (t shl 4)) and 0x0f0f
            t = (t or (t shl 2)) and 0x3333
            return (t or (t shl 1)) and 0x5555
        }

        /**
         * Writes the bytes of [value] from [startIndex] (most significant first) up to
         * [endIndex] into [buffer] as two hex characters each, starting at [offset].
         */
        @JvmStatic
        fun writeHexBytes(
            value: Long,
            buffer: ByteArray,
            offset: Int,
            startIndex: Int,
            endIndex: Int
        ) {
            // Byte shift s covers bits 8s to 8s+7, so startIndex 0 is the most significant byte
            // and endIndex is exclusive. For 0x0123456789ABCDEF with start 6 and end 8, the bytes
            // written are the ASCII characters c, d, e, f.
            var shift = 7 - startIndex
            val lastShift = 8 - endIndex
            var index = offset
            // Nothing is written when endIndex <= startIndex; otherwise exactly 2 × (endIndex −
            // startIndex) bytes are written from offset.
            if (lastShift <= shift) {
                while (true) {
                    val byteValue = ((value shr (shift shl 3)) and 0xffL).toInt()
                    // The two ASCII codes are packed into one Int, with the first character in the
                    // upper byte, and then written out in that order.
                    val hexChars = "%02x".format(byteValue).let { (it[0].code shl 8) or it[1].code }
                    buffer[index] = (hexChars shr 8).toByte()
                    buffer[index + 1] = hexChars.toByte()
                    index += 2
                    if (shift == lastShift) {
                        return
                    }
                    shift--
                }
            }
        }

        /**
         * Decodes a hex string, with or without a leading `0x`, into bytes.
         */
        @JvmStatic
        fun String.hexToBytes(): ByteArray {
            // The parity check runs on the whole string; the two-character "0x" prefix does not
            // change parity, so "0x0a1f" passes and gives [0x0a, 0x1f].
            require(length % 2 == 0) { "hex-string must have an even number of digits (nibbles)" }
            val hex = if (startsWith("0x")) substring(2) else this
            val tmp = ByteArray(hex.length / 2)
            var i = 0
            while (i < hex.length) {
                val k = i / 2
                val highChar = hex[i]
                val high = Character.digit(highChar, 16)
                require(high != -1) { "Not a valid hex char: $highChar" }
                val lowChar = hex[i + 1]
                val low = Character.digit(lowChar, 16)
                require(low != -1) { "Not a valid hex char: $lowChar" }
                // The high nibble is shifted into the upper four bits; an input of "0x" or ""
                // gives an empty array.
                tmp[k] = (low + (high shl 4)).toByte()
                i += 2
            }
            return tmp
        }

        @JvmStatic
        fun isCacheable(request: Request, response: Response): Boolean {
            when (response.code) {
                // These statuses are cacheable by default, provided no no-store directive applies
                // at the end.
                200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
                }
                // A 302 or 307 response passes only with an Expires header, a max-age, or a public
                // or private directive; for example, max-age=60 is enough.
                302, 307 -> {
                    // temporary redirects need explicit cache headers
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }
                else -> return false
            }
            // A no-store directive on either the request or the response forbids caching even when
            // the status code allows it.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        @JvmStatic
        fun isGetContextFixDisabled(context: Context): Boolean {
            EntryPoints.get(Contexts.getApplication(context.applicationContext), FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java)
            val flags: Set<Boolean> = emptySet()
            Preconditions.checkState(flags.size <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next()
        }

        /**
         * Returns `true` unless [value] is a UTF-8 continuation byte (0x80..0xBF).
         */
        @JvmStatic
        fun isNotTrailingByte(value: Byte): Boolean {
            // As signed bytes, 0x80..0xBF are -128..-65, so 0x41 (65) and 0xC3 (-61) return true
            // while 0xA9 (-87) returns false.
            return value > -65
        }

        /**
         * Creates a `BIP32` [ExtendedKey] from a [seed] and derives it along [path].
         *
         * @param path      [String] derivation path, starting with `m/`
         * @param seed      seed bytes
         * @return          derived [ExtendedKey]
         */
        @JvmStatic
        fun deriveFromPath(path: String, seed: ByteArray): ExtendedKey {
            fun convertPathToList(): List<PathNode> {
                // Only the check uses trim; spaces are removed from the parsed segments by replace
                // below.
                require(path.trim().startsWith("m/")) { "Must start with m/" }
                // For example, "m/44'/60'/0'/0/0" gives (44, hardened), (60, hardened), (0,
                // hardened), (0), (0); an h or H suffix also marks a node hardened. Empty segments
                // are skipped, so "m/" gives no nodes and returns the master key. Non-numeric
                // segments throw NumberFormatException.
                return path.replace("m/", "")
                    .replace(" ", "")
                    .split("/")
                    .asSequence()
                    .filter { it.isNotEmpty() }
                    .map { node ->
                        val hardened = node.endsWith("'") || node.lowercase().endsWith("h")
                        PathNode(if (hardened) node.dropLast(1).toInt() else node.toInt(), hardened)
                    }
                    .toList()
            }

            val pathList: List<PathNode> = convertPathToList()

            fun master(): ExtendedKey {
                try {
                    val key = MasterKeys.HMAC_KEY
                    val algorithm = when (HmacType.SHA512) {
                        HmacType.SHA512 -> "HmacSHA512"
                        HmacType.SHA256 -> "HmacSHA256"
                    }
                    val hmac512 = Mac.getInstance(algorithm)
                    hmac512.init(SecretKeySpec(key, algorithm))
                    // The seed is MACed with the HmacSHA512 key from MasterKeys: the left 32 bytes
                    // become the master private key and the right 32 bytes the chain code.
                    val i = hmac512.doFinal(seed) // Hmac of seed
                    val il = Arrays.copyOfRange(i, 0, 32) // left part is the master private key
                    val ir = Arrays.copyOfRange(i, 32, 64) // used as a chain code

                    // The key is invalid when Parse256(IL) >= n (the order of the curve)
                    if (BigInteger(1, il) >= Secp256k1.parameters().n)
                        throw KeyException("Master key creation resulted in a key with higher modulus. Suggest deriving the next increment.")

                    // force to BigInteger without Sign
                    val keyData = toKeyData(BigInteger(1, il))

                    return ExtendedKey(
                        keyPair = keyData,
                        chainCode = ir,
                        depth = DEPTH_ZERO.toByte(),
                        parentFingerprint = PARENT_FINGERPRINT_ZERO,
                        sequence = CHILD_NUMBER_ZERO
                    )
                } catch (ex: NoSuchAlgorithmException) {
                    throw KeyException(ex)
                } catch (ex: NoSuchProviderException) {
                    throw KeyException(ex)
                } catch (ex: InvalidKeyException) {
                    throw KeyException(ex)
                }
            }

            var masterKey: ExtendedKey = master()

            // Each node is derived from the previous result in path order, and a KeyException at
            // any node aborts the whole derivation.
            pathList.forEach {
                masterKey =
                    deriveChildKey(masterKey, it)
            }

            return masterKey
        }

        /**
         * Creates an [ECKeyPair] from [privateKey]; the public key is the uncompressed
         * curve point without its leading prefix byte.
         */
        @JvmStatic
        fun toKeyData(
            privateKey: BigInteger
        ): ECKeyPair {
            // n has 256 bits, so a 32-byte input is never reduced here; only longer values are
            // reduced mod n before the multiplication.
            val privateKeyBi =
                if (privateKey.bitLength() > Secp256k1.parameters().n.bitLength())
                    privateKey.mod(Secp256k1.parameters().n)
                else
                    privateKey

            val publicPoint = FixedPointCombMultiplier().multiply(Secp256k1.DOMAIN.g, privateKeyBi)

            val encoded = publicPoint.getEncoded(false)
            // The public key is the 64-byte X||Y left after dropping the 0x04 prefix from the
            // uncompressed encoding, and getCompressedPublicKey rebuilds the point from this form.
            val publicKey = Arrays.copyOfRange(encoded, 1, encoded.size)

            val publicKeyBi = BigInteger(1, publicKey)

            return ECKeyPair(privateKey, publicKeyBi)
        }

        /**
         * Reverses the bit interleaving of [x]: even bits go to the low half,
         * odd bits to the high half.
         */
        @JvmStatic
        fun unshuffle(x: Long): Long {
            // The same swaps as the shuffle run in reverse order, so even bits of x collect in the
            // low 32 bits and odd bits in the high 32 bits; for example, 0b0110 gives
            // 0x0000000100000002.
            var t = ((x ushr 1) xor x) and 0x2222222222222222L
            var y = x xor (t xor (t shl 1))
            t = ((y ushr 2) xor y) and 0x0c0c0c0c0c0c0c0cL
            y = y xor (t xor (t shl 2))
            t = ((y ushr 4) xor y) and 0x00f000f000f000f0L
            y = y xor (t xor (t shl 4))
            t = ((y ushr 8) xor y) and 0xff000000ff00L
            y = y xor (t xor (t shl 8))
            t = ((y ushr 16) xor y) and 0xffff0000L
            return y xor (t xor (t shl 16))
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // A non-negative index with a negative size is reported as an IllegalArgumentException
            // rather than an index error; for example, index 5 with size 3 gives "index (5) must
            // be less than size (3)".
            if (index >= 0) {
                if (size < 0) {
                    // The extra 15 characters fit the "negative size: " prefix in front of the
                    // number's digits.
                    val capacity = size.toString().length + 15
                    throw IllegalArgumentException(StringBuilder(capacity).append("negative size: ").append(size).toString())
                }
                message = String.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = String.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkRange(start: Int, end: Int, size: Int) {
            // A range is valid when 0 <= start <= end <= size. The message describes a bad start
            // first, then a bad end, and otherwise end < start; for example, start 2, end 1, size
            // 5 gives "end index (1) must not be less than start index (2)".
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        String.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        rangeMessage(end, size, "end index")
                    }
                } else {
                    rangeMessage(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun rangeMessage(index: Int, size: Int, description: String): String {
            // A negative index is reported before the size is checked, so a negative index with a
            // negative size still returns a message instead of throwing.
            if (index < 0) {
                return String.format("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                val capacity = size.toString().length + 15
                throw IllegalArgumentException(StringBuilder(capacity).append("negative size: ").append(size).toString())
            }
            return String.format("%s (%s) must not be greater than size (%s)", description, index, size)
        }
    }
}
