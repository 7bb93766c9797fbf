/*
 * Builds and shows an AppCompat AlertDialog whose window content is replaced by a transparent
 * container layout, then fills that layout from settings held in the nested Builder. A Builder is
 * configured through chainable methods or plain setters, and create wraps it in a
 * CustomAlertDialog. Calling show then runs a fixed sequence: create the AlertDialog, show it,
 * install and size the window content, look up the views, and bind the builder's values to them.
 * The dialog reads the builder only while show runs, so the two share state by reference. Up to
 * four buttons go through one binding helper, whose click handler runs the listener and then
 * dismisses unless keepOpen was called during that click.
 */
package name.sydalia.template;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * 自定义Dialog
 */
public final class CustomAlertDialog {

    /**
     * Taken from the builder when create runs; a later Builder.setContext does not reach an
     * already created dialog.
     */
    @NonNull
    private final Context mContext;

    /**
     * Read only inside show (through bindContent), so builder changes made before show take effect
     * and later ones do not, until show is called again.
     */
    @NonNull
    private final Builder builder;

    //------------------------------------------------------------------------------------
    //对话框控件
    private AlertDialog mAlertDialog;
    /**
     * The dialog window whose content setupWindow replaced; findViews searches it, so it stays
     * null until show has run setupWindow.
     */
    private Window mAlertDialogWindow;
    private TextView mTitleView;
    private TextView mTitleDescView;
    private TextView mTitleMoreButton;
    private TextView mMessageView;
    private View messageLine;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private TextView mHelpButton;
    /**
     * The positive, negative and help buttons are looked up inside this layout, while the title
     * "more" button is looked up in the whole window.
     */
    private RelativeLayout mButtonLayout;
    private LinearLayout mContentView;
    private ViewGroup mMessageContentRoot;
    /** Set by a button's listener to keep the dialog open after that one click. */
    private boolean keepOpen;

    /**
     * Only stores the context and builder; no views exist until show runs.
     */
    public CustomAlertDialog(@NonNull Context mContext, @NonNull Builder builder) {
        this.mContext = mContext;
        this.builder = builder;
        init();
    }

    private void init() {

    }

    /**
     * Goes through DialogHelper with the context rather than calling dismiss on mAlertDialog
     * directly, mirroring how show displays it.
     */
    public final void dismiss() {
        DialogHelper.INSTANCE.dismissSafely(mContext, mAlertDialog);
    }

