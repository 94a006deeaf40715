package app.ui

/** The state of a transfer: [TransactionSuccess], or a [Destination] (idle or failed). */
abstract class TransactionResult

/** A transfer state that carries no transaction: [OffersDestination] (idle), [TransferDestination] (failed). */
abstract class Destination : TransactionResult()
