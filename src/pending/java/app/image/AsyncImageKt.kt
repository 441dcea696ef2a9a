/*
 * Helpers for loading images with Coil inside Compose. They turn a model into a remembered
 * ImageRequest, optionally adding a size resolver chosen from the ContentScale. They also convert
 * layout Constraints into a Coil Size, split one painter-state listener into per-state callbacks,
 * map ContentScale to Coil's Scale and add image semantics. Remembered requests are keyed on
 * context, model and resolver, so they are rebuilt only when one of those changes.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.SizeResolver
import coil.size.Size as CoilSize
import kotlin.math.roundToInt

internal val zeroSize: Constraints = Constraints.fixed(width = 0, height = 0)

/**
 * A single shared resolver that always reports Coil's ORIGINAL size, used when the content scale
 * is None.
 */
private val originalSizeResolver: SizeResolver = SizeResolver(CoilSize.ORIGINAL)

/**
 * A null description adds no semantics at all. mergeDescendants = false leaves child semantics
 * separate.
 */
internal fun Modifier.withContentDescription(description: String?): Modifier =
    if (description == null) this else semantics(mergeDescendants = false) {
        contentDescription = description
        role = Role.Image
    }

/**
 * Returns null when all three callbacks are null, so a caller can skip installing a listener.
 * Empty states are ignored.
 */
internal fun combineListeners(
    onLoading: ((AsyncImagePainter.State) -> Unit)?,
    onSuccess: ((AsyncImagePainter.State) -> Unit)?,
    onError: ((AsyncImagePainter.State) -> Unit)?,
): ((AsyncImagePainter.State) -> Unit)? = when {
    onLoading == null && onSuccess == null && onError == null -> null
    else -> {
        { state: AsyncImagePainter.State ->
            when (state) {
                is AsyncImagePainter.State.Loading -> onLoading?.invoke(state)
                is AsyncImagePainter.State.Success -> onSuccess?.invoke(state)
                is AsyncImagePainter.State.Error -> onError?.invoke(state)
                is AsyncImagePainter.State.Empty -> {
                }
            }
        }
    }
}

@Composable
internal fun rememberImageRequest(model: Any?): ImageRequest {
    // An ImageRequest is returned as-is without remember. Any other model is wrapped and cached
    // until the context or model changes.
    if (model is ImageRequest) return model
    val context = LocalContext.current
    return remember(key1 = context, key2 = model) {
        ImageRequest.Builder(context = context)
            .data(data = model)
            .build()
    }
}

@Composable
internal fun rememberScaledImageRequest(model: Any?, contentScale: ContentScale): ImageRequest {
    // A request that already defines a size resolver is used unchanged, so its size wins over the
    // content scale.
    if (model is ImageRequest && model.defined.sizeResolver != null) {
        return model
    }
    // ContentScale.None keeps the original image size; otherwise the size follows the layout
    val sizeResolver = if (contentScale == ContentScale.None) originalSizeResolver else remember { LayoutSizeResolver() }
    return if (model is ImageRequest) {
        remember(key1 = model, key2 = sizeResolver) {
            // newBuilder copies the caller's request and adds only the size resolver.
            model.newBuilder()
                .size(sizeResolver)
                .build()
        }
    } else {
        val context = LocalContext.current
        remember(key1 = context, key2 = model, key3 = sizeResolver) {
            ImageRequest.Builder(context)
                .data(data = model)
                .size(sizeResolver)
                .build()
        }
    }
}

internal fun ContentScale.toScale(): Scale = when (this) {
    // Crop, FillBounds, FillWidth, FillHeight, None and any custom scale fall through to FILL.
    ContentScale.Fit, ContentScale.Inside -> Scale.FIT
    else -> Scale.FILL
}

internal fun Constraints.toCoilSize(): CoilSize? {
    // Each bounded axis becomes a pixel dimension, for example maxWidth 300 with unbounded height
    // gives Size(Pixels(300), Undefined).
    if (isZero) return null
    val widthDim = if (hasBoundedWidth) Dimension.Pixels(px = maxWidth) else Dimension.Undefined
    val heightDim = if (hasBoundedHeight) Dimension.Pixels(px = maxHeight) else Dimension.Undefined
    return CoilSize(width = widthDim, height = heightDim)
}

/**
 * Clamps into the constraint range, so a width of 500 with min 0 and max 300 becomes 300.
 */
internal fun Constraints.coerceWidth(width: Float): Float = width.coerceIn(
    minimumValue = minWidth.toFloat(),
    maximumValue = maxWidth.toFloat(),
)

internal fun Constraints.coerceHeight(height: Float): Float = height.coerceIn(
    minimumValue = minHeight.toFloat(),
    maximumValue = maxHeight.toFloat(),
)

/**
 * roundToInt rounds half up, so 10.5 becomes 11, and it throws for NaN.
 */
internal fun Size.toIntSize(): IntSize = IntSize(width = width.roundToInt(), height = height.roundToInt())

/**
 * The 0.5 threshold matches toIntSize rounding: a side of 0.4 would round to 0 pixels, so a 0.4 ×
 * 100 size is not positive.
 */
internal fun Size.isPositive(): Boolean = width >= 0.5f && height >= 0.5f
