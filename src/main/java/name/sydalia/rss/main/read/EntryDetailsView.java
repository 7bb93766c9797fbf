package name.sydalia.rss.main.read;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;

import name.sydalia.rss.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import name.sydalia.template.CommonUtils;
import name.sydalia.template.FontHelper;
import kotlin.text.StringsKt;

public final class EntryDetailsView extends WebView {
    private final String TEXT_HTML;
    private final String HTML_IMG_REGEX;
    private final String BODY_START;
    private final String BODY_END;
    private final String TITLE_START;
    private final String TITLE_MIDDLE;
    private final String TITLE_END;
    private final String SUBTITLE_START;
    private final String SUBTITLE_END;
    @NonNull
    private final String UTF8;
    @NonNull
    private final String FILE_SCHEME;
    private final String TEXT_COLOR;
    private final String BACKGROUND_COLOR;
    private final String QUOTE_LEFT_COLOR;
    private final String QUOTE_BACKGROUND_COLOR;
    private final String SUBTITLE_COLOR;
    private final String SUBTITLE_BORDER_COLOR;
    private final String CSS;

    /**
     * Resolves a colour resource against the current theme and formats it as a hex string for the
     * CSS; it needs getContext(), so it only works after super() has run.
     */
    private String resourceColorToHex(int resourceInt) {
        int color = ContextCompat.getColor(getContext(), resourceInt);
        return FontHelper.INSTANCE.colorToHex(color);
    }

    /**
     * Public so the anonymous WebViewClient in the constructor can test and strip this prefix.
     */
    @NonNull
    public final String getFILE_SCHEME() {
        return this.FILE_SCHEME;
    }

    @NonNull
    public final String getUTF8() {
        return this.UTF8;
    }

    /**
     * Null clears the view by loading an empty document; otherwise the page is CSS head, then
     * <body dir="auto">, the fragment and </body>, so the body direction follows its text, for
     * example right-to-left for Arabic.
     */
    public final void setEntry(@Nullable String html) {
        String content;
        if (html == null) {
            this.loadDataWithBaseURL("", "", this.TEXT_HTML, this.UTF8, null);
        } else {
            content = new StringBuilder(this.CSS).append(this.BODY_START).append(html).append(this.BODY_END).toString();
            this.loadDataWithBaseURL("", content, this.TEXT_HTML, this.UTF8, null);
        }
    }

    public EntryDetailsView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TEXT_HTML = "text/html";

        HTML_IMG_REGEX = "(?i)<[/]?[ ]?img(.|\n)*?>";
        BODY_START = "<body dir=\"auto\">";
        BODY_END = "</body>";
        TITLE_START = "<h1><a href='";
        TITLE_MIDDLE = "'>";
        TITLE_END = "</a></h1>";
        SUBTITLE_START = "<p class='subtitle'>";
        SUBTITLE_END = "</p>";
        UTF8 = "UTF-8";

        FILE_SCHEME = "file://";
        // These colour strings are concatenated into CSS below, so they must be assigned before
        // it.
        TEXT_COLOR = resourceColorToHex(R.color.text_color);
        BACKGROUND_COLOR = "#00000000";
        QUOTE_LEFT_COLOR = resourceColorToHex(R.color.dividerColor);
        QUOTE_BACKGROUND_COLOR = resourceColorToHex(R.color.dividerColorED);

        SUBTITLE_COLOR = resourceColorToHex(R.color.dividerColorED);
        SUBTITLE_BORDER_COLOR = resourceColorToHex(R.color.dividerColorED);
        // max-width 100% on every element plus break-word keeps images and long words within the
        // screen, and the device-width viewport pairs with the wide-viewport setting turned off
        // below so the page lays out at the view's width.
        CSS = "<head><style type='text/css'> body {max-width: 100%; margin: 0.3cm; font-family: sans-serif-light; color: "
                + TEXT_COLOR + "; line-height: 150%} * {max-width: 100%; word-break: break-word}"
                + "h1, h2 {font-weight: normal; line-height: 130%} h1 {font-size: 170%; margin-bottom: 0.1em} "
                + "h2 {font-size: 140%} a {color: #0099CC}"
                + "h1 a {color: inherit; text-decoration: none}"
                + "img {height: auto} "
                + "pre {white-space: pre-wrap; direction: ltr;} "
                + "blockquote {border-left: thick solid "
                + QUOTE_LEFT_COLOR
                + "; background-color:"
                + QUOTE_BACKGROUND_COLOR
                + "; margin: 0.5em 0 0.5em 0em; padding: 0.5em} "
                + "p {margin: 0.8em 0 0.8em 0} "
                + "p.subtitle {color: "
                + SUBTITLE_COLOR
                + "; border-top:1px solid " + SUBTITLE_BORDER_COLOR
                + "; border-bottom:1px solid " + SUBTITLE_BORDER_COLOR
                + "; padding-top:2px;"
                + " padding-bottom:2px; font-weight:800 } "
                + "ul, ol {margin: 0 0 0.8em 0.6em; padding: 0 0 0 1em} "
                + "ul li, ol li {margin: 0 0 0.8em 0; padding: 0} </style><meta name='viewport' content='width=device-width'/></head>";
        this.setHorizontalScrollBarEnabled(false);
        WebSettings settings = this.getSettings();
        settings.setUseWideViewPort(false);

        // Every load bypasses the HTTP cache and goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Lets some insecure content, such as http images, load inside an https context.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        settings.setAllowFileAccess(true);

        settings.setJavaScriptEnabled(true);

        // Transparent so the host layout's background shows through; the CSS sets no body
        // background.
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                try {
                    if (StringsKt.startsWith(url, EntryDetailsView.this.getFILE_SCHEME(), false)) {
                        File imageFile = new File(StringsKt.replace(url, EntryDetailsView.this.getFILE_SCHEME(), "", false));
                        // getUriForFile throws IllegalArgumentException for a file outside the
                        // provider's configured paths; that case and a missing viewer app are both
                        // caught and shown as a short toast.
                        Uri imageUri = FileProvider.getUriForFile(context, CommonUtils.INSTANCE.getPackageName() + ".fileprovider", imageFile);
                        Intent viewImageIntent = new Intent(Intent.ACTION_VIEW);
                        viewImageIntent.setDataAndType(imageUri, "image/jpeg");
                        // Without this grant the receiving app could not read the content URI.
                        viewImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(viewImageIntent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(browserIntent);
                    }
                } catch (ActivityNotFoundException | IllegalArgumentException e) {
                    Toast.makeText(context, "打开异常", Toast.LENGTH_SHORT).show();
                }

                return true;
            }
        });
    }


    /**
     * Empties the memoised lookups but keeps the map; does nothing if no lookup has been made yet.
     */
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * The map is created lazily on first use. A hit returns the stored view; a miss searches the
     * hierarchy and stores the result, but a null result is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private HashMap viewCache;


    /**
     * Bit 2 of mask substitutes null for attrs and bit 4 substitutes 0 for defStyleAttr; the
     * marker is ignored. Example: mask 6 yields (context, null, 0).
     */
    public EntryDetailsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Mask 4 keeps the given attrs and defaults defStyleAttr to 0.
     */
    public EntryDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Mask 6 defaults both attrs and defStyleAttr.
     */
    public EntryDetailsView(@NonNull Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
