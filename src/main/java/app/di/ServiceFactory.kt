/*
 * Builds application dependencies on demand, with one Provider class whose integer providerId
 * picks which object get() returns. Repository cases obtain their inputs, such as
 * SharedPreferences, the analytics helper and DAOs, through other providers on the shared
 * ApplicationComponent. DAO cases read the WalletDatabase from component.walletDatabase and pull
 * one DAO from it. Case 7 builds the Room database itself.
 */
package app.di

import app.analytics.Analytics
import analytics.AnalyticsHelper
import android.content.SharedPreferences
import androidx.room.Room
import app.data.AuthRepository
import app.data.EthereumSigner
import app.data.TransferRepository
import app.data.WalletRepository
import app.database.adapters.WalletDatabaseAdapters
import app.database.wallet.WalletDao
import app.startup2.WalletSdkInitializer
import app.wallet.migration.SchemaVersions
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixnefen.sputnik.database.WalletDatabase
import com.ixnefen.sputnik.repositories.TickerRepositoryImpl
import dagger.internal.Preconditions
import dagger.internal.Provider
import tickers.TickerDao

// Builds the dependency selected by providerId from the component's providers.
class ServiceFactory(@JvmField val component: ApplicationComponent, @JvmField val providerId: Int) : Provider<Any> {
  /**
   * Branches on the providerId fixed at construction. Ids 0 through 13 are handled, and any other
   * id throws AssertionError carrying that id.
   */
  override fun get(): Any = when (providerId) {
        0 -> WalletSdkInitializer()
        1 -> AuthRepository(component.defaultPrefs.get() as SharedPreferences,
                        component.widgetPrefs.get() as SharedPreferences,
                        component.analytics.get() as Analytics)
        // Mode 0 is Context.MODE_PRIVATE, so this preferences file is private to the app.
        2 -> component.contextModule.context.getSharedPreferences("DefaultSharedPreferences", 0)
        3 -> component.contextModule.context.getSharedPreferences("widgetPrefs", 0)
        // Firebase is attached only when the Play Services availability check returns 0 and the
        // helper is not yet marked initialized. If either condition fails, the helper is returned
        // without a firebaseAnalytics instance.
        4 -> {
            val context = component.contextModule.context
            val helper = AnalyticsHelper()
            // 0 means the services check succeeded
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0 &&
                    !helper.initialized) {
                val instance = FirebaseAnalytics.getInstance(context)
                helper.firebaseAnalytics = instance
                helper.initialized = true
            }
            helper
        }
        5 -> TickerRepositoryImpl(component.tickerDao.get() as TickerDao)
        6 -> {
            val database = component.walletDatabase.get() as WalletDatabase
            val tickerDao = database.tickerDao()
            // Dagger's checkNotNullFromProvides throws NullPointerException on a null DAO, so
            // callers never receive null from this case.
            Preconditions.checkNotNullFromProvides(tickerDao)
            tickerDao
        }
        7 -> {
            // Room applies the registered migrations in sequence to upgrade an existing walletDB
            // file from an older schema. An upgrade with no matching migration path makes Room
            // fail when the database is opened.
            val database = Room.databaseBuilder(component.contextModule.context, WalletDatabase::class.java,
                            "walletDB").addMigrations(SchemaVersions.VERSION_1)
                            .addMigrations(SchemaVersions.VERSION_2)
                            .addMigrations(SchemaVersions.VERSION_3)
                            .addMigrations(SchemaVersions.VERSION_4)
                            .addMigrations(SchemaVersions.VERSION_5)
                            .addMigrations(SchemaVersions.VERSION_6).build()
            Preconditions.checkNotNullFromProvides(database)
            database
        }
        // The assetDao provider's result is cast to WalletDatabaseAdapters and passed together
        // with walletDao and the default preferences.
        8 -> WalletRepository(component.walletDao.get() as WalletDao, component.assetDao.get() as WalletDatabaseAdapters,
                        component.defaultPrefs.get() as SharedPreferences)
        9 -> {
            val database = component.walletDatabase.get() as WalletDatabase
            val assetDao = database.assetDao()
            Preconditions.checkNotNullFromProvides(assetDao)
            assetDao
        }
        10 -> {
            val database = component.walletDatabase.get() as WalletDatabase
            val walletDao = database.walletDao()
            Preconditions.checkNotNullFromProvides(walletDao)
            walletDao
        }
        11 -> (component.walletDatabase.get() as WalletDatabase).assetDao()
        12 -> EthereumSigner()
        13 -> TransferRepository()
        else -> throw AssertionError(providerId)
        }
  }
