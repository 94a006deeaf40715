package app.sell

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.Analytics
import app.base.BaseAnalyticsFragment
import app.data.AuthRepository
import app.data.EthereumSigner
import app.data.WalletRepository
import app.di.ApplicationComponent
import com.ixnefen.sputnik.offers.sell.SellViewModel
import com.ixnefen.sputnik.offers.selling.SellingViewModel
import dagger.hilt.EntryPoints

/**
 * The base of the sell and selling screens: takes analytics and the screens' view models from the
 * application component.
 */
abstract class BaseSellFragment : BaseAnalyticsFragment() {

    private val component: ApplicationComponent
        get() = EntryPoints.get(requireContext().applicationContext, ApplicationComponent::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = component.analyticsProvider.get() as Analytics
    }

    fun eventTracker(): Analytics = analytics

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                SellViewModel(
                    component.authRepositoryProvider.get() as AuthRepository,
                    component.walletRepositoryProvider.get() as WalletRepository,
                    EthereumSigner()
                )
            }
            initializer {
                SellingViewModel(component.walletRepositoryProvider.get() as WalletRepository, EthereumSigner())
            }
        }
}
