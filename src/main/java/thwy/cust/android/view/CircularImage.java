/*
 * Clips its image to a circle by overriding the outline that ShapedImageView draws through.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * An ImageView drawn inside the largest circle that fits it (head pictures).
 */
public class CircularImage extends ShapedImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void makeShape(Path path, int width, int height) {
        // A centered circle sized to the smaller side: a 200x100 view gets center (100, 50) and
        // radius 50, which cuts off the sides.
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
    }
}