    /** Called from a button's listener: that click leaves the dialog open, whatever autoDismiss says. */
    public final void keepOpen() {
        keepOpen = true;
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    @NonNull
    public final Context getContext() {
        return mContext;
    }

    /**
     * 弹窗设置者
     *
     * @return 弹窗设置者
     */
    @NonNull
    public final Builder getBuilder() {
        return builder;
    }

    /**
     * 判断檢查内容是否勾选
     *
     * @return true Checked
     */
    public final boolean isCheckTipChecked() {
        // Reports the checkbox's current state, not the builder's initial isCheck. A null or empty
        // tip returns false before cbCheckTip is touched; otherwise show must already have run,
        // because findViews sets cbCheckTip.
        return builder.getCheckTip() != null && builder.getCheckTip().length() > 0 && cbCheckTip.isChecked();
    }

    /**
     * Each call builds a fresh AlertDialog and looks up new views. setupWindow must come before
     * findViews because findViews searches the window content that setupWindow installs, and
     * bindContent needs the fields that findViews fills.
     */
    public final void show() {
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        final Window dialogWindow = mAlertDialog.getWindow();
        if (dialogWindow != null) {
            // Set before the showSafely call, so the animation style is already on the window when
            // it first appears.
            dialogWindow.setWindowAnimations(R.style.AlertDialogAnim);
        }
        // The window is configured only after this call, so the content installed by setupWindow
        // replaces whatever the dialog set up when it was shown.
        DialogHelper.INSTANCE.showSafely(mContext, mAlertDialog);
        setupWindow();
        findViews();
        bindContent();
    }

    private void bindContent() {
        // Views are only ever switched to VISIBLE here, so an empty title or tip keeps whatever
        // visibility the layout declares.
        if (!TextUtils.isEmpty(builder.getTitle())) {
            mTitleView.setText(builder.getTitle());
            mTitleView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.getTitleTip())) {
            mTitleDescView.setText(builder.getTitleTip());
            mTitleDescView.setVisibility(View.VISIBLE);
        }

        // The text is set even when it is empty; the view is then hidden just below, so a null or
        // empty message takes no space.
        mMessageView.setText(builder.getMessage());
        // Lets ClickableSpan links inside a styled CharSequence message respond to taps.
        mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        if (TextUtils.isEmpty(builder.getMessage())) {
            mMessageView.setVisibility(View.GONE);
        }
        if (builder.isMessageLine()) {
            messageLine.setVisibility(View.VISIBLE);
        }
        // A size of -1 and a color of 0 mean the layout's own size and color are kept.
        // setTextSize(float) interprets the size in sp.
        if (builder.getTextSize() != -1) {
            mMessageView.setTextSize(builder.getTextSize());
        }
        if (builder.getTextColor() != 0) {
            mMessageView.setTextColor(builder.getTextColor());
        }
        // Applied to the AlertDialog, not to the window: cancelable covers the back key and
        // canceledOnTouchOutside covers taps outside the window.
        mAlertDialog.setCancelable(builder.isCancelable());
        mAlertDialog.setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // Android also calls this listener after a cancel, so it runs for every way the dialog
        // closes, including a button's auto-dismiss.
        mAlertDialog.setOnDismissListener(builder.getDismissListener());

        if (builder.getCustomView() != null) {
            // The layout's own children are dropped and replaced by the custom view; addView
            // throws if that view still has a parent, so a given view can only be inside one shown
            // dialog at a time.
            mContentView.removeAllViews();
            mContentView.addView(builder.getCustomView());
        }

        // The same null or empty test as isCheckTipChecked, so the checkbox is shown exactly when
        // that method can read it.
        if (builder.getCheckTip() != null && builder.getCheckTip().length() > 0) {
            cbCheckTip.setVisibility(View.VISIBLE);
            cbCheckTip.setText(builder.getCheckTip());
            cbCheckTip.setChecked(builder.isCheckChecked());
        }

        // The positive, more and help buttons follow the builder's autoDismiss, but the negative
        // button is always bound with true, so it closes the dialog unless its listener calls
        // keepOpen.
        bindButton(mPositiveButton, builder.getPositiveText(), builder.getPositiveListener(), builder.isAutoDismiss());
        bindButton(mTitleMoreButton, builder.getTitleMoreText(), builder.getTitleMoreListener(), builder.isAutoDismiss());
        bindButton(mNegativeButton, builder.getNegativeText(), builder.getNegativeListener(), true);
        bindButton(mHelpButton, builder.getHelpText(), builder.getHelpListener(), builder.isAutoDismiss());

    }

