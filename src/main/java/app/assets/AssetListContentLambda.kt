package app.assets

import androidx.compose.runtime.Composable
import app.ui.ComposeDialogs
import com.ixnefen.sputnik.wallet.assets.AssetListFragment

// Kind 0 is the outer content that hosts kind 1; any other kind renders the asset list screen.
fun AssetListContentLambda(
    fragment: AssetListFragment,
    kind: Int,
): @Composable () -> Unit = {
    when (kind) {
        // Passing kind 1 makes the hosted content render the asset list instead of opening another
        // dialog.
        0 -> ComposeDialogs.Content(false, AssetListContentLambda(fragment, 1))
        else -> AssetListScreen(fragment.navController, fragment.viewModel.value)
    }
}
