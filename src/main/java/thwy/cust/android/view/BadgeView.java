/*
 * Builds a rounded red label in code and attaches it to any view. setTargetView makes sure the
 * badge sits in a FrameLayout together with its target, and the badge's own layout params pin it
 * to that frame's top end corner. setBadgeCount then sets its text and visibility.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small red count over the top right corner of a target view.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and scaled by density; a 16dp height with an 8dp corner radius
        // makes a one-digit badge a circle and a longer text a pill.
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setMinWidth((int) (16 * density));
        setHeight((int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        // These gravity params only take effect inside a FrameLayout, which is why setTargetView
        // always places the badge in one.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    /** Shows the count, "99+" above 99; hidden at 0. */
    public void setBadgeCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        // Zero or any negative count hides the badge, though the text is still set.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * Puts the badge into the target's FrameLayout parent; a target with another parent is first
     * wrapped in a FrameLayout that takes its place and layout params.
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its old one before being added
        // again.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // Index and params are read before the removal so the wrapper takes the target's exact
        // slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout box = new FrameLayout(getContext());
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge is drawn on top of it.
        box.addView(this);
        parent.addView(box, index, params);
    }
}
