package app.data

/** The transfers' repository, provided by the DI graph (ServiceFactory id 13); it holds no state. */
class TransferRepository
