package net.melvirio.maya.controller.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * This class paints a view with the current moon phase
 */
public class MoonPhaseView extends View {
    /**
     * One Paint is shared by every shape, so each shape sets its own style and colour before
     * drawing.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The value -1 means no phase is set: onDraw then draws only the grey disc, and so does any
     * value below -1.
     */
    public double moonPhaseAngle = -1;

    public MoonPhaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setStrokeWidth(3);
    }

    /**
     * Paints the current moon phase.
     *
     * @param canvas The canvas to draw upon
     */
    @Override
    public final void onDraw(Canvas canvas) {
        int centreX = getMeasuredWidth() / 2;
        int centreY = getMeasuredHeight() / 2;

        // Radius is 90% of half the smaller side. For example, a 200x100 view gives centre (100,
        // 50) and radius 45.
        float radius = (float) ((centreX > centreY ? centreY : centreX) * 0.9);

        // Background moon has soft grey colour
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(centreX, centreY, radius, paint);

        // Only draw foreground if moon phase angle is set
        if (moonPhaseAngle > -1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);

            double sinTR = Math.sin(Math.toRadians(moonPhaseAngle));

            // Dark half: the right half if the sine is negative, else the left half
            RectF rect = new RectF((int) (centreX - radius), (int) (centreY - radius), (int) (centreX + radius), (int) (centreY + radius));
            // With useCenter false, a filled half-circle arc still closes along the chord through
            // the centre, so it gives a half disc.
            canvas.drawArc(rect, sinTR < 0.0 ? 270 : 90, 180, false, paint);

            // Ellipse whose half-width follows the cosine of the phase angle
            int cosTR = (int) (Math.cos(Math.toRadians(moonPhaseAngle)) * (double) radius);

            // Negative cosine: ellipse in background colour, else in shadow colour
            if (cosTR < 0) {
                paint.setColor(Color.GRAY);
                // The colour already records the sign, so the half-width is made positive to keep
                // the rectangle's left edge below its right edge.
                cosTR = -cosTR;
            } else {
                paint.setColor(Color.DKGRAY);
            }
            RectF rect2 = new RectF(centreX - cosTR, (int) (centreY - radius), centreX + cosTR, (int) (centreY + radius));
            canvas.drawOval(rect2, paint);
        }
    }

    /**
     * Overwrites the measured height and width for this view with the sizes of the measure specs.
     * Keep in mind that it can lead to strange view behaviour, since it ignores the view parent
     *
     * @param widthMeasureSpec  Measured view width
     * @param heightMeasureSpec Measured view height
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Spec sizes are taken whatever the mode. An unspecified size of 0 gives a zero radius, so
        // nothing is drawn.
        this.setMeasuredDimension(parentWidth, parentHeight);
    }
}
