/*
 * Answers layout questions about the device from the one Context it holds: a coarse screen-size
 * class from the dp configuration, half the screen width in pixels, dimension and boolean
 * resources, and SDK-level checks. Instances come only from create, and every method reads the
 * current resources on each call, so results follow configuration changes such as rotation.
 */
package name.sydalia.template;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class DeviceScreen {

    private DeviceScreen(Context context) {
        this.context = context;
    }

    public static DeviceScreen create(Context context) {
        return new DeviceScreen(context);
    }

    private Context context;

    /**
     * 判断app的 targetSdk<14
     */
    public boolean isOldTargetSdk() {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Returns 5 for large, 4 for normal, and 3 or 2 for small, judged partly on the current width
     * rather than the smallest one, so rotation can change it: a 411x891 dp phone gives 3 upright,
     * while in landscape its width of 891 exceeds 600 and gives 5.
     */
    public int getScreenSizeType() {

        Configuration configuration = this.context.getResources()
                .getConfiguration();

        int minWidthDp = configuration.screenWidthDp;
        int screenHeight = configuration.screenHeightDp;
        boolean large = configuration.smallestScreenWidthDp > 600 ;
        large = large || ((minWidthDp > 600) || ((minWidthDp > 960 && screenHeight > 720)));
        large = large || ((minWidthDp > 720 && screenHeight > 960));
        if (large) {
            return 5;
        } else {
            boolean normal;
            normal = (minWidthDp >= 500);
            normal = normal || ((minWidthDp > 640 && screenHeight > 480));
            normal = normal || (minWidthDp > 480 && screenHeight > 640);
            if (normal) {
                return 4;
            } else {
                return minWidthDp >= 360 ? 3 : 2;
            }
        }
    }

    public int getHalfScreenWidth() {
        // Integer division rounds down, so 1081 px gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public int getDimensionSize() {
        return context.getResources().getDimensionPixelSize(r.f.k);
    }



    public int getConstrainedWidth() {
        int constrainedWidth;
        TypedArray a = context.obtainStyledAttributes(null, r.n.a, r.c.f, 0);
        constrainedWidth = a.getLayoutDimension(r.n.o, 0);
        Resources res = context.getResources();
        // Outside large layouts the width is capped by a dimension resource; a negative attribute
        // value such as MATCH_PARENT (-1) stays unchanged under the min.
        if (!isLargeLayout()) {
            int w = res.getDimensionPixelSize(r.f.j);
            constrainedWidth = Math.min(constrainedWidth, w);
        }
        a.recycle();
        return constrainedWidth;
    }

    public boolean isLargeLayout() {
        return context.getResources().getBoolean(r.d.a);
    }

    /**
     * 是否应该显示顶部的overflow菜单
     */
    public boolean shouldShowOverflowMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }
}
