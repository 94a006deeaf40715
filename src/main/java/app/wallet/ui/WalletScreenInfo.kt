/*
 * Holds the strings and read-only flag shown on the wallet screen as an immutable value that is
 * compared, hashed and printed by all five fields, the way a data class would be.
 */
package app.wallet.ui

class WalletScreenInfo(
    val alias: String,

    @JvmField val isReadOnly: Boolean,

    val type: String,

    val balance: String,

    val updateTime: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.wallet.ui.WalletScreenInfo) return false

        if (alias != other.alias) return false
        if (isReadOnly != other.isReadOnly) return false
        if (type != other.type) return false
        if (balance != other.balance) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    /**
     * Folds in each field with the multiplier 31, in the same order equals checks them, so equal
     * instances always give equal hashes; changing any one field, such as isReadOnly from false to
     * true, usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + isReadOnly.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + updateTime.hashCode()

        return result
    }

    override fun toString(): String =
        "WalletScreenInfo(alias=$alias, isReadOnly=$isReadOnly, type=$type, balance=$balance, updateTime=$updateTime)"
}
