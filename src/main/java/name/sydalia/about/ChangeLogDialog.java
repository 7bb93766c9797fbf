/*
 * Shows a dialog whose WebView renders the bundled "changeLog.html" asset after filling its
 * placeholders. Instances come from newInstance, which stores an accent colour and an HTML content
 * string as fragment arguments. onCreateDialog inflates the layout, builds the AlertDialog, reads
 * the asset, and swaps in a fixed white body style, two link colours derived from the accent and
 * the content string. Any failure while loading or filling the template shows a short error page
 * in the same WebView, so the dialog still opens.
 */
package name.sydalia.about;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Dialog which shows a simple WebView with the pre-loaded "changeLog.html" asset
 */
public class ChangeLogDialog extends DialogFragment {
    /**
     * Drops the first two hex digits, the alpha pair, and returns six digits without a leading
     * '#', e.g. 0xFF3366CC gives "ff3366cc" and then "3366cc".
     */
    private String toHexColor(int color){
        return Integer.toHexString(color).substring(2);
    }

    /**
     * onCreateDialog reads both values back through requireArguments, so a dialog built without
     * this factory ends up on the error page.
     */
    public static ChangeLogDialog newInstance(int accentColor,String content) {
        ChangeLogDialog f = new ChangeLogDialog();
        Bundle args = new Bundle();
        args.putInt("accentColor",accentColor);
        args.putString("content",content);
        f.setArguments(args);
        return f;
    }

    /**
     * Scales only the HSV value channel, e.g. a value of 0.5 becomes 0.55 when lighter or 0.45
     * when darker. HSVToColor with no alpha argument returns a fully opaque colour.
     */
    private int adjustBrightness(int color, boolean lighter) {
        // convert to hsv
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // make it lighter or darker
        hsv[2] = hsv[2] * (lighter ? 1.1f : 0.9f);
        return Color.HSVToColor(hsv);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View licenseView;
        // An inflation failure is rethrown as IllegalStateException, so it is not caught by the
        // later Throwable handler.
        try {
            licenseView = LayoutInflater.from(requireContext())
                              .inflate(R.layout.license_view, null);
        } catch (
                    InflateException e) {
            throw new IllegalStateException(
                                               "This device does not support Web Views.");
        }

        // A positive button with a null listener just closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                            .setTitle("开源许可")
                            .setView(licenseView)
                            .setPositiveButton(
                                  "知道了", null)
                            .create();

        WebView webView = (WebView) licenseView.findViewById(R.id.licence);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        try {
            StringBuilder licenseContent = new StringBuilder();
            InputStream fileInputStream = requireContext().getAssets().open("changeLog.html");
            BufferedReader bReader = new BufferedReader(
                                                               new InputStreamReader(fileInputStream, "UTF-8"));
            // readLine strips line terminators, so the template lines are joined with no separator
            // between them.
            for (String data = null; (data = bReader.readLine()) != null;) {
                licenseContent.append(data);
            }
            bReader.close();
            int color = requireArguments().getInt("accentColor");
            String licensesStr = requireArguments().getString("content");

            // The start colour is the accent made 10% brighter in value, and the end colour is the
            // accent unchanged.
            String startColor = toHexColor(adjustBrightness(color,true));
            String endColor = toHexColor(color);

            webView
                .loadDataWithBaseURL(
                    null,
                    licenseContent
                        .toString()
                        .replace("{style-placeholder}", "body { background-color: #ffffff; color: #000; }")
                        .replace("{link-color}", startColor)
                        .replace("{licenses-placeholder}", licensesStr)
                        .replace("{link-color-active}", endColor),
                    "text/html",
                    "UTF-8",
                    null);
        } catch (Throwable e) {
            // Catching Throwable also covers a missing asset, missing arguments and a null content
            // string, because String.replace throws on a null replacement.
            webView.loadData(
                "<h1>Unable to load</h1><p>" + e.getLocalizedMessage() + "</p>", "text/html", "UTF-8");
        }

        return alertDialog;
    }
}
