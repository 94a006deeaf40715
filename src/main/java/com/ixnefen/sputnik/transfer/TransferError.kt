/*
 * The only reason is a shortfall, reported by TransferViewModel's check.
 */
package com.ixnefen.sputnik.transfer

/** Why a transfer cannot be sent as entered. */
enum class TransferError {
    NOT_ENOUGH_FUNDS
}
