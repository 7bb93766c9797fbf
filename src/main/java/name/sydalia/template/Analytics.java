package name.sydalia.template;

import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import kotlin.collections.MapsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010$\n\u0002\b\b\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u001d\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0015\u0010\n\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\u0002\u00a2\u0006\u0004\b\n\u0010\u000bJ-\u0010\u000e\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\u00022\u0016\b\u0002\u0010\r\u001a\u0010\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0002\u0018\u00010\f\u00a2\u0006\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0011\u001a\u00020\u00028\u0002@\u0002X\u0082D\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0010\u00a8\u0006\u0014", d2 = {"Lname/sydalia/template/mq1;", "", "", "name", "Ljava/util/Properties;", "properties", "Lname/sydalia/template/ex0;", "d", "(Ljava/lang/String;Ljava/util/Properties;)V", "pageName", "a", "(Ljava/lang/String;)V", "", "params", "b", "(Ljava/lang/String;Ljava/util/Map;)V", "Ljava/lang/String;", "TAG", "<init>", "()V", "base_release"}, k = 1, mv = {1, 4, 2})
public final class Analytics {
    @NotNull
    public static final Analytics INSTANCE = new Analytics();
    private static final String TAG = "Statistics";

    private Analytics() {
    }

    // 带默认参数的 trackEvent 入口：mask 的第 2 位置位时 params 取空表
    public static void trackEvent$default(Analytics analytics, String pageName, Map map, int mask, Object marker) {
        analytics.trackEvent(pageName, (mask & 2) != 0 ? MapsKt.emptyMap() : map);
    }

    public final void trackPage(@NotNull String pageName) {
        Properties properties = new Properties();
        properties.setProperty("page_name", pageName);
        trackEventProperties("page_view", properties);
    }

    public final void trackEvent(@NotNull String pageName, @Nullable Map<String, String> params) {
        LinkedHashMap eventParams = new LinkedHashMap();
        eventParams.put("page_name", pageName);
        if (params != null) {
            Iterable<String> keys = params.keySet();
            if (keys != null) {
                for (String key : keys) {
                    String value = params.get(key);
                    if (value != null) {
                        eventParams.put(key, value);
                    }
                }
            }
        }
        MobclickAgent.onEventObject(BaseApp.Companion.getContext(), "page_view", MapsKt.toMap(eventParams));
    }

    /** An opened link, and whether the in-app browser showed it. */
    public static void track(@NotNull String url, boolean inApp) {
        Properties properties = new Properties();
        properties.setProperty("url", url);
        properties.setProperty("in_app", String.valueOf(inApp));
        INSTANCE.trackEventProperties("open_url", properties);
    }

    public final void trackEventProperties(@NotNull String name, @NotNull Properties properties) {
        LinkedHashMap eventParams = new LinkedHashMap();
        for (Object key : properties.keySet()) {
            eventParams.put(key.toString(), String.valueOf(properties.get(key)));
        }
        MobclickAgent.onEventObject(BaseApp.Companion.getContext(), name, MapsKt.toMap(eventParams));
    }
}
