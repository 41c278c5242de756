/*
 * Clips the image drawing to a Path rebuilt on every draw from the view's current size. Subclasses
 * change the shape only by overriding makeShape, which always receives an empty path.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn inside a shape: a rectangle with 4dp round corners here, other shapes in
 * subclasses.
 */
public class ShapedImageView extends AppCompatImageView {
    private final Path shape = new Path();

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the outline for a view of this size into path. */
    protected void makeShape(Path path, int width, int height) {
        // 4dp at density 2 gives an 8px corner radius.
        float radius = 4 * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first so a shape from an earlier size doesn't add to the new one.
        shape.reset();
        makeShape(shape, getWidth(), getHeight());
        int save = canvas.save();
        canvas.clipPath(shape);
        super.onDraw(canvas);
        // Restoring the saved count removes the clip, so anything drawn after this is not clipped.
        canvas.restoreToCount(save);
    }
}
