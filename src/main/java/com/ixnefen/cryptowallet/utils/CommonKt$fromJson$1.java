/*
 * Gson TypeToken subclass whose captured type argument is Object.
 */
package com.ixnefen.cryptowallet.utils;

import com.google.gson.reflect.TypeToken;

public final class CommonKt$fromJson$1 extends TypeToken<Object> {
}
