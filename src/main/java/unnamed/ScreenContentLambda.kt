/*
 * Returns the asset list's Scaffold body as a composable lambda over the Scaffold's padding. The
 * body holds a search field bound to the query state, a lazy list that CallbackDispatcher kind 19
 * fills from the items state, and an Apply button. Both states are read inside the lambda, so a
 * change to either recomposes this body.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.assets.AssetItem
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.wallet.assets.ApplyAssetsAction
import com.ixnefen.sputnik.wallet.assets.AssetViewModel

/** Scaffold content of the asset list (kind 1): the search field, the assets to tick and Apply. */
fun ScreenContentLambda(
    itemsState: State<List<AssetItem>>,
    query: State<String>,
    viewModel: AssetViewModel,
    controller: NavController,
    kind: Int,
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 8.dp)) {
        // The field shows query.value and forwards each edit to viewModel.search, so typed text
        // appears only after the view model updates query.
        OutlinedTextField(
            value = query.value,
            onValueChange = { viewModel.search(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.assets_search_hint)) },
            singleLine = true,
        )
        // weight(1f) gives the list the height left over by the field and the button, so the
        // button stays on screen however long the list grows.
        LazyColumn(Modifier.weight(1f)) {
            CallbackDispatcher(19, itemsState, viewModel).invoke(this)
        }
        // Each click builds a new ApplyAssetsAction from the view model and the NavController,
        // then runs it.
        ElevatedButton(onClick = { ApplyAssetsAction(viewModel, controller).invoke() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.assets_apply_button))
        }
    }
}
