package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs [content] in the body of a merged composable lambda class, with the [composer] and [changed] flags it was given. */
@Suppress("UNCHECKED_CAST")
fun composeBody(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** A top app bar with [title] and [navigationIcon], for the Java composable bodies (the Kotlin one has a mangled name). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) {
    TopAppBar(title = title, navigationIcon = navigationIcon)
}
