/*
 * Builds one child view per adapter item, so a tag's position is also its child index. Each tap
 * runs toggle, which updates both the selected set and the view's selected state.
 */
package thwy.cust.android.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap selects or unselects a tag (the tag view's
 * selected state); with one selectable tag a tap moves the selection, with more the taps past the
 * limit are ignored. The listener gets the selected positions after each change.
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Insertion-ordered, so the listener gets positions in the order they were picked.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    /**
     * Any value of 0 or below means no limit, since toggle only checks limits above 0.
     */
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the tags with the adapter's, none selected. */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Children are cleared first so positions restart at 0 and match the new items; adding
        // other children would break that match.
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
    }

    /** How many tags may be selected at once; -1 for no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private void toggle(int position) {
        // Set.remove takes an Object, so the int is boxed to an Integer and removed by value, not
        // by index.
        if (selected.remove(position)) {
            getChildAt(position).setSelected(false);
        } else {
            if (maxSelectCount == 1) {
                for (int p : selected) getChildAt(p).setSelected(false);
                selected.clear();
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                // A blocked tap changes nothing and calls no listener.
                return;
            }
            selected.add(position);
            getChildAt(position).setSelected(true);
        }
        // A copy, so the listener cannot change the internal selection.
        if (onSelectListener != null) onSelectListener.onSelected(new LinkedHashSet<>(selected));
    }
}
