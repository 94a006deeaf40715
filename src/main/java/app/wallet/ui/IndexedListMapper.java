/*
 * Adapts an index-based callback to a list: invoke takes a numeric index, fetches that item and
 * passes it to the mapper. Kind 1 gives both index and item to a two-argument mapper; every other
 * kind passes only the item.
 */
package app.wallet.ui;

import java.util.List;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedListMapper implements Function1 {
  public final int kind;
  public final Object mapper;
  public final List items;

  public IndexedListMapper(Object mapper, List items, int kind) {
    this.kind = kind;
    this.mapper = mapper;
    this.items = items;
  }

  @Override
  public final Object invoke(Object path0) {
    switch (kind) {
      case 0:
        return ((Function1) mapper).invoke(items.get(((Number) path0).intValue()));
      case 1: {
        int i = ((Number) path0).intValue();
        return ((Function2) mapper).invoke(i, items.get(i));
      }
      default: {
        int indexx = ((Number) path0).intValue();
        return ((Function1) mapper).invoke(items.get(indexx));
      }
    }
  }
}
