package app.ui2;

import android.content.Context;

import com.ixnefen.cryptowallet.network.model.offers.common.Crypto;

/**
 * ActionInvoker relies on onRefresh, onBack, onSelect, onClose and onRetry. CryptoSelectAction
 * passes ALL, ETH or USDT to a callback that may feed onCryptoSelected.
 */
public interface OffersViewModel {

    kotlinx.coroutines.flow.k_2 getDetailsFlow();

    kotlinx.coroutines.flow.k_2 getItemsFlow();

    kotlinx.coroutines.flow.k_2 getStateFlow();

    kotlinx.coroutines.flow.k_2 getUiStateFlow();

    kotlinx.coroutines.flow.k_2 getEventsFlow();

    kotlinx.coroutines.flow.k_2 getErrorsFlow();

    kotlinx.coroutines.flow.k_2 getFiltersFlow();

    kotlinx.coroutines.flow.k_2 getOffersFlow();

    kotlinx.coroutines.flow.k_2 getHistoryFlow();

    kotlinx.coroutines.flow.k_2 getBalanceFlow();

    kotlinx.coroutines.flow.k_2 getPriceFlow();

    kotlinx.coroutines.flow.k_2 loadCryptoList();

    kotlinx.coroutines.flow.k_2 isLoading();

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
