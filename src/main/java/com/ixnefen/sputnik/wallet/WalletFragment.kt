/*
 * Shows the default wallet through WalletViewContent and reacts to the wallet view model: each
 * wallet update passes its read-only flag to WalletFragmentCallback, and a new mnemonic is passed
 * on once. Assets load when the view is created and again when the startup view model signals
 * ready. openWalletsManagement fills the wallets sheet. It reads the wallets on the IO dispatcher,
 * adds one clickable row per wallet, and wires the create, remove, import and mnemonic buttons to
 * listeners that get this fragment and the dialog.
 */
package com.ixnefen.sputnik.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.data.WalletRepository
import app.wallet.ui.HiltFragmentBase
import app.wallet.ui.WalletChangeClickListener
import app.wallet.ui.WalletDialogClickListener
import app.wallet.ui.WalletFragmentCallback
import app.wallet.ui.WalletViewContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.startup.StartupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The wallet screen: the card and assets of the default wallet, and the wallets sheet. */
class WalletFragment : HiltFragmentBase() {
    /**
     * Must be assigned before openWalletsManagement runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var walletRepository: WalletRepository

    var isReadOnly = false

    /** The default wallet's type, read when the wallets sheet opens. */
    var walletType = 0

    val viewModel: WalletViewModel by viewModels()

    /** The activity's startup, which seeds the assets, maybe after this screen first read them. */
    private val startupViewModel: StartupViewModel by activityViewModels()

    val navController: NavController
        get() = findNavController()

    fun analytics() = analytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as ComposeView).setContent {
            (WalletViewContent(this, 0) as (Composer, Int) -> Unit)(currentComposer, 0)
        }
        viewModel.walletLiveData.observe(viewLifecycleOwner) { WalletFragmentCallback(this, 0)(it.isReadOnly) }
        // The mnemonic is handed on once, to the creation screen that shows it.
        viewModel.mnemonicLiveData.observe(viewLifecycleOwner) { mnemonic ->
            mnemonic?.let {
                // Cleared before handing on, so a recreated view does not receive the same
                // mnemonic again; setting null re-enters this observer, which the null check then
                // skips.
                viewModel.mnemonicLiveData.value = null
                WalletFragmentCallback(this, 1)(it)
            }
        }
        viewModel.updateAssets(requireContext(), true)
        // Only a true value reloads; null and false are ignored.
        startupViewModel.eventFlow.asLiveData().observe(viewLifecycleOwner) { ready ->
            if (ready == true) viewModel.updateAssets(requireContext(), true)
        }
    }

    suspend fun openWalletsManagement(container: ViewGroup, dialog: BottomSheetDialog, hasAddress: Boolean) {
        val (wallets, default) = withContext(Dispatchers.IO) {
            walletRepository.getWallets() to walletRepository.getDefaultWallet()
        }
        // No default wallet counts as type 0, which keeps the mnemonic entry hidden.
        walletType = default?.type ?: 0
        val list = container.findViewById<LinearLayout>(R.id.walletsList)
        // Rows are appended to whatever walletsList already holds; setPadding takes pixels.
        wallets.forEach { wallet ->
            list.addView(TextView(container.context).apply {
                text = WalletViewModel.walletName(context, wallet)
                setPadding(48, 32, 48, 32)
                setOnClickListener(WalletChangeClickListener(this@WalletFragment, wallet, dialog))
            })
        }
        container.findViewById<View>(R.id.walletCreate).setOnClickListener(WalletDialogClickListener(dialog, this, 0))
        container.findViewById<View>(R.id.walletRemove).setOnClickListener(WalletDialogClickListener(dialog, this, 1))
        container.findViewById<View>(R.id.walletImport).setOnClickListener(WalletDialogClickListener(dialog, this, 2))
        // Only a mnemonic wallet has a mnemonic to show; an address-only wallet has no keys.
        container.findViewById<View>(R.id.walletMnemonic).apply {
            // Type 2 is also the type for which accountKey derives the key from the stored secret
            // as a mnemonic.
            visibility = if (!hasAddress && walletType == 2) View.VISIBLE else View.GONE
            setOnClickListener(RequestMnemonicClickListener(dialog, this@WalletFragment))
        }
    }
}
