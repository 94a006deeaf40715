/*
 * Declares five empty singleton objects that serve as distinct marker values.
 */
package values

/** The app's screen values that FactoryFunction0 hands out by kind (2 to 6). */
object SettingsValue

object ReceiveValue

object AssetListValue

object TransferValue

object ImportValue
