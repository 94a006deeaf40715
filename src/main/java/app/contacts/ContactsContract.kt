/*
 * The sheet reads the fields and the submit flag as StateFlows and pushes edits back through the
 * setters. processInput takes no arguments, so it acts on the values already set.
 */
package app.contacts

import kotlinx.coroutines.flow.StateFlow

/**
 * The contacts form as the contacts sheet sees it: the three fields, whether they can be sent, and their setters.
 */
interface ContactsContract {
    val name: StateFlow<String>
    val email: StateFlow<String>
    val phone: StateFlow<String>
    val canSubmit: StateFlow<Boolean>

    fun setName(value: String)

    fun setEmail(value: String)

    fun setPhone(value: String)

    fun processInput()
}
