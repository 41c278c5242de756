/*
 * Drives a verify code button from CountDownTimer callbacks. It remembers the button's text at
 * construction so that text can be restored when the count ends.
 */
package thwy.cust.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on the verify code button: while it runs the button is disabled and shows the
 * seconds left, at the end it gets its text back and is enabled again.
 */
public class VerifyCodeTimer extends CountDownTimer {
    private final TextView button;
    private final CharSequence text;

    public VerifyCodeTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Adding 500 rounds to the nearest second: 59,600 ms left shows 60, not 59.
        button.setText((millisUntilFinished + 500) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
