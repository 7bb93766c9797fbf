/*
 * Builds a modal text-input dialog on top of CustomAlertDialog, driven by a mutable
 * InputDialogBuilder whose display settings are read once, inside the InputDialog constructor. The
 * constructor creates an InputDialogView and applies the hint, text size, line limit, initial text
 * with its selection or cursor, and filters. It then wires the positive, negative, help and
 * title-more buttons and schedules the soft keyboard to open after 300 ms. Button handlers fetch
 * listeners and flags through getBuilder when clicked, so those later builder changes still count,
 * while layout settings changed after create do not.
 */
package name.sydalia.template;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @Description:（输入框）
 */
public final class InputDialog {

    /**
     * 确认输入时的回调
     */
    public interface InputEditListener {
        /**
         * 当确认按钮点击时的回调
         *
         * @param input      输入的内容
         * @param inputLayout 输入框布局
         * @param dialog     CustomAlertDialog对象
         */
        void onConfirm(@NonNull String input, @NonNull InputDialogView inputLayout, @NonNull CustomAlertDialog dialog);
    }

    /**
     * 帮助内容的点击事件
     */
    public interface InputHelpListener {
        /**
         * The handler receives the InputDialog itself, so it can call setInputText, dismiss or
         * getBuilder from inside the click.
         */
        void onHelpClick(@NonNull View view, @NonNull InputDialog inputDialog);
    }

    /**
     * Read by createInputLayout, so it must be assigned before that call in the constructor, as it
     * is.
     */
    @NonNull
    private final Context context;

    /**
     * 输入框布局
     */
    private InputDialogView inputLayout;

    /**
     * 提示框
     */
    private CustomAlertDialog dialog;

    /**
     * Kept so the button handlers can read the edit listener, help listener, enableEmptyInput and
     * autoDismiss at click time rather than at construction.
     */
    @NonNull
    private final InputDialogBuilder builder;

    public InputDialog(@NonNull Context mContext, @NonNull InputDialogBuilder mBuilder) {
        this.context = mContext;
        this.builder = mBuilder;
        final CustomAlertDialog.Builder dialogBuilder = new CustomAlertDialog.Builder(mContext);

        dialogBuilder.title(mBuilder.getTitle());

        dialogBuilder.titleTip(mBuilder.getTitleTip());
        // The view is built from the context field, which is why the field assignments come first.
        inputLayout = createInputLayout();
        dialogBuilder.setCustomView(inputLayout);
        // The same flag decides, in the negative handler below, whether that handler dismisses the
        // dialog itself.
        dialogBuilder.setAutoDismiss(mBuilder.getAutoDismiss());

        // The builder defaults (hint "" and size -1) mean the view's own hint and text size are
        // left untouched unless the caller set them.
        if (mBuilder.getHint().length() > 0) inputLayout.setHint(mBuilder.getHint());
        if (mBuilder.getInputSize() > 0) inputLayout.setTextSize(mBuilder.getInputSize());
        // Applied even when not configured, so the dialog caps lines at the builder default of 5.
        inputLayout.setMaxLines(mBuilder.getMaxLines());
        // Text is set only for non-null, non-empty content. For example, withContent("abc") stores
        // the range 0..3 and selects the whole word, while withContentRange("abc", null) puts the
        // cursor at 3.
        if (!(mBuilder.getContent() == null || mBuilder.getContent().length() == 0)) {
            inputLayout.setText(mBuilder.getContent());
            if (mBuilder.getSelectRange() != null) {
                inputLayout.setSelectRange(mBuilder.getSelectRange().getStart(), mBuilder.getSelectRange().getEnd());
            } else {
                inputLayout.setCursorPosition(mBuilder.getContent().length());
            }
        }
        // A null filters array leaves the view's existing filters in place.
        if (mBuilder.getFilters() != null) {
            inputLayout.setFilters(mBuilder.getFilters());
        }

        // The keyboard request is posted when the dialog is constructed, not when show is called,
        // so a long gap between create and show shifts when the keyboard appears relative to the
        // dialog.
        scheduleKeyboard(inputLayout.getEditText(),true);

        dialogBuilder.titleMore(mBuilder.getTitleMore(), mBuilder.getTitleMoreListener());

        dialogBuilder.positive(mBuilder.getPositive(), new CustomAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(@NonNull View view, @NonNull CustomAlertDialog dialog) {
                // This copy is used only for the emptiness check. The listener below is given a
                // fresh getText call.
                final CharSequence text = inputLayout.getText();
                // An empty entry is rejected only when empty input has not been enabled. The tip
                // is shown, and keepOpen with the early return keeps the dialog open with the
                // keyboard up, so the edit listener never sees an empty string in that mode.
                if (!builder.getEnableEmptyInput() && text.length() == 0) {
                    inputLayout.setTip("输入不能为空");
                    dialog.keepOpen();
                    return;
                }
                // The keyboard is hidden before the listener runs, so a listener that keeps the
                // dialog open starts without the keyboard.
                CommonUtils.hideSoftKeyboard(inputLayout);
                // The listener is looked up on each click. When it is null, confirming only hides
                // the keyboard.
                InputEditListener inputEditListener = getBuilder().getEditListener();
                if (inputEditListener != null) {
                    inputEditListener.onConfirm(inputLayout.getText(), inputLayout, dialog);
                }
            }
        });

