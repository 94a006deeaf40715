/*
 * Launches HostActivity under Robolectric and checks the wallet screen in two ways: Compose
 * semantics queries for the card and the asset list, and View lookups for the wallets bottom
 * sheet, its confirmation dialog and the mnemonic screen. start writes the wallets through the
 * repository before launch. waitFor advances the paused main looper and then waits for Compose to
 * go idle, and shows turns a missing Compose hierarchy into false. The compose rule is empty
 * because ActivityScenario starts the activity and the rule only finds and acts on nodes.
 * nodeBalance asks the local node for a balance over JSON-RPC, to compare with what the card
 * shows.
 */
package com.ixnefen.sputnik.wallet

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.WalletRepository
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import com.ixnefen.sputnik.database.WalletDatabase
import com.ixnefen.sputnik.host.HostActivity
import java.math.BigDecimal
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wallet screen, its wallets sheet and the asset list, started as the launcher starts the app. Needs stubs/start-servers.sh. */
@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val component
        get() = ApplicationProvider.getApplicationContext<WalletApplication>().generatedComponent() as ApplicationComponent

    private val repository
        get() = component.walletRepositoryProvider.get() as WalletRepository

    private val database
        get() = component.walletDatabase.get() as WalletDatabase

    // ganache's deterministic accounts 9 and 7; no test spends from them
    private val first = "0x1df62f291b2e969fb0849d99d9ce41e2f137006e"
    private val second = "0x28a8746e75304c0780e011bed21c72cd78cd535e"

    // The first wallet given becomes the default one; each shows ETH (asset 1).
    private fun start(vararg aliases: String) {
        runBlocking(Dispatchers.IO) {
            // Pairs aliases with first and second (zip drops any third alias) and saves them in
            // reverse, so the first alias is saved last. For example, start("Savings", "Travel")
            // saves Travel at second, then Savings at first, which leaves Savings as the default.
            aliases.zip(listOf(first, second)).reversed().forEach { (alias, address) ->
                repository.setDefaultWallet(Wallet(alias, 0, address, address, 0, listOf(1L)))
            }
        }
        ActivityScenario.launch(HostActivity::class.java)
        // Returns once the card shows the default wallet's alias.
        waitFor { shows(aliases[0]) }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Reaching 30 s does not throw: the loop just ends, and the asserts that follow report the
        // failure.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            // idleFor advances the paused looper's clock by 50 ms, so delayed posts run too, not
            // only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Then waits for Compose to settle, so a query right after this sees the latest
        // composition.
        compose.waitForIdle()
    }

    // false too while no screen of Compose shows (the creation screen)
    private fun shows(text: String) = runCatching { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

    private fun openWalletsSheet(): BottomSheetDialog {
        // the card's third button, after send and receive
        compose.onAllNodes(hasClickAction())[2].performClick()
        // Polls until the newest dialog is a BottomSheetDialog whose walletsList has rows; any
        // other dialog counts as not yet open.
        waitFor { ((ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.findViewById<LinearLayout>(R.id.walletsList)?.childCount ?: 0) > 0 }
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    private fun nodeBalance(address: String): BigDecimal {
        val connection = URL("http://127.0.0.1:18545/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.write("""{"jsonrpc":"2.0","id":1,"method":"eth_getBalance","params":["$address","latest"]}""".toByteArray())
        // Expects a lower-case hex result; an error reply leaves no match and throws on !!.
        val hex = Regex("\"result\":\"0x([0-9a-f]+)\"").find(connection.inputStream.reader().readText())!!.groupValues[1]
        // Wei to ETH: dividing by a power of ten always terminates, so BigDecimal.divide cannot
        // throw here; a result of 0x3e8 gives 1000 / 10^18 = 1E-15 ETH.
        return BigInteger(hex, 16).toBigDecimal().divide(BigDecimal.TEN.pow(18))
    }

    @Test
    fun aFreshInstallShowsEthereumOnEveryStartAndItsMnemonicWithoutStoringAnotherWallet() {
        // The host has no device id of its own; a device always has one.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<WalletApplication>().contentResolver, Settings.Secure.ANDROID_ID, "device-fresh")
        // use closes the scenario when the block ends, so the launch below is a second start, not
        // a return to this one.
        ActivityScenario.launch(HostActivity::class.java).use { scenario ->
            waitFor { shows("Wallet 1") && shows("Ethereum") }
            compose.onNodeWithText("Ethereum").assertExists()
            // the sheet names the wallet as the card does; Show mnemonic shows its words and stores nothing
            val sheet = openWalletsSheet()
            assertEquals("Wallet 1", (sheet.findViewById<LinearLayout>(R.id.walletsList)!!.getChildAt(0) as TextView).text)
            sheet.findViewById<View>(R.id.walletMnemonic)!!.performClick()
            // The mnemonic the screen must show is read from the stored default wallet.
            val words = runBlocking(Dispatchers.IO) { repository.getDefaultWallet()!!.mnemonic }
            var shown: String? = null
            // onActivity runs on the main thread; the creationMnemonic view is absent, which gives
            // null, until the mnemonic screen appears.
            waitFor { scenario.onActivity { shown = it.findViewById<TextView>(R.id.creationMnemonic)?.text?.toString() }; shown == words }
            assertEquals(words, shown)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor { shows("Wallet 1") }
            // Still one wallet, so showing the mnemonic added none.
            assertEquals(1, runBlocking(Dispatchers.IO) { repository.getWallets().size })
        }
        // a second start
        ActivityScenario.launch(HostActivity::class.java).use {
            // The second start must show Ethereum again.
            waitFor { shows("Ethereum") }
            compose.onNodeWithText("Ethereum").assertExists()
        }
    }

    @Test
    fun showsTheDefaultWalletWithItsBalanceOnTheNode() {
        start("Savings")
        // %.6f follows the default locale, which may use a decimal comma, so commas become dots; a
        // balance of 1000 ETH gives "1000.000000 ETH".
        val balance = "%.6f ETH".format(nodeBalance(first).toDouble()).replace(",", ".")
        waitFor { shows(balance) }
        compose.onNodeWithText("Savings").assertExists()
        compose.onNodeWithText(balance).assertExists()
    }

    @Test
    fun changingTheWalletInTheSheetChangesTheCard() {
        start("Savings", "Travel")
        val rows = openWalletsSheet().findViewById<LinearLayout>(R.id.walletsList)!!
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "Travel" }.performClick()
        waitFor { shows("Travel") }
        compose.onNodeWithText("Travel").assertExists()
        // Savings must be gone from every Compose node, not just from the card.
        assertEquals(false, shows("Savings"))
    }

    @Test
    fun removingAWalletRemovesIt() {
        start("Savings", "Travel")
        // With Savings as the default, the remove button acts on it; the asserts below expect
        // Travel to remain.
        openWalletsSheet().findViewById<TextView>(R.id.walletRemove)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        // a slow database: the removal waits for a write that takes a second
        val writing = CountDownLatch(1)
        // The latch ensures the transaction has begun before the confirmation is clicked, so the
        // removal has to wait out the full second behind it; without the latch, the click could
        // land before the write starts.
        thread { database.runInTransaction { writing.countDown(); Thread.sleep(1_000) } }
        writing.await()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polled because the removal ends only after that write, within the 30 s limit.
        waitFor { runBlocking(Dispatchers.IO) { repository.getWallets().size == 1 } }
        assertEquals(listOf("Travel"), runBlocking(Dispatchers.IO) { repository.getWallets().map { it.alias } })
        // Removing the default makes the remaining wallet the default.
        assertEquals("Travel", runBlocking(Dispatchers.IO) { repository.getDefaultWallet()?.alias })
        // the rebuilt screen shows the wallet that is now the default
        waitFor { shows("Travel") && shows("Ethereum") }
        compose.onNodeWithText("Travel").assertExists()
        compose.onNodeWithText("Ethereum").assertExists()
    }

    @Test
    fun theAssetListsAppliedSelectionIsWhatTheWalletScreenLists() {
        start("Savings")
        waitFor { shows("Ethereum") }
        assertEquals(false, shows("Tether"))
        // the add button closes the asset list
        compose.onAllNodes(hasClickAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        waitFor { shows("Tether") && shows("Apply") }
        // the search, typed key by key, narrows the list; cleared, it lists all again
        val search = compose.onNode(hasSetTextAction())
        "teth".forEach { search.performTextInput(it.toString()) }
        // shows("teth") holds only when the field's whole text is teth, since the match is exact.
        waitFor { shows("teth") && !shows("Ethereum") }
        compose.onNodeWithText("Tether").assertExists()
        assertEquals(false, shows("Ethereum"))
        search.performTextClearance()
        waitFor { shows("Ethereum") }
        // Each click toggles a selection, Tether on and Ethereum off, and Apply stores the result.
        compose.onNodeWithText("Tether").performClick()
        compose.onNodeWithText("Ethereum").performClick()
        compose.onNodeWithText("Apply").performClick()
        waitFor { shows("Tether") && !shows("Ethereum") }
        compose.onNodeWithText("Tether").assertExists()
        assertEquals(false, shows("Ethereum"))
        // Only Tether's id, 2, is left in the default wallet's stored asset list.
        assertEquals(listOf(2L), runBlocking(Dispatchers.IO) { repository.getDefaultWallet()?.assetIds })
    }
}
