/*
 * A callback that receives a single integer position.
 */
package shop.ui;

public interface PositionListener {
    void onPosition(int position);
}