        dialogBuilder.negative(mBuilder.getNegative(), new CustomAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(@NonNull View view, @NonNull CustomAlertDialog dialog) {
                CommonUtils.hideSoftKeyboard(inputLayout);
                // With autoDismiss true this handler leaves closing to the dialog that was built
                // with setAutoDismiss(true). With it false, the handler closes the dialog itself,
                // so cancel always ends the dialog either way.
                if (!getBuilder().getAutoDismiss()) {
                    dialog.dismiss();
                }
            }
        });

        // The help button exists only when help text was non-empty at construction, and the
        // builder default "" means none. The help listener is fetched per click and may be null.
        if (mBuilder.getHelp().length() > 0) {
            dialogBuilder.help(mBuilder.getHelp(), new CustomAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(@NonNull View view, @NonNull CustomAlertDialog dialog) {
                    final InputHelpListener helpListener = getBuilder().getHelpListener();
                    if (helpListener != null) {
                        helpListener.onHelpClick(view, InputDialog.this);
                    }
                }
            });
        }
        // Created last, after every button is registered. Show and dismiss operate on this field.
        this.dialog = dialogBuilder.create();
    }

    /**
     * Delays by 300 ms through postDelayed on the EditText itself, so the task runs on that view's
     * thread.
     */
    private void scheduleKeyboard(final EditText editText, final boolean isShow) {
        editText.postDelayed(new KeyboardToggleTask(isShow, editText), 300);
    }

    /**
     * Static, so the pending task holds only the EditText and the flag, not the enclosing
     * InputDialog.
     */
    private static final class KeyboardToggleTask implements Runnable {
        final boolean isShow;
        final EditText editText;

        @Override
        public final void run() {
            if (isShow) {
                CommonUtils.showSoftKeyboard(editText);
            } else {
                CommonUtils.hideSoftKeyboard(editText);
            }
        }

        KeyboardToggleTask(boolean isShow, EditText editText) {
            this.isShow = isShow;
            this.editText = editText;
        }
    }

    /**
     * 创建输入框
     * <p>
     * Create text input box.
     *
     * @return 输入框
     */
    private InputDialogView createInputLayout() {
        // Width matches the parent and height wraps the text, so the box grows with lines up to
        // maxLines.
        InputDialogView contentLayout = new InputDialogView(context);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return contentLayout;
    }

    /**
     * 显示对话框
     */
    public final void show() {
        this.dialog.show();
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * Writes straight to the EditText and places the cursor after the new text. For example,
     * "hello" leaves the caret at 5.
     */
    public final void setInputText(@NonNull String s) {
        inputLayout.getEditText().setText(s);
        inputLayout.getEditText().setSelection(s.length());
    }

    @NonNull
    public final InputDialogBuilder getBuilder() {
        return this.builder;
    }

    @NonNull
    public final Context getContext() {
        return context;
    }

    /**
     * 链式设置
     */
    public static final class InputDialogBuilder {
        @NonNull
        private Context context;

        /**
         * When false (the default), the positive button refuses an empty entry, shows a tip and
         * keeps the dialog open.
         */
        private boolean enableEmptyInput;

        @Nullable
        private String content;

        @Nullable
        private String title;

        @Nullable
        private String titleTip;

        @NonNull
        private String negative;

        @Nullable
        private String positive;

        private boolean autoDismiss = true;

        @NonNull
        private String help = "";

        @NonNull
        private String hint = "";

        /**
         * A sentinel: any value of zero or less means the text size is not changed.
         */
        private float inputSize = -1;

        @Nullable
        private String titleMore;

        private int maxLines = 5;

        @Nullable
        private CustomAlertDialog.OnButtonClickListener titleMoreListener;

        /**
         * 帮助按钮的点击事件监听
         */
        @Nullable
        private InputHelpListener helpListener;

        /**
         * 选区
         */
        @Nullable
        private TextRange selectRange;

        @Nullable
        private InputEditListener editListener;

        @Nullable
        private InputFilter[] filters;

        /**
         * The negative label starts as "" and is passed to the dialog builder as is, unless
         * withNegative or withCancelButton replaces it.
         */
        public InputDialogBuilder(@NonNull Context mContext) {
            this.context = mContext;
            this.negative = "";
        }

        @NonNull
        public final InputDialogBuilder withTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withTitleRes(int value) {
            return this.withTitle(context.getString(value));
        }

        @NonNull
        public final InputDialogBuilder withTitleTip(@Nullable String titleTip) {
            this.titleTip = titleTip;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withTitleTipRes(int value) {
            return this.withTitleTip(context.getString(value));
        }

        @NonNull
        public final InputDialogBuilder withHint(@NonNull String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Also resets the selection to cover the whole text. Null content gives the range 0..0,
         * but the dialog then skips the text entirely.
         */
        @NonNull
        public final InputDialogBuilder withContent(@Nullable String content) {
            this.content = content;
            this.selectRange = new TextRange(0, content == null ? 0 : content.length());
            return this;
        }

        @NonNull
        public final InputDialogBuilder withFilters(@NonNull InputFilter[] filters) {
            this.filters = filters;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withInputSize(float inputSize) {
            this.inputSize = inputSize;
            return this;
        }

        /**
         * Unlike withContent, this keeps the given range. A null range makes the dialog put the
         * cursor at the end of the content instead.
         */
        @NonNull
        public final InputDialogBuilder withContentRange(@Nullable String content, @Nullable TextRange selectRange) {
            this.content = content;
            this.selectRange = selectRange;
            return this;
        }

        /**
         * When bit value 2 is set in mask, the range is replaced with null, so the caret lands at
         * the end of the content. For example, mask 2 gives a null range, and mask 0 keeps the
         * given one.
         */
        public static /* synthetic */ InputDialogBuilder withContentRangeDefault(InputDialogBuilder builder, String content, TextRange selectRange, int mask, Object marker) {
            return builder.withContentRange(content, (mask & 2) != 0 ? null : selectRange);
        }

        @NonNull
        public final InputDialogBuilder withNegative(@NonNull String negative) {
            this.negative = negative;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withNegativeRes(int value) {
            String negativeText = this.context.getString(value);
            return this.withNegative(negativeText);
        }

        /**
         * Uses the R.string.action_cancel resource as the negative label, resolved through the
         * current context.
         */
        @NonNull
        public final InputDialogBuilder withCancelButton() {
            String cancelText = this.context.getString(R.string.action_cancel);
            return this.withNegative(cancelText);
        }

        @NonNull
        public final InputDialogBuilder withPositive(@Nullable String positive) {
            this.positive = positive;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withPositiveRes(int value) {
            return this.withPositive(this.context.getString(value));
        }

        @NonNull
        /**
         * 设置帮助内容
         * @param value 内容
         * @param helpListener 帮助内容的点击事件
         */
        public final InputDialogBuilder withHelp(@NonNull String value, @Nullable InputHelpListener helpListener) {
            this.help = value;
            this.helpListener = helpListener;
            return this;
        }

        /**
         * When bit value 2 is set in mask, the listener is cleared. The help button still appears
         * if value is non-empty, but clicking it does nothing.
         */
        @NonNull
        public static /* synthetic */ InputDialogBuilder withHelpDefault(InputDialogBuilder builder, String value, InputHelpListener helpListener, int mask, Object marker) {
            if ((mask & 2) != 0) {
                helpListener = null;
            }
            return builder.withHelp(value, helpListener);
        }

        /**
         * Both values are handed to the dialog builder once, in the InputDialog constructor, so
         * replacing them later does not change a dialog that is already built.
         */
        @NonNull
        public final InputDialogBuilder withTitleMore(@Nullable String titleMore, @NonNull CustomAlertDialog.OnButtonClickListener listener) {
            this.titleMore = titleMore;
            this.titleMoreListener = listener;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withEditListener(@Nullable InputEditListener editListener) {
            this.editListener = editListener;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        @NonNull
        public final InputDialogBuilder withEnableEmptyInput(boolean enableEmptyInput) {
            this.enableEmptyInput = enableEmptyInput;
            return this;
        }

        /**
         * Each call builds a new InputDialog and CustomAlertDialog from the current field values.
         * Several dialogs can share this builder and see the same click-time listener changes.
         */
        @NonNull
        public final InputDialog create() {
            return new InputDialog(context, this);
        }

        /**
         * The created dialog is not returned, so afterwards it can only be reached through the
         * dialog and InputDialog objects passed into the callbacks.
         */
        public final void show() {
            this.create().show();
        }

        public final boolean getAutoDismiss() {
            return this.autoDismiss;
        }

        @NonNull
        public final String getHelp() {
            return this.help;
        }

        @Nullable
        public final InputHelpListener getHelpListener() {
            return this.helpListener;
        }

        @Nullable
        public final InputEditListener getEditListener() {
            return this.editListener;
        }

        @NonNull
        public final String getHint() {
            return this.hint;
        }

        @NonNull
        public final Context getContext() {
            return this.context;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final InputFilter[] getFilters() {
            return this.filters;
        }

        public final int getMaxLines() {
            return this.maxLines;
        }

        @Nullable
        public final CustomAlertDialog.OnButtonClickListener getTitleMoreListener() {
            return this.titleMoreListener;
        }

        @Nullable
        public final TextRange getSelectRange() {
            return this.selectRange;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final String getTitleTip() {
            return this.titleTip;
        }

        /**
         * Read on every positive click, so changing it after create still changes validation for
         * an open dialog.
         */
        public final boolean getEnableEmptyInput() {
            return enableEmptyInput;
        }

        public final void setEnableEmptyInput(boolean enableEmptyInput) {
            this.enableEmptyInput = enableEmptyInput;
        }

        @NonNull
        public final String getNegative() {
            return this.negative;
        }

        @Nullable
        public final String getPositive() {
            return this.positive;
        }

        @Nullable
        public final String getTitleMore() {
            return this.titleMore;
        }

        public final float getInputSize() {
            return this.inputSize;
        }

        public final void setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
        }

        /**
         * Affects only later *Res lookups and later create calls, because existing dialogs keep
         * the context they were built with.
         */
        public final void setContext(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Unlike withContent, this does not touch selectRange, so an earlier range stays paired
         * with the new text.
         */
        public final void setContent(@Nullable String content) {
            this.content = content;
        }

        public final void setFilters(@Nullable InputFilter[] filters) {
            this.filters = filters;
        }

        public final void setHelp(@NonNull String help) {
            this.help = help;
        }

        public final void setHelpListener(@Nullable InputHelpListener helpListener) {
            this.helpListener = helpListener;
        }

        public final void setHint(@NonNull String hint) {
            this.hint = hint;
        }

        public final void setInputSize(float inputSize) {
            this.inputSize = inputSize;
        }

        public final void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public final void setNegative(@NonNull String negative) {
            this.negative = negative;
        }

        public final void setPositive(@Nullable String positive) {
            this.positive = positive;
        }

        /**
         * Used only when content is non-empty at construction. The start and end values are passed
         * straight to the view's setSelectRange.
         */
        public final void setSelectRange(@Nullable TextRange selectRange) {
            this.selectRange = selectRange;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setTitleMore(@Nullable String titleMore) {
            this.titleMore = titleMore;
        }

        public final void setTitleMoreListener(@Nullable CustomAlertDialog.OnButtonClickListener titleMoreListener) {
            this.titleMoreListener = titleMoreListener;
        }

        public final void setTitleTip(@Nullable String titleTip) {
            this.titleTip = titleTip;
        }

        public final void setEditListener(@Nullable InputEditListener inputEditListener) {
            this.editListener = inputEditListener;
        }
    }
}
