/*
 * Turns a message and a private key into a string; the implementation decides its format.
 */
package app.data

interface Signer {
    fun sign(message: String, privateKey: String): String
}
