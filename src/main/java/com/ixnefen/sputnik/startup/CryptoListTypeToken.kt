/*
 * Lets Gson deserialize JSON into a List<Asset> despite type erasure.
 */
package com.ixnefen.sputnik.startup

import app.database.adapters.Asset
import com.google.gson.reflect.TypeToken

class CryptoListTypeToken: TypeToken<List<Asset>>()
