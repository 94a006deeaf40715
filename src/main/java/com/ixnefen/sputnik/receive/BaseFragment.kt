package com.ixnefen.sputnik.receive

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.Analytics
import app.base.BaseAnalyticsFragment
import app.data.WalletRepository
import app.di.ApplicationComponent
import app.receive.ReceiveViewModel
import dagger.hilt.EntryPoints

/** The receive screen's base: takes analytics and the screen's view model from the application component. */
abstract class BaseFragment : BaseAnalyticsFragment() {

    private val component: ApplicationComponent
        get() = EntryPoints.get(requireContext().applicationContext, ApplicationComponent::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = component.analyticsProvider.get() as Analytics
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { ReceiveViewModel(component.walletRepositoryProvider.get() as WalletRepository) }
        }
}
