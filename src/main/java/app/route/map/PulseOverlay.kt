/*
 * Draws a pulsing ring at one map location using two markers whose icons are redrawn on every
 * animation frame. start records the map and schedules two ticks 700 ms apart. Each tick launches
 * an endlessly repeating animator that grows the ring from 16dp to 22dp over 1500 ms, so the two
 * pulses run out of step. stop cancels the ticks and animators and clears the map, but it leaves
 * the markers on screen. clear also removes the markers, and dispose clears everything and makes
 * any later start call throw.
 */
package app.route.map

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.LinearInterpolator
import app.common.dpToPxInt
import app.common.getColorCompat
import app.dialog2.ChoiceMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import app.rx.RxActions
import java.util.concurrent.TimeUnit

internal class PulseOverlay(private val context: Context) : ChoiceMarker, Disposable {

    /**
     * Both radii are in pixels, and every frame's icon geometry is derived from this pair.
     */
    private val minRadius: Int = context.dpToPxInt(16)
    private val maxRadius: Int = context.dpToPxInt(22)
    private val durationMs = 1500L
    private val delayMs = 700L
    private val animators = ArrayList<ValueAnimator>()
    private val markers = ArrayList<Marker>()
    private var map: GoogleMap? = null
    /**
     * Starts as an already-disposed placeholder, so the field is never null before start assigns
     * the real subscription.
     */
    private var disposable: Disposable = Disposable.disposed()
    /**
     * While true, repeated start calls return early until stop resets it.
     */
    private var started: Boolean = false
    private var disposed: Boolean = false

    override fun isDisposed(): Boolean = disposed

    fun start(latLong: LatLng, map: GoogleMap) {
        if (isDisposed()) {
            // Disposal is final, so the overlay cannot be restarted after dispose.
            throw IllegalArgumentException("Already disposed")
        }
        if (started) {
            return
        }
        this.map = map
        // interval emits 0 at 700 ms and 1 at 1400 ms, and take(2) ends it there. The second pulse
        // therefore trails the first by just under half of the 1500 ms cycle.
        disposable = RxActions.applySchedulers(Observable.interval(delayMs, TimeUnit.MILLISECONDS).take(2))
            .subscribe(object : Consumer<Long> {
                override fun accept(value: Long) {
                    startAnimator(latLong, value.toInt())
                }
            }, IgnoreErrorConsumer)
        started = true
    }

    fun stop() {
        if (started) {
            try {
                disposable.dispose()
                for (animator in animators) {
                    animator.cancel()
                }
                animators.clear()
            } catch (ignore: Throwable) {
                // Stopping is best effort
            }
        }
        // The map is cleared even when the overlay was never started. Animators are cancelled
        // before this point, so their update listeners no longer need it.
        map = null
        started = false
    }

    fun clear() {
        stop()
        // Markers are removed only here; stop alone leaves the last drawn frame visible.
        markers.forEach { it.remove() }
        markers.clear()
    }

    override fun dispose() {
        clear()
        disposed = true
    }

    /**
     *
     * Starts an animator generating images for the [Marker]
     *
     * @param latLong The latitude and longitude of the [Marker]
     * @param index The zero based index of this animator
     */
    private fun startAnimator(latLong: LatLng, index: Int) {
        ValueAnimator
            .ofInt(minRadius, maxRadius).apply {
                // Repeats until stop cancels it; nothing else ends the animation.
                repeatCount = ValueAnimator.INFINITE
                duration = durationMs
                setEvaluator(IntEvaluator())
                interpolator = LinearInterpolator()
                addUpdateListener { onAnimationUpdate(latLong, index, it) }
            }.also {
                it.start()
                // Adds at the tick index so that the animator's position in the list matches the
                // marker index it drives.
                animators.add(index, it)
            }
    }

    private fun onAnimationUpdate(latLong: LatLng, index: Int, valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Int

        // Alpha is based on the animator spot in the animation
        val alpha = 255 * (1f - (animatedValue.toFloat() / maxRadius))
        addMarker(requireNotNull(map), latLong, index, minRadius, animatedValue, alpha.toInt())
    }

    private fun addMarker(map: GoogleMap, latLong: LatLng, index: Int, ogRadius: Int, radius: Int, alpha: Int) {
        val icon = createPulseIcon(context, ogRadius, radius, alpha)
        // The first frame of each animator adds its marker, and later frames reuse that marker by
        // index. If addMarker returns null, nothing is stored, so the next frame tries to add it
        // again.
        if (markers.size > index) {
            markers[index].let {
                it.setIcon(icon)
                it.setPosition(latLong)
            }
        } else {
            val marker = map.addMarker(MarkerOptions().position(latLong).icon(icon).anchor(0.5f, 0.5f))
            if (marker != null) {
                markers += marker
            }
        }
    }

    private fun createPulseIcon(context: Context, ogRadius: Int, radius: Int, alpha: Int): BitmapDescriptor {
        // Example in pixels: radius 22 and ogRadius 16 give a stroke of 12 centred on the radius,
        // so it spans 16 to 28. The bitmap is 56 wide, with its centre at 28, so the outer edge
        // just touches the border. At radius 16 the width is 0 and the stroke becomes a hairline.
        val widthRadius = (radius - ogRadius)
        val bitmapDimen = (radius + widthRadius) * 2
        val bitmap = Bitmap.createBitmap(
            bitmapDimen,
            bitmapDimen,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = context.getColorCompat(R.color.segment_visit_case)
            it.strokeWidth = (widthRadius * 2).toFloat()
            it.style = Paint.Style.STROKE
            it.alpha = alpha
            val offset = (widthRadius + radius).toFloat()
            canvas.drawCircle(offset, offset, radius.toFloat(), it)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Passing an error consumer means tick errors are dropped here instead of reaching RxJava's
     * global error handler.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            // Errors are ignored
        }
    }
}
