/*
 * Stand-in for the pay SDKs (Alipay, WeChat Pay: billing services, not rebuilt): every payment
 * answers unpaid. Only a test's own call to answerPaidForTest makes it answer paid.
 */
package paysdk;

import android.app.Activity;

public final class PaySdk {
    private static boolean answerPaid;

    private PaySdk() {
    }

    /** Pays the order through the given channel ("alipay" or "wepay"); true only when it was paid. */
    public static boolean pay(Activity activity, String channel, String order) {
        // Channel and order are ignored.
        return answerPaid;
    }

    /** For tests only: makes the following payments answer paid (or unpaid again). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
