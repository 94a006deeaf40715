/*
 * Shows a wallet's transfers screen. onCreateView inflates the layout, checks each required child
 * view in turn and builds the binding, failing with the id of the first missing view.
 * onViewCreated logs an entry event and subscribes seven view-model LiveData streams to observers
 * that share this fragment and differ only by an index. It then sets loading to true and starts
 * three coroutines in the view model's scope that load transfers, monthly prices and the asset
 * description for the wallet id from the navigation arguments. The binding exists only between
 * onCreateView and onDestroyView, which clears it.
 */
package com.ixnefen.sputnik.transfers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.github.mikephil.charting.charts.LineChart
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.simplecryptowallet.databinding.FragmentTransfersBinding
import com.ixnefen.sputnik.widgets.CryptoWalletShimmer
import com.ixnefen.sputnik.widgets.CryptoWalletTextTitle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallet.transfers.BaseFragment
import wallet.transfers.ExceptionHandler
import wallet.transfers.FunctionObserver
import wallet.transfers.TransfersAdapter
import wallet.transfers.TransfersFragmentArgs
import wallet.transfers.TransfersViewModel
import wallet.transfers.ViewModelObserverCallback

class TransfersFragment : BaseFragment() {

    /**
     * Nullable so onDestroyView can drop it; code that runs after the view is destroyed sees null
     * here.
     */
    var binding: FragmentTransfersBinding? = null

    /**
     * Created through viewModels(), so it is scoped to this fragment and survives configuration
     * changes; coroutines launched in its scope can outlive the current view.
     */
    val viewModel: TransfersViewModel by viewModels()

    /**
     * Supplies walletId and needs the fragment's arguments to match TransfersFragmentArgs.
     */
    private val navArgs: TransfersFragmentArgs by navArgs()

    var tracker: TransfersAdapter? = null

    /**
     * Each lookup is nested inside the previous one's success, and missingId is set before every
     * lookup. On the first null, control falls out of all the ifs to the throw with that id. For
     * example, if fiatBalance is absent, missingId already holds R.id.fiatBalance, so the message
     * names that resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_transfers, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cryptoBalance
        val cryptoBalance = ViewBindings.findChildViewById<TextView>(root, R.id.cryptoBalance)
        if (cryptoBalance != null) {
            missingId = R.id.cryptoDescription
            val cryptoDescription = ViewBindings.findChildViewById<TextView>(root, R.id.cryptoDescription)
            if (cryptoDescription != null) {
                missingId = R.id.currencyIcon
                val currencyIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.currencyIcon)
                if (currencyIcon != null) {
                    missingId = R.id.currencyTitle
                    val currencyTitle = ViewBindings.findChildViewById<TextView>(root, R.id.currencyTitle)
                    if (currencyTitle != null) {
                        missingId = R.id.fiatBalance
                        val fiatBalance = ViewBindings.findChildViewById<TextView>(root, R.id.fiatBalance)
                        if (fiatBalance != null) {
                            missingId = R.id.listContainer
                            val listContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.listContainer)
                            if (listContainer != null) {
                                missingId = R.id.noTransfersFound
                                val noTransfersFound =
                                    ViewBindings.findChildViewById<LinearLayout>(root, R.id.noTransfersFound)
                                if (noTransfersFound != null) {
                                    missingId = R.id.priceChangeChart
                                    val priceChangeChart =
                                        ViewBindings.findChildViewById<LineChart>(root, R.id.priceChangeChart)
                                    if (priceChangeChart != null) {
                                        missingId = R.id.shimmer
                                        val shimmer =
                                            ViewBindings.findChildViewById<CryptoWalletShimmer>(root, R.id.shimmer)
                                        if (shimmer != null) {
                                            missingId = R.id.summary
                                            // summary and transfersTitle are only checked for
                                            // presence, because the binding constructor takes no
                                            // argument for either.
                                            if (ViewBindings.findChildViewById<CardView>(root, R.id.summary) != null) {
                                                missingId = R.id.transfersList
                                                val transfersList =
                                                    ViewBindings.findChildViewById<RecyclerView>(root, R.id.transfersList)
                                                if (transfersList != null) {
                                                    missingId = R.id.transfersTitle
                                                    if (ViewBindings.findChildViewById<CryptoWalletTextTitle>(
                                                            root,
                                                            R.id.transfersTitle
                                                        ) != null
                                                    ) {
                                                        // Assumes the layout's root is a ConstraintLayout;
                                                        // any other root type throws ClassCastException.
                                                        val layout = root as ConstraintLayout
                                                        binding = FragmentTransfersBinding(
                                                            layout, cryptoBalance, cryptoDescription,
                                                            currencyIcon, currencyTitle, fiatBalance, listContainer,
                                                            noTransfersFound, priceChangeChart, shimmer,
                                                            transfersList
                                                        )
                                                        return layout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view hierarchy, because the fragment instance can live on
        // after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics().logEvent(null, "transfers_enter")

        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again on recreation instead of stacking up. Each callback gets the
        // fragment and its own index from 0 to 6, one for each stream.
        viewModel.error.observe(viewLifecycleOwner, FunctionObserver(ViewModelObserverCallback(this, 0), 0))

        viewModel.chosenPointReadOnly.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewModelObserverCallback(this, 1), 0)
        )

        viewModel.ticker.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewModelObserverCallback(this, 2), 0)
        )

        viewModel.balanceReadOnly.observe(
            viewLifecycleOwner,
            FunctionObserver(ViewModelObserverCallback(this, 3), 0)
        )

        viewModel.transfers.observe(viewLifecycleOwner, FunctionObserver(ViewModelObserverCallback(this, 4), 0))

        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(ViewModelObserverCallback(this, 5), 0))

        viewModel.description.observe(viewLifecycleOwner, FunctionObserver(ViewModelObserverCallback(this, 6), 0))

        val id = navArgs.walletId
        val appCtx = requireContext().applicationContext

        // Set before any load is launched, so observers see loading as true before results arrive;
        // postValue delivers the value on the main thread later.
        viewModel.loading.postValue(true)

        // retrieveTransfers receives the launched coroutine's own scope and the application
        // context. Failures in this coroutine go to the ExceptionHandler passed as its context
        // element.
        viewModel.viewModelScope.launch(ExceptionHandler(CoroutineExceptionHandler, 0)) {
            viewModel.retrieveTransfers(this, appCtx, id)
        }

        // Uses the application context rather than the fragment, so the IO work holds no reference
        // to the screen after the view goes away.
        val ctx = requireContext().applicationContext
        // Runs on the IO dispatcher alongside the transfers load and the description load, with no
        // ordering among the three.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.monthPrices(id, ctx)
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.assetDescription(id)
        }
    }
}
