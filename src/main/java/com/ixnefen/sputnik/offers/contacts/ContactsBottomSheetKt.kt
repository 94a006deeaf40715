/*
 * Shows the contact form in a modal bottom sheet. The name, email, phone and submit-ready values
 * of the contacts view model are collected as Compose state and handed, with both view models, to
 * ContactsSheetContent. Every change to a field runs validation again and shows the sheet.
 * Dismissing the sheet is reported to the offers view model.
 */
@file:JvmName("ContactsBottomSheetKt")

package com.ixnefen.sputnik.offers.contacts

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.contacts.ContactsContract
import offersui.OffersContract

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactsBottomSheet(
    modifier: Modifier,
    contactsViewModel: ContactsContract,
    offersViewModel: OffersContract,
) {
    val name = contactsViewModel.name.collectAsState(initial = "")
    val email = contactsViewModel.email.collectAsState(initial = "")
    val phone = contactsViewModel.phone.collectAsState(initial = "")
    val isReady = contactsViewModel.canSubmit.collectAsState(initial = false)
    val context = LocalContext.current

    val sheetState = rememberModalBottomSheetState()
    // Revalidate the input and show the sheet whenever a field changes
    LaunchedEffect(name.value, email.value, phone.value) {
        contactsViewModel.processInput()
        // The effect also runs once on first composition, so the sheet opens as soon as it enters
        // the screen; show() suspends until the sheet is shown.
        sheetState.show()
    }

    // This composable keeps no open flag of its own; dismissal goes to the offers view model.
    ModalBottomSheet(
        onDismissRequest = { offersViewModel.hideContactsBottomSheet() },
        sheetState = sheetState
    ) {
        ContactsSheetContent(
            modifier, contactsViewModel, offersViewModel,
            context, email, phone, name, isReady
        )
    }
}
