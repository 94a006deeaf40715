/*
 * Shows the asset list screen: a Scaffold whose top bar and body come from shared screen lambdas,
 * fed by the view model's asset list and search query collected as lifecycle-aware state.
 */
package app.assets

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.ScreenLambda
import com.ixnefen.sputnik.wallet.assets.AssetViewModel
import unnamed.ScreenContentLambda

@Suppress("UNCHECKED_CAST")
@Composable
fun AssetListScreen(controller: NavController, viewModel: AssetViewModel) {
    // Starts from an empty list, so no rows show until the flow first emits.
    val itemsState = viewModel.assetsStateFlow.collectAsStateWithLifecycle(listOf())
    val query = viewModel.searchQueryState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = { (ScreenLambda(controller, 2) as (Composer, Int) -> Unit)(currentComposer, 0) },
        content = ScreenContentLambda(itemsState, query, viewModel, controller, 1)
    )
}
