/*
 * Paints soft shadows on a canvas. drawArcShadow fills a pie-shaped region with a radial gradient,
 * and drawEdgeShadow fills a strip with a vertical linear gradient. setShadowColor derives three
 * alpha levels of one color that both draws share. Both draws change the rect they are given, and
 * the static stop and color arrays are rewritten by every instance before each gradient is built.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

/**
 * Draws arc and edge shadows with radial and linear gradients.
 */
public class ShadowDrawer {

    /**
     * The second and third stops are overwritten on each arc draw from the shadow radius.
     */
    private static final float[] RADIAL_STOPS = {0f, 0f, 0.5f, 1f};
    private static final int[] RADIAL_COLORS = new int[4];
    private static final float[] LINEAR_STOPS = {0f, 0.5f, 1f};
    private static final int[] LINEAR_COLORS = new int[3];

    private final Path arcPath = new Path();
    private final Paint clipPaint;
    private final Paint shadowPaint;
    private final Paint radialPaint;
    private final Paint linearPaint;

    private int centerColor;
    private int middleColor;
    private int edgeColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    /**
     * shadowPaint must exist before setShadowColor runs, because it sets that paint's color.
     */
    public ShadowDrawer(@ColorInt int shadowColor) {
        this.clipPaint = new Paint();
        this.shadowPaint = new Paint();
        setShadowColor(shadowColor);
        clipPaint.setColor(Color.TRANSPARENT);
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    public void drawArcShadow(
            @NonNull Canvas canvas,
            @NonNull Matrix concatenateMatrix,
            @NonNull RectF arcRectF,
            int shadowRadius,
            float startAngle, float sweepAngle) {

        final boolean negativeRotation = sweepAngle < 0;

        Path arcPath = this.arcPath;
        // A negative sweep skips the wedge path, clipping and inset, and ramps the color from edge
        // at stop0 up to center at the rim.
        if (negativeRotation) {
            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = edgeColor;
            RADIAL_COLORS[2] = middleColor;
            RADIAL_COLORS[3] = centerColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(arcRectF.centerX(), arcRectF.centerY());
            arcPath.arcTo(arcRectF, startAngle, sweepAngle);
            arcPath.close();
            // Grows the caller's rect by shadowRadius on every side, so the gradient reaches
            // beyond the arc.
            arcRectF.inset(-shadowRadius, -shadowRadius);
            RADIAL_COLORS[0] = Color.TRANSPARENT;
            RADIAL_COLORS[1] = centerColor;
            RADIAL_COLORS[2] = middleColor;
            RADIAL_COLORS[3] = edgeColor;
        }

        float radius = arcRectF.width() / 2f;
        // A zero or negative width draws nothing; in the positive case the rect has already been
        // grown by then.
        if (radius <= 0f) {
            return;
        }

        // A 100-wide rect with shadowRadius 10 grows to 120 wide, giving radius 60, stop0 about
        // 0.833 and the middle stop about 0.917, so the ramp starts where the original arc ended.
        float stop0 = 1 - ((float) (shadowRadius) / radius);
        RADIAL_STOPS[1] = stop0;
        RADIAL_STOPS[2] = stop0 + ((1f - stop0) / 2f);

        RadialGradient radialGradient = new RadialGradient(
                arcRectF.centerX(), arcRectF.centerY(),
                radius,
                RADIAL_COLORS,
                RADIAL_STOPS,
                Shader.TileMode.CLAMP);
        radialPaint.setShader(radialGradient);

        // save and restore keep the matrix, scale and clip from reaching the caller's canvas.
        canvas.save();
        {
            canvas.concat(concatenateMatrix);
            canvas.scale(1, arcRectF.height() / arcRectF.width());
            if (!negativeRotation) {
                // Excludes the original wedge, so only the ring outside the arc gets painted.
                canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
                canvas.drawPath(arcPath, clipPaint);
            }
            canvas.drawArc(arcRectF, startAngle, sweepAngle, true, radialPaint);
        }
        canvas.restore();
    }

    public void drawEdgeShadow(
            @NonNull Canvas canvas,
            @NonNull Matrix concatenateMatrix,
            @NonNull RectF edgeRectF,
            int shadowRadius) {
        // The net effect moves the top up by shadowRadius and keeps the bottom: top 0, bottom 20
        // and radius 8 become top -8, bottom 20.
        edgeRectF.bottom += shadowRadius;
        edgeRectF.offset(0, -shadowRadius);

        // Transparent at the top, fading to the strongest alpha at the bottom.
        LINEAR_COLORS[0] = edgeColor;
        LINEAR_COLORS[1] = middleColor;
        LINEAR_COLORS[2] = centerColor;

        LinearGradient linearGradient = new LinearGradient(
                edgeRectF.left, edgeRectF.top, edgeRectF.left, edgeRectF.bottom,
                LINEAR_COLORS,
                LINEAR_STOPS,
                Shader.TileMode.CLAMP);
        linearPaint.setShader(linearGradient);

        canvas.save();
        {
            canvas.concat(concatenateMatrix);
            canvas.drawRect(edgeRectF, linearPaint);
        }
        canvas.restore();
    }

    @NonNull
    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setShadowColor(@ColorInt int shadowColor) {
        // For black, this gives center 0x44000000, middle 0x14000000 and a fully transparent edge.
        centerColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        middleColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        edgeColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(centerColor);
    }

}
