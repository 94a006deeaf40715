/*
 * Reads the creation screen's navigation argument from a Bundle; a missing mnemonic key yields an
 * empty string.
 */
package app.creation

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreationFragmentArgs(
    val mnemonic: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreationFragmentArgs {
            bundle.classLoader = CreationFragmentArgs::class.java.classLoader
            return CreationFragmentArgs(
                if (bundle.containsKey("mnemonic")) {
                    // A key present with a null value throws instead of falling back to empty.
                    bundle.getString("mnemonic")
                        ?: throw IllegalArgumentException("Argument \"mnemonic\" is marked as non-null but was passed a null value.")
                } else ""
            )
        }
    }
}
