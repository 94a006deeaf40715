/*
 * Checks that detectCredentials tells an address, a raw private key and a mnemonic apart, and that
 * it returns null for text that is none of these.
 */
package app.offers

import com.ixnefen.sputnik.utils.Credentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CredentialsUtilsTest {

    @Test
    fun addressPrivateKeyAndMnemonicAreToldApart() {
        assertEquals(Credentials.Address, CredentialsUtils.detectCredentials("0xfe0906a59c3a1d74d1bc258f104435d70311e438"))
        assertEquals(Credentials.PrivateKey, CredentialsUtils.detectCredentials("4646464646464646464646464646464646464646464646464646464646464646"))
        // The mnemonic is given in upper case, so detection must not depend on letter case.
        assertEquals(Credentials.Mnemonic, CredentialsUtils.detectCredentials(("abandon ".repeat(11) + "about").uppercase()))
        // Two words are neither an address, a key nor a valid mnemonic, so no type is returned.
        assertNull(CredentialsUtils.detectCredentials("abandon abandon"))
    }
}
