/*
 * Lists two HMAC digest variants, SHA-512 and SHA-256, as enum constants.
 */
package hmac

enum class HmacType { SHA512, SHA256 }
