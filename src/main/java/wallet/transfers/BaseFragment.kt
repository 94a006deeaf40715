package wallet.transfers

import app.analytics.Analytics
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseAnalyticsFragment
import app.data.WalletRepository
import app.di.ApplicationComponent
import com.ixnefen.sputnik.repositories.TickerRepositoryImpl
import dagger.hilt.EntryPoints

/**
 * The asset detail screen's base: takes analytics and the screen's view model from the
 * application component.
 */
abstract class BaseFragment : BaseAnalyticsFragment() {

    private val component: ApplicationComponent
        get() = EntryPoints.get(requireContext().applicationContext, ApplicationComponent::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = component.analyticsProvider.get() as Analytics
    }

    fun analytics(): Analytics = analytics

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                TransfersViewModel(
                    component.walletRepositoryProvider.get() as WalletRepository,
                    component.tickerRepositoryProvider.get() as TickerRepositoryImpl
                )
            }
        }
}
