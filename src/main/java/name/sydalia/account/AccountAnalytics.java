package name.sydalia.account;

import java.util.Properties;

import name.sydalia.template.Analytics;
import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Metadata;
import androidx.annotation.NonNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\f\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0015\u0010\t\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u0015\u0010\u000b\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\u000b\u0010\nJ\u0015\u0010\f\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\f\u0010\nJ\u001d\u0010\u000f\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u00022\u0006\u0010\u000e\u001a\u00020\u0007\u00a2\u0006\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0013"}, d2 = {"Lname/sydalia/account/m;", "", "", "isPayUser", "Lname/sydalia/template/ex0;", "e", "(Z)V", "", "type", "a", "(Ljava/lang/String;)V", "d", "c", "success", "msg", "b", "(ZLjava/lang/String;)V", "<init>", "()V", "account_release"}, k = 1, mv = {1, 4, 2})
public final class AccountAnalytics {

    @NonNull
    public static final AccountAnalytics INSTANCE = new AccountAnalytics();

    private AccountAnalytics() {
    }

    public final void trackAccountInfo(@NonNull String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Properties properties = new Properties();
        properties.setProperty("type", type);
        Analytics.INSTANCE.trackEventProperties("account_info", properties);
    }

    public final void trackPayActivity(boolean success, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Properties properties = new Properties();
        properties.setProperty("isSuccess", String.valueOf(success));
        properties.setProperty("msg", msg);
        Analytics.INSTANCE.trackEventProperties("pay_activite", properties);
    }

    public final void trackPayActive(@NonNull String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Properties properties = new Properties();
        properties.setProperty("type", type);
        Analytics.INSTANCE.trackEventProperties("pay_active", properties);
    }

    public final void trackPayBuy(@NonNull String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Properties properties = new Properties();
        properties.setProperty("type", type);
        Analytics.INSTANCE.trackEventProperties("pay_buy", properties);
    }

    public final void trackPayActivityShow(boolean isPayUser) {
        Properties properties = new Properties();
        properties.setProperty("isPayUser", String.valueOf(isPayUser));
        Analytics.INSTANCE.trackEventProperties("pay_activity_show", properties);
    }
}
