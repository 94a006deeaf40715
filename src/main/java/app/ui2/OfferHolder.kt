/*
 * Carries one offer's data for the offer screens: display strings for amounts and price sit beside
 * their BigInteger values and a decimals count. Instances act as value objects, so the equality
 * and hashing below cover all fourteen constructor fields.
 */
package app.ui2

import java.math.BigInteger

class OfferHolder(
    val offerId: String,
    val cryptoName: String,
    val cryptoSymbol: String,
    val fiat: String,
    val paymentInfo: Map<*, *>,
    val minReadable: String?,
    val maxReadable: String?,
    val availableReadable: String,
    val priceReadable: String,
    val price: BigInteger,
    val available: BigInteger,
    val min: BigInteger,
    val max: BigInteger,
    val decimals: Int
) {
    /** The rate, as the bid sheet shows it. */
    val rateReadable: String get() = priceReadable

    /**
     * Returns the fiat value unchanged, giving callers a second name for the same field.
     */
    val fiatCode: String get() = fiat

    /**
     * Two holders are equal only when every field matches. paymentInfo is compared by map
     * equality, so the maps' entries decide the result, not their identity. Nullable readable
     * limits match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferHolder) return false

        if (offerId != other.offerId) return false
        if (cryptoName != other.cryptoName) return false
        if (cryptoSymbol != other.cryptoSymbol) return false
        if (fiat != other.fiat) return false
        if (paymentInfo != other.paymentInfo) return false
        if (minReadable != other.minReadable) return false
        if (maxReadable != other.maxReadable) return false
        if (availableReadable != other.availableReadable) return false
        if (priceReadable != other.priceReadable) return false
        if (price != other.price) return false
        if (available != other.available) return false
        if (min != other.min) return false
        if (max != other.max) return false
        if (decimals != other.decimals) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold in the same field order as equals, so equal holders always
     * hash alike. Null minReadable or maxReadable adds 0, and decimals is added as its raw Int
     * value.
     */
    override fun hashCode(): Int {
        var result = offerId.hashCode()
        result = 31 * result + cryptoName.hashCode()
        result = 31 * result + cryptoSymbol.hashCode()
        result = 31 * result + fiat.hashCode()
        result = 31 * result + paymentInfo.hashCode()
        result = 31 * result + (minReadable?.hashCode() ?: 0)
        result = 31 * result + (maxReadable?.hashCode() ?: 0)
        result = 31 * result + availableReadable.hashCode()
        result = 31 * result + priceReadable.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + decimals
        return result
    }

    /**
     * Lists every field, including the whole paymentInfo map, for logging and debugging.
     */
    override fun toString(): String {
        return "OfferHolder(offerId=$offerId, cryptoName=$cryptoName, cryptoSymbol=$cryptoSymbol, fiat=$fiat, paymentInfo=$paymentInfo, minReadable=$minReadable, maxReadable=$maxReadable, availableReadable=$availableReadable, priceReadable=$priceReadable, price=$price, available=$available, min=$min, max=$max, decimals=$decimals)"
    }
}
