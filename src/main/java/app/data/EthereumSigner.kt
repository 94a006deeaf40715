package app.data

import app.crypto.HexPadding
import app.keyderivation.KeyUtils
import app.transfer.RepositoryResult
import vb.q

class EthereumSigner : Signer {

    override fun sign(message: String, privateKey: String): String {
        val keyPair = KeyUtils.toKeyData(RepositoryResult.parsePrivateKey(privateKey))
        val sign = RepositoryResult.signMessage(
            keyPair,
            q.j0(message.toByteArray())
        )

        // r and s are each left-padded to 64 hex characters, and v is appended as unpadded hex.
        val r = HexPadding.toPaddedHex(64, sign.signatureR)
        val s = HexPadding.toPaddedHex(64, sign.signatureS)
        val v = sign.recoveryId

        return j8.b_2.a0(r + s + v.toString(16))
    }
}
