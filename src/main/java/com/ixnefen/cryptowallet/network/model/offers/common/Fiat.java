/*
 * Three currency codes, each serialized by Gson under a name identical to its constant. getEntries
 * exposes a Kotlin EnumEntries list that is built once from values().
 */
package com.ixnefen.cryptowallet.network.model.offers.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum Fiat {
    @SerializedName("RUB")
    RUB,
    @SerializedName("EUR")
    EUR,
    @SerializedName("USD")
    USD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
