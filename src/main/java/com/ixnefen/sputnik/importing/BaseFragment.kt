package com.ixnefen.sputnik.importing

import app.analytics.Analytics
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseAnalyticsFragment
import app.creation.CreationViewModel
import app.data.AuthRepository
import app.data.WalletRepository
import app.di.ApplicationComponent
import dagger.hilt.EntryPoints

/**
 * The Hilt base of the import and create screens: analytics is injected on attach, and their view
 * models are built from the application component's providers.
 */
abstract class BaseFragment : BaseAnalyticsFragment() {

        private fun component(): ApplicationComponent =
                EntryPoints.get(requireContext().applicationContext, ApplicationComponent::class.java)

        override fun onAttach(context: Context) {
                super.onAttach(context)
                analytics = component().analyticsProvider.get() as Analytics
        }

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
                get() = viewModelFactory {
                        val component = component()
                        initializer {
                                ImportingViewModel(
                                        component.walletRepositoryProvider.get() as WalletRepository,
                                        component.authRepositoryProvider.get() as AuthRepository
                                )
                        }
                        initializer {
                                CreationViewModel(
                                        component.authRepositoryProvider.get() as AuthRepository,
                                        component.walletRepositoryProvider.get() as WalletRepository
                                )
                        }
                }
}
