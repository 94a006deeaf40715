package com.ixnefen.cryptowallet.network.model.offers.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import l5.c;

public enum RecipientType {
    @c("TINKOFF")
    TINKOFF,
    @c("SBERBANK")
    SBERBANK,
    @c("RAIFFEISEN")
    RAIFFEISEN,
    @c("VTB")
    VTB,
    @c("ALPHA")
    ALPHA,
    @c("GAZPROMBANK")
    GAZPROMBANK,
    @c("PSB")
    PSB,
    @c("OZON")
    OZON,
    @c("SOVCOMBANK")
    SOVCOMBANK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
