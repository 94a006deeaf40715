/*
 * Formats money, crypto amounts, dates and icons for display. The shared DecimalFormat instances
 * use the default locale, so results that may hold a comma decimal separator have it replaced by a
 * dot. Fiat and bank names are parsed with valueOf, and icons are found by resource name at
 * runtime.
 */
package app.offers

import android.content.Context
import app.database.adapters.Asset
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType
import com.ixnefen.simplecryptowallet.R
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WalletFormatter {

    /**
     * Shared by formatCryptoValue; always shows six decimals, so 1.5 gives 1.500000.
     */
    val cryptoFormat = DecimalFormat("#0.000000")
    val fiatFormat = DecimalFormat("#0.00")

    init {
        DecimalFormat("#0.000000")
    }

    val dateFormat = SimpleDateFormat("HH:mm:ss dd.MM.yyyy")

    /**
     * Divides by 100, then drops the fraction through toBigInteger: 12345 gives "123".
     */
    fun formatCents(input: BigInteger): String {
        return input.toBigDecimal()
            .divide(BigDecimal.valueOf(100L))
            .setScale(2, RoundingMode.HALF_EVEN)
            .toBigInteger().toString()
    }

    /**
     * Shifts the integer by decimals places and prints every digit, then trims trailing zeros and
     * any separator left bare; with decimals 6, 1500000 and "USDT" give "1.5 USDT", and 1000000
     * gives "1 USDT".
     */
    fun formatCryptoAmount(decimals: Int, crypto: String, amount: BigInteger): String {
        val formatter = DecimalFormat("0." + "0".repeat(decimals), DecimalFormatSymbols(Locale.getDefault()))
        val balance = formatter.format(amount.toBigDecimal().divide(BigDecimal.TEN.pow(decimals)))
        // The default locale may write a comma rather than a dot, so both separators are checked
        // before trimming, which keeps integers such as "100" whole.
        val trimming = balance.contains('.') || balance.contains(",")
        return "${if (trimming) balance.trimEnd('0').trimEnd('.').trimEnd(',') else balance} $crypto"
    }

    /**
     * Value is in cents, so 12345 becomes 123.45; Fiat.valueOf throws IllegalArgumentException for
     * a name that is not a Fiat entry.
     */
    fun formatFiatAmount(value: BigInteger, fiat: String): String {
        val decimalValue = value.toBigDecimal().divide(BigDecimal.valueOf(100L)).setScale(2, RoundingMode.HALF_EVEN).toDouble()
        return formatFiatWithSymbol(decimalValue, Fiat.valueOf(fiat))
    }

    fun formatDate(date: Date): String {
        return dateFormat.format(date)
    }

    /**
     * For example 0.25 with symbol BTC gives "0.250000 BTC".
     */
    fun formatCryptoValue(value: Double, asset: Asset): String {
        return "${cryptoFormat.format(value).replace(",", ".")} ${asset.symbol}"
    }

    /** A crypto amount in full, without trailing zeros: 1.500 gives "1.5". */
    fun formatAmount(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()

    /** A network fee with its unit: 0.000042 and "ETH" give "0.000042 ETH". */
    fun formatFee(value: Double, unit: String): String = "${formatAmount(BigDecimal.valueOf(value))} $unit"

    /**
     * Two decimals with no symbol: 3.456 gives "3.46", since DecimalFormat rounds half-even by
     * default.
     */
    fun formatPlainFiat(value: Double): String {
        return fiatFormat.format(value).replace(",", ".")
    }

    fun formatPlainFiat(value: Double, fiat: Fiat): String = formatFiatWithSymbol(value, fiat)

    /**
     * As a when expression with no else branch, this compiles only while USD, RUB and EUR cover
     * every Fiat entry; the ruble sign goes after the number, the others before it.
     */
    fun formatFiatWithSymbol(value: Double, fiat: Fiat): String {
        return when (fiat) {
            Fiat.USD -> {
                '$' + fiatFormat.format(value).toString()
            }
            Fiat.RUB -> {
                fiatFormat.format(value).toString() + '₽'
            }
            Fiat.EUR -> {
                '€' + fiatFormat.format(value).toString()
            }
        }
    }

    /**
     * Falls back to the ETH icon when the token is null, blank or has no drawable named ic_token_
     * plus its lowercased name.
     */
    fun getTokenIconRes(context: Context, token: String?): Int {
        if (token != null && !token.isBlank()) {
            val tokenName = "ic_token_" + token.lowercase()
            val iconId = context.resources.getIdentifier(tokenName, "drawable", context.packageName)
            if (iconId != 0) return iconId
        }
        return R.drawable.ic_token_eth
    }

    /**
     * Unlike getTokenIconRes there is no fallback: getIdentifier returns 0 when no drawable of
     * that name exists.
     */
    fun getAssetIconRes(context: Context, asset: Asset): Int {
        val tokenName = "ic_token_${asset.symbol.lowercase()}"
        return context.resources.getIdentifier(tokenName, "drawable", context.packageName)
    }

    /**
     * RecipientType.valueOf throws IllegalArgumentException for unknown names; the when must cover
     * every entry, since it has no else branch.
     */
    fun getBankIconRes(bank: String): Int {
        return when (RecipientType.valueOf(bank)) {
            RecipientType.SBERBANK -> R.drawable.ic_sberbank
            RecipientType.VTB -> R.drawable.ic_vtb
            RecipientType.ALPHA -> R.drawable.ic_bank_alfa
            RecipientType.TINKOFF -> R.drawable.ic_bank_tbank
            RecipientType.GAZPROMBANK -> R.drawable.ic_bank_gazprom
            RecipientType.RAIFFEISEN -> R.drawable.ic_raiffeisenbank
            RecipientType.PSB -> R.drawable.ic_bank_psb
            RecipientType.OZON -> R.drawable.ic_bank_ozon
            RecipientType.SOVCOMBANK -> R.drawable.ic_bank_sovkombank
        }
    }

    /**
     * Plain digits without scientific notation, so scale -3 gives 1000 rather than 1E+3.
     */
    fun BigDecimal.formatPlainDecimal(): String {
        return toPlainString().replace(",", ".")
    }
}
