/*
 * Loads the curve parameters once, on first use of the object, and shares them both as a ready
 * domain and through parameters().
 */
package curve

import org.bouncycastle.asn1.x9.X9ECParameters
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters

/** The secp256k1 curve, from BouncyCastle's named curve. */
object Secp256k1 {

    private val PARAMETERS: X9ECParameters = CustomNamedCurves.getByName("secp256k1")

    @JvmField
    val DOMAIN = ECDomainParameters(PARAMETERS)

    @JvmStatic
    fun parameters(): X9ECParameters = PARAMETERS
}
