/*
 * Nine recipient types, each with a Gson serialized name identical to its constant, so renaming a
 * constant in code leaves its JSON value unchanged.
 */
package com.ixnefen.cryptowallet.network.model.offers.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum RecipientType {
    @SerializedName("TINKOFF")
    TINKOFF,
    @SerializedName("SBERBANK")
    SBERBANK,
    @SerializedName("RAIFFEISEN")
    RAIFFEISEN,
    @SerializedName("VTB")
    VTB,
    @SerializedName("ALPHA")
    ALPHA,
    @SerializedName("GAZPROMBANK")
    GAZPROMBANK,
    @SerializedName("PSB")
    PSB,
    @SerializedName("OZON")
    OZON,
    @SerializedName("SOVCOMBANK")
    SOVCOMBANK;

    /**
     * Built once when the class initializes, in declaration order, so reordering the constants
     * changes the order of this list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
