/*
 * Hosts the offers list in a ComposeView: the fragment's two view models and its navigation
 * controller are handed to OffersList, which draws inside ComposeDialogs' theme and follows the
 * system dark mode.
 */
package com.ixnefen.sputnik.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.ComposeDialogs
import app.ui2.HiltFragment
import com.ixnefen.sputnik.offers.contacts.ContactsViewModel

/** The offers screen: the offers list with its sheets, in Compose. */
class OffersFragment : HiltFragment() {

    private val offersViewModel: OffersViewModel by viewModels()

    /**
     * Scoped to this fragment like the offers model, so entered contact fields survive
     * configuration changes but are dropped when the screen leaves.
     */
    private val contactsViewModel: ContactsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ComposeDialogs.Content(isSystemInDarkTheme()) {
                    OffersList(Modifier, findNavController(), offersViewModel, contactsViewModel)
                }
            }
        }
}
