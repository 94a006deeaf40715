/*
 * Contract for the offers screen: state exposed as StateFlows that the UI observes, plus handler
 * methods the UI calls; ActionInvoker routes its indices onto onRefresh, onBack, onSelect, onClose
 * and onRetry.
 */
package app.ui2;

import android.content.Context;

import com.ixnefen.cryptowallet.network.model.offers.common.Crypto;

import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import offerstate.OffersUiState;
import offersui.OffersContract;

public interface OffersViewModel extends OffersContract {

    StateFlow<Boolean> getDetailsFlow();

    StateFlow<List<OfferHolder>> getItemsFlow();

    StateFlow<Crypto> getStateFlow();

    StateFlow<OffersUiState> getUiStateFlow();

    StateFlow<List<BidResponse>> getEventsFlow();

    StateFlow<Boolean> getErrorsFlow();

    StateFlow<Boolean> getFiltersFlow();

    StateFlow<List<OfferHolder>> getOffersFlow();

    StateFlow<Boolean> getHistoryFlow();

    StateFlow<Boolean> getBalanceFlow();

    StateFlow<String> getPriceFlow();

    /**
     * Returns a StateFlow like the getters above, so callers observe the crypto list rather than
     * receive it once.
     */
    StateFlow<List<Crypto>> loadCryptoList();

    /**
     * Only initialize and onShare take a Context, so only these depend on the caller's Android
     * context.
     */
    void initialize(Context context);

    void onRetry();

    void onRefresh();

    void onQueryChanged(String text);

    void onCryptoSelected(Crypto crypto);

    void onClose();

    void onSelect();

    void onAssetSelected(String uid);

    void onOfferClicked(OfferHolder offer);

    void onShare(Context context, String link, String userName, String details);

    void onBack();

}
