/*
 * Five states with no Gson name annotations, so Gson maps them by constant name. getEntries
 * exposes a list that is built once.
 */
package com.ixnefen.cryptowallet.network.model.offers.response.offer_v2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum State {
    CREATED,
    CONFIRMED,
    EXPIRED,
    CANCELLED,
    FINISHED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