    /**
     * An empty or null label leaves the button untouched, with no text, no visibility change and
     * no click listener. On click the listener runs first, then the dialog is dismissed unless the
     * listener called keepOpen, so the listener still sees a live dialog.
     */
    private void bindButton(TextView view, String value, final OnButtonClickListener listener, final boolean autoDismiss) {
        // Because the visibility is never set to GONE here, a button with no label keeps the
        // visibility the layout gives it.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        view.setText(value);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, CustomAlertDialog.this);
            }
            // Example: autoDismiss is true and the positive listener calls keepOpen, so keepOpen
            // is true, the test fails and the dialog stays open; the flag is then reset, so the
            // next click dismisses again.
            if (autoDismiss && !keepOpen) {
                CustomAlertDialog.this.dismiss();
            }
            keepOpen = false;
        });
    }

    private void findViews() {
        // Looks up views through mAlertDialogWindow, so it depends on setupWindow having run
        // first; the ids come from the dialog_container_transparent layout.
        mTitleView = mAlertDialogWindow.findViewById(R.id.title);
        mTitleDescView = mAlertDialogWindow.findViewById(R.id.titleTip);
        mMessageView = mAlertDialogWindow.findViewById(R.id.message);
        messageLine = mAlertDialogWindow.findViewById(R.id.messageLine);
        cbCheckTip = mAlertDialogWindow.findViewById(R.id.cbCheckTip);
        mTitleMoreButton = mAlertDialogWindow.findViewById(R.id.btn_more_action);
        mButtonLayout = mAlertDialogWindow.findViewById(R.id.buttonLayout);
        mContentView = mAlertDialogWindow.findViewById(R.id.message_content_view);

        mPositiveButton = mButtonLayout.findViewById(R.id.btn_p);
        mNegativeButton = mButtonLayout.findViewById(R.id.btn_n);
        mHelpButton = mButtonLayout.findViewById(R.id.btn_h);
        mMessageContentRoot = mAlertDialogWindow.findViewById(R.id.message_content_root);
    }

    private void setupWindow() {
        if (mAlertDialog.getWindow() != null) {
            // Clearing these flags lets the window take focus and show the soft keyboard, which an
            // EditText in a custom view needs.
            mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (mAlertDialog.getWindow() != null) {
            mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        }
        mAlertDialogWindow = mAlertDialog.getWindow();
        // The width leaves 60dp of the screen width uncovered. Example: if the screen is 1080 px
        // wide and dpToPx(60) yields 180, the window is 900 px wide.
        mAlertDialogWindow.getAttributes().width = CommonUtils.INSTANCE.getScreenWidth() - CommonUtils.dpToPx(60);
        mAlertDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so the root's layout_ attributes are not applied; the window's
        // own width set above governs the size.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_container_transparent, null);
        // Makes the root focusable in touch mode, so focus has somewhere to land inside the dialog
        // once the window flags are cleared.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mAlertDialogWindow.setBackgroundDrawableResource(R.drawable.transparent);
        mAlertDialogWindow.setContentView(contentView);
    }

    /**
     * Filled by findViews during show and read by isCheckTipChecked afterwards.
     */
    private CheckBox cbCheckTip;

    /**
     * Works only after show, since mTitleView is assigned by findViews. It changes only the text:
     * if the title was empty at show, the view keeps its layout visibility and the new text may
     * stay hidden.
     */
    public final void setTitle(@NonNull String value) {
        mTitleView.setText(value);
    }

    /**
     * Needs show to have run first; if the message was empty at show the view is GONE, and text
     * set here stays invisible.
     */
    public final void setMessage(@NonNull String value) {
        mMessageView.setText(value);
    }

    /**
     * Receives the dialog as well as the clicked view, so a listener can call keepOpen, dismiss or
     * isCheckTipChecked without holding its own reference.
     */
    public interface OnButtonClickListener {
        void onClick(@NonNull View view, @NonNull CustomAlertDialog dialog);
    }

    /**
     * Collects every setting as a plain field; the chainable methods return this, while the
     * JavaBean-style setters return nothing. Res variants resolve strings through mContext at the
     * moment they are called.
     */
    public static final class Builder {
        @Nullable
        private String title;
        @Nullable
        private String titleTip;
        @Nullable
        private CharSequence msg;

        /**
         * -1 marks the message text size, and 0 (transparent) its color, as unset, which leaves the
         * layout's values in place; -1 as a color is opaque white.
         */
        private int msgTextSize = -1;
        private int msgTextColor = 0;
        private boolean messageLine;
        @Nullable
        private View customView;
        @Nullable
        private String btPos;
        @Nullable
        private OnButtonClickListener posListener;
        @Nullable
        private String btTitleMore;
        @Nullable
        private OnButtonClickListener titleMoreListener;
        @Nullable
        private String btNeg;
        @Nullable
        private OnButtonClickListener negListener;
        @Nullable
        private String btHelp;
        @Nullable
        private OnButtonClickListener helpListener;
        @Nullable
        private String checkTip;
        /**
         * Only the checkbox's starting state; isCheckTipChecked reports the live value after the
         * user changes it.
         */
        private boolean isCheck;
        private boolean cancelable = true;
        /**
         * Applies to the positive, title "more" and help buttons only; the negative button always
         * dismisses.
         */
        private boolean autoDismiss = true;
        private boolean canceledOnTouchOutside = true;
        @Nullable
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * Used both to resolve string resources in the Res and preset methods and as the context
         * passed to create.
         */
        @NonNull
        private Context mContext;

        public Builder(@NonNull Context mContext) {
            this.mContext = mContext;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        public final String getTitleTip() {
            return titleTip;
        }

        public final void setTitleTip(@Nullable String titleTip) {
            this.titleTip = titleTip;
        }

        @Nullable
        public final CharSequence getMessage() {
            return msg;
        }

        public final void setMessage(@Nullable CharSequence message) {
            this.msg = message;
        }

        public final int getTextSize() {
            return msgTextSize;
        }

        public final void setTextSize(int textSize) {
            this.msgTextSize = textSize;
        }

        public final int getTextColor() {
            return msgTextColor;
        }

        public final void setTextColor(int textColor) {
            this.msgTextColor = textColor;
        }

        public final boolean isMessageLine() {
            return messageLine;
        }

        public final void setMessageLine(boolean messageLine) {
            this.messageLine = messageLine;
        }

        @Nullable
        public final View getCustomView() {
            return customView;
        }

        public final void setCustomView(@Nullable View customView) {
            this.customView = customView;
        }

        @Nullable
        public final String getPositiveText() {
            return btPos;
        }

        public final void setPositiveText(@Nullable String positiveText) {
            this.btPos = positiveText;
        }

        @Nullable
        public final OnButtonClickListener getPositiveListener() {
            return posListener;
        }

        public final void setPositiveListener(@Nullable OnButtonClickListener positiveListener) {
            this.posListener = positiveListener;
        }

        @Nullable
        public final String getTitleMoreText() {
            return btTitleMore;
        }

        public final void setTitleMoreText(@Nullable String titleMoreText) {
            this.btTitleMore = titleMoreText;
        }

        @Nullable
        public final OnButtonClickListener getTitleMoreListener() {
            return titleMoreListener;
        }

        public final void setTitleMoreListener(@Nullable OnButtonClickListener titleMoreListener) {
            this.titleMoreListener = titleMoreListener;
        }

        @Nullable
        public final String getNegativeText() {
            return btNeg;
        }

        public final void setNegativeText(@Nullable String negativeText) {
            this.btNeg = negativeText;
        }

        @Nullable
        public final OnButtonClickListener getNegativeListener() {
            return negListener;
        }

        public final void setNegativeListener(@Nullable OnButtonClickListener negativeListener) {
            this.negListener = negativeListener;
        }

        @Nullable
        public final String getHelpText() {
            return btHelp;
        }

        public final void setHelpText(@Nullable String helpText) {
            this.btHelp = helpText;
        }

        @Nullable
        public final OnButtonClickListener getHelpListener() {
            return helpListener;
        }

        public final void setHelpListener(@Nullable OnButtonClickListener helpListener) {
            this.helpListener = helpListener;
        }

        @Nullable
        public final String getCheckTip() {
            return checkTip;
        }

        public final void setCheckTip(@Nullable String checkTip) {
            this.checkTip = checkTip;
        }

        public final boolean isCheckChecked() {
            return isCheck;
        }

        public final void setCheckChecked(boolean checkChecked) {
            this.isCheck = checkChecked;
        }

        public final boolean isCancelable() {
            return cancelable;
        }

        public final void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public final boolean isAutoDismiss() {
            return autoDismiss;
        }

        public final void setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
        }

        public final boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        @Nullable
        public final DialogInterface.OnDismissListener getDismissListener() {
            return dismissListener;
        }

        public final void setDismissListener(@Nullable DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }

        @NonNull
        public final Context getContext() {
            return mContext;
        }

        /**
         * Affects only strings resolved and dialogs created after this call; strings already
         * stored keep the text they were resolved with.
         */
        public final void setContext(@NonNull Context mContext) {
            this.mContext = mContext;
        }

        @NonNull
        public final Builder title(@Nullable String value) {
            title = value;
            return this;
        }

        @NonNull
        public final Builder titleRes(int value) {
            // The string is resolved at once, so the stored title does not follow a later context
            // or locale change.
            return title(mContext.getString(value));
        }

        @NonNull
        public final Builder titleTip(@Nullable String value) {
            titleTip = value;
            return this;
        }

        @NonNull
        public final Builder titleTipRes(int value) {
            return titleTip(mContext.getString(value));
        }

        @NonNull
        public static Builder messageDefault(Builder builder, CharSequence value, int textSize, int textColor, int mask, Object marker) {
            // Bit 2 of mask replaces textSize with the unset marker -1, and bit 4 replaces
            // textColor with 0. Example: mask 6 gives message(value, -1, 0), which is the same as
            // message(value).
            if ((mask & 2) != 0) {
                textSize = -1;
            }
            if ((mask & 4) != 0) {
                textColor = 0;
            }
            return builder.message(value, textSize, textColor);
        }

        @NonNull
        public final Builder message(@Nullable CharSequence value) {
            // Resets the size and colour to their unset values. Example: message(v, 18, c)
            // followed by message(v2) leaves size -1 and colour 0, so the layout's values apply
            // again.
            return message(value, -1, 0);
        }

        @NonNull
        public final Builder message(@Nullable CharSequence value, int textSize, int textColor) {
            msg = value;
            this.msgTextSize = textSize;
            this.msgTextColor = textColor;
            return this;
        }

        @NonNull
        public final Builder messageLine(boolean value) {
            messageLine = value;
            return this;
        }

        @NonNull
        public final Builder customView(@NonNull View contentView) {
            customView = contentView;
            return this;
        }

        @NonNull
        public static Builder positiveResDefault(Builder builder, int value, OnButtonClickListener listener, int mask, Object marker) {
            if ((mask & 2) != 0) {
                listener = null;
            }
            return builder.positiveRes(value, listener);
        }

        @NonNull
        public final Builder positiveRes(int value, @Nullable OnButtonClickListener listener) {
            return positive(mContext.getString(value), listener);
        }

        @NonNull
        public final Builder positive(@Nullable String text, @Nullable OnButtonClickListener listener) {
            btPos = text;
            posListener = listener;
            return this;
        }

        @NonNull
        public final Builder positiveKnow() {
            // Has no listener, so a click only closes the dialog, and only while autoDismiss is
            // true.
            return positive(mContext.getString(R.string.action_know), null);
        }

        @NonNull
        public final Builder titleMore(@Nullable String text, @Nullable OnButtonClickListener listener) {
            btTitleMore = text;
            titleMoreListener = listener;
            return this;
        }

        @NonNull
        public static Builder negativeResDefault(Builder builder, int value, OnButtonClickListener listener, int mask, Object marker) {
            if ((mask & 2) != 0) {
                listener = null;
            }
            return builder.negativeRes(value, listener);
        }

        @NonNull
        public static Builder negativeDefault(Builder builder, String value, OnButtonClickListener listener, int mask, Object marker) {
            if ((mask & 2) != 0) {
                listener = null;
            }
            return builder.negative(value, listener);
        }

        @NonNull
        public final Builder negativeRes(int value, @Nullable OnButtonClickListener listener) {
            return negative(mContext.getString(value), listener);
        }

        /**
         * Replaces any earlier negative label and listener. Whatever listener is given, the click
         * still ends in dismissal unless that listener calls keepOpen.
         */
        @NonNull
        public final Builder negative(@NonNull String value, @Nullable OnButtonClickListener listener) {
            btNeg = value;
            negListener = listener;
            return this;
        }

        @NonNull
        public final Builder negativeCancel() {
            // Has no listener; because the negative button always auto-dismisses, a click just
            // closes the dialog.
            return negative(mContext.getString(R.string.action_cancel), null);
        }

        @NonNull
        public final Builder negativeKnow() {
            // Uses the same label string as positiveKnow, but on the negative button, so it closes
            // the dialog even when autoDismiss is false.
            return negative(mContext.getString(R.string.action_know), null);
        }

        @NonNull
        public static Builder helpResDefault(Builder builder, int value, OnButtonClickListener listener, int mask, Object marker) {
            // Same mask rule as positiveResDefault: bit 2 turns the listener into null before
            // helpRes runs.
            if ((mask & 2) != 0) {
                listener = null;
            }
            return builder.helpRes(value, listener);
        }

        @NonNull
        public static Builder helpDefault(Builder builder, String value, OnButtonClickListener listener, int mask, Object marker) {
            // Bit 2 of mask clears the listener before help runs, giving a help button whose click
            // only auto-dismisses.
            if ((mask & 2) != 0) {
                listener = null;
            }
            return builder.help(value, listener);
        }

        @NonNull
        public final Builder helpRes(int value, @Nullable OnButtonClickListener listener) {
            return help(mContext.getString(value), listener);
        }

        @NonNull
        public final Builder help(@NonNull String value, @Nullable OnButtonClickListener listener) {
            btHelp = value;
            helpListener = listener;
            return this;
        }

        @NonNull
        public static Builder checkTipDefault(Builder builder, String checkTip, boolean checked, int mask, Object marker) {
            // Bit 2 of mask forces checked to false. Example: mask 2 with checked true still
            // stores isCheck false.
            if ((mask & 2) != 0) {
                checked = false;
            }
            return builder.checkTip(checkTip, checked);
        }

        @NonNull
        public final Builder checkTip(@NonNull String checkTip, boolean checked) {
            this.checkTip = checkTip;
            this.isCheck = checked;
            return this;
        }

        @NonNull
        public final Builder autoDismiss(boolean value) {
            autoDismiss = value;
            return this;
        }

        @NonNull
        public final Builder cancelable(boolean value) {
            cancelable = value;
            return this;
        }

        @NonNull
        public final Builder canceledOnTouchOutside(boolean value) {
            canceledOnTouchOutside = value;
            return this;
        }

        @NonNull
        public final Builder dismissListener(@NonNull DialogInterface.OnDismissListener value) {
            dismissListener = value;
            return this;
        }

        @NonNull
        public final CustomAlertDialog create() {
            return new CustomAlertDialog(mContext, this);
        }

        /**
         * A shortcut that discards the created dialog; callers who need keepOpen, dismiss or
         * isCheckTipChecked later should keep the result of create instead.
         */
        public final void show() {
            create().show();
        }
    }
}
