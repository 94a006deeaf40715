/*
 * Supplies composable content for Compose screens through one dispatcher object. The content comes
 * in several kinds: button labels, a startup screen, skeleton placeholders drawn with shimmer(),
 * and a Modifier factory that paints a moving gradient. A caller builds ComposableLambdas with an
 * id and calls it with the receiver or parameter, the Composer and the changed flags, and invoke
 * forwards these to the selected companion lambda. The lambdas read stringResource and
 * MaterialTheme, so they must run inside an active composition. The file-level Suppress is what
 * allows the ComposableLambda type from the runtime's internal package to be referenced below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnefen.simplecryptowallet.R
import app.ui2.shimmer

/**
 * Function object that picks one of the lambdas below by id. Ids 0, 1 and 3 to 12 are mapped one to one,
 * and any other id, negative ones included, falls through to contactsBuyButtonContent.
 */
class ComposableLambdas(val id: Int) : (Any?, Any?, Any?) -> Any? {

	// Dispatches to the composable lambda selected by [id]; each one receives
	// its receiver, the Composer and the changed flags.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(
		arg1: Any?,
		arg2: Any?,
		arg3: Any?,
	): Any? {
		// The entries differ in receiver and return type (PaddingValues, RowScope, ColumnScope,
		// Modifier), so the chosen one is held as Any and the call shape is settled after the
		// when; for example, id 12 yields the Modifier factory.
		val content: Any = when (id) {
			0 -> appliedButtonContent
			1 -> cancelButtonContent
			3 -> startupContent
			4 -> sendButtonContent
			5 -> applyButtonContent
			6 -> assetCellShimmerContent
			7 -> walletInfoCardShimmerContent
			8 -> bidBuyButtonContent
			9 -> offerShimmerContent
			10 -> readOnlyCreateButtonContent
			11 -> readOnlyCancelButtonContent
			12 -> shimmerBackgroundFactory
			else -> contactsBuyButtonContent
		}
		// A Unit-returning composable lambda is a ComposableLambda, which a cast to a function type
		// takes for a two-argument one (ClassCastException), so it is called as a ComposableLambda.
		if (content is ComposableLambda) return content.invoke(arg1, arg2 as Composer, arg3 as Int)
		// Any other entry is called through the generic three-argument function type with the
		// arguments exactly as received; a value that is not such a function fails this cast with
		// ClassCastException.
		return (content as (Any?, Any?, Any?) -> Any?).invoke(
			arg1, arg2, arg3
		)
	}

	/**
	 * The lambdas are companion vals, so each is built once and shared by every ComposableLambdas
	 * instance; invoke only chooses among them.
	 */
	companion object {

		/**
		 * Takes the padding supplied by the caller (typically a scaffold's content padding) so
		 * that nothing is drawn under the bars it reserves.
		 */
		private val startupContent: @Composable (PaddingValues) -> Unit =
			{ arg1: PaddingValues ->
				Column(
					modifier = Modifier
						.fillMaxSize()
						.padding(
							paddingValues = arg1
						),
					horizontalAlignment = Alignment.CenterHorizontally,
					verticalArrangement = Arrangement.Center
				) {
					// This spacer and the one after the slogan split all free height equally,
					// which centres the title and slogan in the space above the version line.
					// Because they consume that height, Arrangement.Center has nothing left to
					// distribute.
					Spacer(
						modifier = Modifier
							.weight(
								weight = 1F
							)
					)
					Text(
						text = stringResource(
							id = R.string.app_name
						),
						color = MaterialTheme
							.colorScheme
							.primary,
						style = MaterialTheme
							.typography
							.headlineLarge
					)
					Spacer(
						modifier = Modifier
							.height(
								height = 8.dp
							)
					)
					Text(
						text = stringResource(
							id = R.string.app_slogan
						),
						color = MaterialTheme
							.colorScheme
							.primary,
						style = MaterialTheme
							.typography
							.bodyMedium
					)
					Spacer(
						modifier = Modifier
							.weight(
								weight = 1F
							)
					)
					// The literal is passed as a format argument into the app_version string, so
					// the displayed version changes only when this literal is edited.
					Text(
						text = stringResource(
							R.string.app_version,
							"1.9.1"
						),
						color = MaterialTheme
							.colorScheme
							.primary,
						style = MaterialTheme
							.typography
							.bodyMedium
					)
					// Keeps 8dp between the version text and the bottom padding edge.
					Spacer(
						modifier = Modifier
							.height(
								height = 8.dp
							)
					)
				}
			}

		/**
		 * Renders the same string in the same style as contactsBuyButtonContent, but the two are
		 * separate lambdas, so editing one leaves the other unchanged.
		 */
		private val bidBuyButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.bid_button_buy
					),
					style = MaterialTheme
						.typography
						.labelLarge
				)
			}

		/**
		 * Skeleton for a wallet card: four bars of decreasing width, then a row of two pill
		 * placeholders. The bars' fractions are taken of the width inside the 16dp padding; on a
		 * 360dp parent that is 328dp, so the 0.6 bar is about 197dp wide.
		 */
		private val walletInfoCardShimmerContent: @Composable ColumnScope.() -> Unit =
			{
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.padding(
							all = 16.dp
						),
					horizontalAlignment = Alignment.Start,
					verticalArrangement = Arrangement.spacedBy(
						space = 8.dp
					)
				) {
					// clip comes before shimmer() in the chain, so whatever the later modifier
					// draws is confined to the rounded shape. Swapping the two would leave the
					// corners square.
					Box(
						modifier = Modifier
							.fillMaxWidth(
								fraction = 0.6F
							)
							.height(
								height = 24.dp
							)
							.clip(
								shape = RoundedCornerShape(
									size = 4.dp
								)
							)
							.shimmer()
					)
					Box(
						modifier = Modifier
							.fillMaxWidth(
								fraction = 0.4F
							)
							.height(
								height = 16.dp
							)
							.clip(
								shape = RoundedCornerShape(
									size = 4.dp
								)
							)
							.shimmer()
					)
					// spacedBy also applies around this spacer, so the 16dp and 28dp bars end up 8
					// + 8 + 8 = 24dp apart.
					Spacer(
						modifier = Modifier
							.height(
								height = 8.dp
							)
					)
					Box(
						modifier = Modifier
							.fillMaxWidth(
								fraction = 0.5F
							)
							.height(
								height = 28.dp
							)
							.clip(
								shape = RoundedCornerShape(
									size = 4.dp
								)
							)
							.shimmer()
					)
					Box(
						modifier = Modifier
							.fillMaxWidth(
								fraction = 0.3F
							)
							.height(
								height = 16.dp
							)
							.clip(
								shape = RoundedCornerShape(
									size = 4.dp
								)
							)
							.shimmer()
					)
					// Together with the spacedBy gaps on both sides, this gives 8 + 16 + 8 = 32dp
					// before the button row.
					Spacer(
						modifier = Modifier
							.height(
								height = 16.dp
							)
					)
					// Both boxes carry weight 1 and take all the width, so SpaceBetween has no
					// effect. On a 328dp row each box is (328 - 16) / 2 = 156dp.
					Row(
						modifier = Modifier
							.fillMaxWidth(),
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.SpaceBetween
					) {
						// A 50 percent corner on a 40dp-high box gives a 20dp radius, which turns
						// the box into a pill.
						Box(
							modifier = Modifier
								.weight(
									weight = 1F
								)
								.height(
									height = 40.dp
								)
								.clip(
									shape = RoundedCornerShape(
										percent = 50
									)
								)
								.shimmer()
						)
						Spacer(
							modifier = Modifier
								.width(
									width = 16.dp
								)
						)
						Box(
							modifier = Modifier
								.weight(
									weight = 1F
								)
								.height(
									height = 40.dp
								)
								.clip(
									shape = RoundedCornerShape(
										percent = 50
									)
								)
								.shimmer()
						)
					}
				}
			}

		/**
		 * Skeleton for an asset row: a round avatar, a flexible pair of text bars, and a
		 * fixed-width pair aligned to the end. CircleShape on the non-square bars gives them fully
		 * rounded ends.
		 */
		private val assetCellShimmerContent: @Composable ColumnScope.() -> Unit =
			{
				Row(
					modifier = Modifier
						.padding(
							all = 8.dp
						)
						.fillMaxWidth(),
					verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.Start
				) {
					Box(
						modifier = Modifier
							.size(
								size = 40.dp
							)
							.clip(
								shape = CircleShape
							)
							.shimmer()
					)
					// The weighted column takes whatever the avatar and the 80dp-wide end column
					// leave. On a 360dp parent that is 344 - 40 - 80 = 224dp, minus the 8dp start
					// padding, so the 0.7 bar is about 151dp.
					Column(
						modifier = Modifier
							.padding(
								start = 8.dp
							)
							.weight(
								weight = 1F
							),
						horizontalAlignment = Alignment.Start,
						verticalArrangement = Arrangement.spacedBy(
							space = 4.dp
						)
					) {
						Box(
							modifier = Modifier
								.fillMaxWidth(
									fraction = 0.7F
								)
								.height(
									height = 20.dp
								)
								.clip(
									shape = CircleShape
								)
								.shimmer()
						)
						Box(
							modifier = Modifier
								.fillMaxWidth(
									fraction = 0.4F
								)
								.height(
									height = 16.dp
								)
								.clip(
									shape = CircleShape
								)
								.shimmer()
						)
					}
					// Without a weight this column wraps to its widest child, the 80dp bar, and
					// End alignment pushes the 60dp bar to the right edge.
					Column(
						horizontalAlignment = Alignment.End,
						verticalArrangement = Arrangement.spacedBy(
							space = 4.dp
						)
					) {
						Box(
							modifier = Modifier
								.width(
									width = 80.dp
								)
								.height(
									height = 20.dp
								)
								.clip(
									shape = CircleShape
								)
								.shimmer()
						)
						Box(
							modifier = Modifier
								.width(
									width = 60.dp
								)
								.height(
									height = 16.dp
								)
								.clip(
									shape = CircleShape
								)
								.shimmer()
						)
					}
				}
			}

		/**
		 * No style is passed, so this Text and the next use the ambient LocalTextStyle, unlike the
		 * labelLarge labels.
		 */
		private val readOnlyCreateButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.offer_booking_wallet_read_only_create
					)
				)
			}

		private val readOnlyCancelButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.offer_booking_wallet_read_only_cancel
					)
				)
			}

		/**
		 * Builds a Modifier with a diagonal gradient background. Each call site gets its own
		 * remembered infinite transition, so it must be called from composition. The offset runs
		 * from 0 to 1000 pixels in 1200ms and then restarts at 0. At 500, for example, the
		 * gradient runs from the corner to (500, 500), and beyond that point the end colour
		 * applies. The lighter 0.2-alpha middle stop forms the moving band. Reading the animated
		 * value here makes the calling scope recompose as the value changes.
		 */
		private val shimmerBackgroundFactory: @Composable Modifier.() -> Modifier =
			{
				val shimmerColors = listOf(
					MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6F),
					MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2F),
					MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6F)
				)
				val shimmerAnimation = rememberInfiniteTransition(label = "ShimmerTransition")
				val shimmerTranslateAnimation by shimmerAnimation.animateFloat(
					initialValue = 0F,
					targetValue = 1000F,
					animationSpec = infiniteRepeatable(
						animation = tween(
							durationMillis = 1200,
							easing = FastOutSlowInEasing,
						),
						repeatMode = RepeatMode.Restart
					),
					label = "ShimmerTranslateAnimation"
				)
				this.background(
					brush = Brush.linearGradient(
						colors = shimmerColors,
						start = Offset.Zero,
						end = Offset(
							shimmerTranslateAnimation,
							shimmerTranslateAnimation
						)
					)
				)
			}

		private val sendButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.transfer_button_send
					)
				)
			}

		private val applyButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.assets_apply_button
					)
				)
			}

		/**
		 * Emits two Rows straight into the caller's ColumnScope: a header with left and right text
		 * bars, and a strip of small square placeholders.
		 */
		private val offerShimmerContent: @Composable ColumnScope.() -> Unit =
			{
				Row(
					modifier = Modifier
						.padding(
							all = 12.dp
						)
						.fillMaxWidth(),
					verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.Start
				) {
					// This weighted column receives the width that remains after the 12dp spacer
					// and the unweighted right column have been measured.
					Column(
						modifier = Modifier
							.weight(
								weight = 1F
							),
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.Start
					) {
						Box(
							modifier = Modifier
								.height(
									height = 20.dp
								)
								.fillMaxWidth(
									fraction = 0.6F
								)
								.clip(
									shape = RoundedCornerShape(
										size = 4.dp
									)
								)
								.shimmer()
						)
						Spacer(
							modifier = Modifier
								.height(
									height = 6.dp
								)
						)
						Box(
							modifier = Modifier
								.height(
									height = 16.dp
								)
								.fillMaxWidth(
									fraction = 0.4F
								)
								.clip(
									shape = RoundedCornerShape(
										size = 4.dp
									)
								)
								.shimmer()
						)
					}
					Spacer(
						modifier = Modifier
							.width(
								width = 12.dp
							)
					)
					// Having no weight, this column is measured first, so its 0.5 and 0.7
					// fractions are taken of the row width still free at that point.
					Column(
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.End
					) {
						// align(End) places the shorter 0.5 bar flush with the 0.7 bar's right
						// edge.
						Box(
							modifier = Modifier
								.height(
									height = 16.dp
								)
								.fillMaxWidth(
									fraction = 0.5F
								)
								.align(
									alignment = Alignment.End
								)
								.clip(
									shape = RoundedCornerShape(
										size = 4.dp
									)
								)
								.shimmer()
						)
						Spacer(
							modifier = Modifier
								.height(
									height = 6.dp
								)
						)
						Box(
							modifier = Modifier
								.height(
									height = 14.dp
								)
								.fillMaxWidth(
									fraction = 0.7F
								)
								.align(
									alignment = Alignment.End
								)
								.clip(
									shape = RoundedCornerShape(
										size = 4.dp
									)
								)
								.shimmer()
						)
					}
				}
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(
							start = 12.dp,
							top = 0.dp,
							end = 12.dp,
							bottom = 12.dp
						),
					horizontalArrangement = Arrangement.spacedBy(
						space = 4.dp
					),
					verticalAlignment = Alignment.Top
				) {
					// Three 20dp squares with 4dp gaps take up 3 × 20 + 2 × 4 = 68dp. The row's
					// top padding is 0 because the header row above already ends with 12dp of
					// padding.
					repeat(3) {
						Box(
							modifier = Modifier
								.size(
									size = 20.dp
								)
								.clip(
									shape = RoundedCornerShape(
										size = 4.dp
									)
								)
								.shimmer()
						)
					}
				}
			}

		/**
		 * This label and cancelButtonContent use the labelLarge style.
		 */
		private val appliedButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.offer_booking_button_applied
					),
					style = MaterialTheme
						.typography
						.labelLarge
				)
			}

		private val cancelButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.offer_booking_button_cancel
					),
					style = MaterialTheme
						.typography
						.labelLarge
				)
			}

		/**
		 * This is the fallback for ids the when does not list. It shows the same bid_button_buy
		 * text as bidBuyButtonContent.
		 */
		private val contactsBuyButtonContent: @Composable RowScope.() -> Unit =
			{
				Text(
					text = stringResource(
						id = R.string.bid_button_buy
					),
					style = MaterialTheme
						.typography
						.labelLarge
				)
			}

	}

}
