package com.ixnefen.sputnik.utils

/** The kind of an imported credential; the ordinal is the wallet type stored. */
enum class Credentials { Address, PrivateKey, Mnemonic }
