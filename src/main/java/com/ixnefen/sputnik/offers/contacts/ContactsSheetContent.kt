/*
 * Draws the contact form of the offers sheet. Three single-line fields show the given name, email
 * and phone states and pass every keystroke to the contacts model's setters, so typed text appears
 * only once those states change. The buy button is enabled by isReady. When pressed, it reads the
 * offer selected in the offers model and runs SubmitAction on the IO dispatcher with the entered
 * values and that offer's id.
 */
package com.ixnefen.sputnik.offers.contacts

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.contacts.ContactsContract
import app.ui.SubmitAction
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.offers.OffersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import offersui.OffersContract

/** The contacts form: name, email and phone; the buy button logs in with them (SubmitAction) once they are valid. */
@Composable
fun ContactsSheetContent(
    modifier: Modifier,
    contactsViewModel: ContactsContract,
    offersViewModel: OffersContract,
    context: Context,
    email: State<String>,
    phone: State<String>,
    name: State<String>,
    isReady: State<Boolean>,
) {
    // Tied to this composable, so a submit that is still running is cancelled if the form leaves
    // composition.
    val scope = rememberCoroutineScope()
    val primary = MaterialTheme.colorScheme.primary
    Column(modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Controlled field: its text is always name.value, so if setName does not update that
        // state, the typed character is not shown.
        OutlinedTextField(
            value = name.value,
            onValueChange = { contactsViewModel.setName(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.contacts_name_hint), color = primary) },
            leadingIcon = { Icon(Icons.Default.Person, "\u0418\u043c\u044f", tint = primary) },
            singleLine = true,
        )
        // The Email keyboard type is only a keyboard hint; the form leaves whether the address is
        // acceptable to isReady.
        OutlinedTextField(
            value = email.value,
            onValueChange = { contactsViewModel.setEmail(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.contacts_email_hint), color = primary) },
            leadingIcon = { Icon(Icons.Default.Email, "Email", tint = primary) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
        )
        OutlinedTextField(
            value = phone.value,
            onValueChange = { contactsViewModel.setPhone(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.contacts_phone_hint), color = primary) },
            leadingIcon = { Icon(Icons.Default.Phone, "\u0422\u0435\u043b\u0435\u0444\u043e\u043d", tint = primary) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
        )
        Button(
            onClick = {
                val offer = offersViewModel.selectedOffer.value
                scope.launch(Dispatchers.IO) {
                    // The name, email and phone states are read when the coroutine runs on the IO
                    // dispatcher, not when the button was pressed.
                    SubmitAction(context, offersViewModel as OffersViewModel, name.value, email.value, phone.value,
                        arrayListOf(offer?.offerId))()
                }
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = isReady.value,
        ) {
            Text(stringResource(R.string.bid_button_buy), style = MaterialTheme.typography.labelLarge)
        }
    }
}
