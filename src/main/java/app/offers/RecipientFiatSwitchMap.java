/*
 * A static initializer fills two int arrays indexed by enum ordinal. It maps nine RecipientType
 * constants to case numbers 1 through 9 and three Fiat constants to 1 through 3. Entries left at 0
 * match no case number.
 */
package app.offers;

import com.ixnefen.cryptowallet.network.model.offers.common.Fiat;
import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType;

// Ordinal-to-case tables for switches over RecipientType and Fiat.
public abstract class RecipientFiatSwitchMap {
    public static final int[] $SwitchMap$com$ixnefen$cryptowallet$network$model$offers$common$RecipientType;
    public static final int[] $SwitchMap$com$ixnefen$cryptowallet$network$model$offers$common$Fiat;

    static {
        // Sized by values().length, so every ordinal has a slot, including constants not listed
        // here, which keep the value 0.
        int[] recipientTypeMap = new int[RecipientType.values().length];
        // Each store has its own try block. If a constant is missing from the enum at run time,
        // the NoSuchFieldError is swallowed and only that entry is skipped; the other entries and
        // class loading go ahead.
        try {
            recipientTypeMap[RecipientType.SBERBANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.VTB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.ALPHA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.TINKOFF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.GAZPROMBANK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.RAIFFEISEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.PSB.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.OZON.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            recipientTypeMap[RecipientType.SOVCOMBANK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ixnefen$cryptowallet$network$model$offers$common$RecipientType = recipientTypeMap;
        // Example: if Fiat declared RUB, USD, EUR in that order, this array would end up as {3, 1,
        // 2}.
        int[] fiatMap = new int[Fiat.values().length];
        try {
            fiatMap[Fiat.USD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fiatMap[Fiat.EUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fiatMap[Fiat.RUB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ixnefen$cryptowallet$network$model$offers$common$Fiat = fiatMap;
    }
}
