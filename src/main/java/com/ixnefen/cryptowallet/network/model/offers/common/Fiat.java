package com.ixnefen.cryptowallet.network.model.offers.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import l5.c;

public enum Fiat {
    @c("RUB")
    RUB,
    @c("EUR")
    EUR,
    @c("USD")
    USD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
