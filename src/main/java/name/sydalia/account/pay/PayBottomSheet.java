package name.sydalia.account.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import name.sydalia.account.R;
import name.sydalia.template.BaseApp;
import name.sydalia.template.CommonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Metadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import name.sydalia.template.PayViewModel;
import name.sydalia.template.ToastHelper;

@Metadata(bv = {1, 0, 3},
        d1 = {"\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0010\n\u0002\u0018\u0002\n\u0002\b\b\u0018\0 /2\u00020\u0001:\u00010B\u000f\u0012\u0006\u0010\u001d\u001a\u00020\u0018\u00a2\u0006\u0004\b-\u0010.J\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0006J-\u0010\f\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\b\u001a\u00020\u00072\b\u0010\n\u001a\u0004\u0018\u00010\t2\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0016\u00a2\u0006\u0004\b\f\u0010\rJ!\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\u000b2\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0016\u00a2\u0006\u0004\b\u000f\u0010\u0010R\u0016\u0010\u0014\u001a\u00020\u00118\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u0013R\u0016\u0010\u0017\u001a\u00020\u00158\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u000f\u0010\u0016R\u0019\u0010\u001d\u001a\u00020\u00188\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0019\u0010\u001a\u001a\u0004\b\u001b\u0010\u001cR\u0016\u0010 \u001a\u00020\u000b8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u001e\u0010\u001fR\u0016\u0010\"\u001a\u00020\u00118\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b!\u0010\u0013R\u0016\u0010$\u001a\u00020\u00118\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b#\u0010\u0013R\u0016\u0010&\u001a\u00020\u00158\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b%\u0010\u0016R\u0016\u0010(\u001a\u00020\u000b8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b'\u0010\u001fR\u0016\u0010,\u001a\u00020)8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b*\u0010+\u00a8\u00061"},
        d2 = {"Lname/sydalia/account/pay/c;", "Lcom/google/android/material/bottomsheet/b;", "Landroid/os/Bundle;", "savedInstanceState", "Lname/sydalia/template/ex0;", "L0",
                "(Landroid/os/Bundle;)V", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;",
                "container", "Landroid/view/View;", "P0", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
                "view", "k1", "(Landroid/view/View;Landroid/os/Bundle;)V", "Landroid/widget/TextView;",
                "i1", "Landroid/widget/TextView;", "tvAliPay", "Landroid/widget/CheckBox;", "Landroid/widget/CheckBox;", "rbAliPay", "Lname/sydalia/template/dp1;", "o1", "Lname/sydalia/template/dp1;",
                "t3", "()Lname/sydalia/template/dp1;", "vmPay", "m1", "Landroid/view/View;", "llWeChat", "h1", "tvWxPay",
                "g1", "tvTitle", "l1", "rbWxPay", "n1", "llAliPay", "Landroid/widget/Button;",
                "j1", "Landroid/widget/Button;", "tvConfirm", "<init>", "(Lname/sydalia/template/dp1;)V", "q1",
                "a", "account_release"}, k = 1, mv = {1, 4, 2})
public final class PayBottomSheet extends BottomSheetDialogFragment {
    private TextView titleView;
    private TextView wxPayView;
    private TextView aliPayView;
    private Button confirmButton;
    private CheckBox aliPayCheck;
    private CheckBox wxPayCheck;
    private View aliPayLayout;
    private View weChatLayout;

    private HashMap viewCache;
    @Nullable
    private PayViewModel payViewModel;
    @NonNull
    public static final Factory Companion = new Factory(null);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomSheetStyle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_pay, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvTitle)");
        titleView = (TextView) found;
        found = view.findViewById(R.id.rbAliPay);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.rbAliPay)");
        aliPayCheck = (CheckBox) found;
        found = view.findViewById(R.id.rbWxPay);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.rbWxPay)");
        wxPayCheck = (CheckBox) found;
        found = view.findViewById(R.id.btAction);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.btAction)");
        confirmButton = (Button) found;
        found = view.findViewById(R.id.tvAliPay);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvAliPay)");
        aliPayView = (TextView) found;
        found = view.findViewById(R.id.tvWxPay);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvWxPay)");
        wxPayView = (TextView) found;
        found = view.findViewById(R.id.llAliPay);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.llAliPay)");
        aliPayLayout = found;
        found = view.findViewById(R.id.llWeChat);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.llWeChat)");
        weChatLayout = found;
        View layout = weChatLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llWeChat");
        }

        // Tapping a row toggles its check box
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PayBottomSheet.getWxPayCheck(PayBottomSheet.this).performClick();
            }
        });
        layout = aliPayLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llAliPay");
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PayBottomSheet.getAliPayCheck(PayBottomSheet.this).performClick();
            }
        });
        TextView label = aliPayView;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAliPay");
        }

        label.setSelected(true);
        // The two pay options exclude each other
        CheckBox checkBox = aliPayCheck;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rbAliPay");
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    PayBottomSheet.getAliPayView(PayBottomSheet.this).setSelected(true);
                    PayBottomSheet.getWxPayView(PayBottomSheet.this).setSelected(false);
                    PayBottomSheet.getWxPayCheck(PayBottomSheet.this).setChecked(false);
                }

            }
        });
        checkBox = wxPayCheck;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rbWxPay");
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    PayBottomSheet.getWxPayView(PayBottomSheet.this).setSelected(true);
                    PayBottomSheet.getAliPayView(PayBottomSheet.this).setSelected(false);
                    PayBottomSheet.getAliPayCheck(PayBottomSheet.this).setChecked(false);
                }

            }
        });
        Button button = confirmButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvConfirm");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!CommonUtils.INSTANCE.isNetworkConnected(BaseApp.Companion.getContext())) {
                    ToastHelper.showToast(R.string.network_error);
                } else {
                    if (PayBottomSheet.getAliPayCheck(PayBottomSheet.this).isChecked()) {
                        PayBottomSheet.this.getPayViewModel().getSelectedPayMethod().setValue(PayMethod.alipay);
                    }

                    if (PayBottomSheet.getWxPayCheck(PayBottomSheet.this).isChecked()) {
                        PayBottomSheet.this.getPayViewModel().getSelectedPayMethod().setValue(PayMethod.wepay);
                    }

                    PayBottomSheet.this.dismiss();
                }
            }
        });
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String payName = arguments.getString("string2");
            if (payName != null) {
                label = titleView;
                if (label == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                }

                label.setText(payName);
            }
        }

    }

    @NonNull
    public final PayViewModel getPayViewModel() {
        if (this.payViewModel == null) {
            this.payViewModel = new ViewModelProvider(requireActivity()).get(PayViewModel.class);
        }
        return this.payViewModel;
    }

    /** The fragment framework makes the sheet again this way; its model is then the activity's. */
    public PayBottomSheet() {
        super();
    }

    public PayBottomSheet(@NonNull PayViewModel vmPay) {
        super();
        Intrinsics.checkNotNullParameter(vmPay, "vmPay");
        this.payViewModel = vmPay;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final CheckBox getAliPayCheck(PayBottomSheet sheet) {
        CheckBox checkBox = sheet.aliPayCheck;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rbAliPay");
        }

        return checkBox;
    }

    public static final CheckBox getWxPayCheck(PayBottomSheet sheet) {
        CheckBox checkBox = sheet.wxPayCheck;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rbWxPay");
        }

        return checkBox;
    }

    public static final TextView getAliPayView(PayBottomSheet sheet) {
        TextView textView = sheet.aliPayView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAliPay");
        }

        return textView;
    }

    public static final TextView getWxPayView(PayBottomSheet sheet) {
        TextView textView = sheet.wxPayView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvWxPay");
        }

        return textView;
    }

    public static final void setAliPayCheck(PayBottomSheet sheet, CheckBox checkBox) {
        sheet.aliPayCheck = checkBox;
    }

    public static final void setWxPayCheck(PayBottomSheet sheet, CheckBox checkBox) {
        sheet.wxPayCheck = checkBox;
    }

    public static final void setAliPayView(PayBottomSheet sheet, TextView textView) {
        sheet.aliPayView = textView;
    }

    public static final void setWxPayView(PayBottomSheet sheet, TextView textView) {
        sheet.wxPayView = textView;
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u001c\n\0\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\n\u0010\u000bJ%\u0010\b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\f"},
            d2 = {"name/sydalia/account/pay/c$a", "", "", "appName", "payTitle",
                    "Lname/sydalia/template/dp1;", "vmPay", "Lname/sydalia/account/pay/c;", "a", "(Ljava/lang/String;Ljava/lang/String;Lname/sydalia/template/dp1;)Lname/sydalia/account/pay/c;",
                    "<init>", "()V", "account_release"}, k = 1, mv = {1, 4, 2})
    public static final class Factory {
        @NonNull
        public final PayBottomSheet newInstance(@NonNull String appName, @NonNull String payTitle,
                @NonNull PayViewModel vmPay) {
            Intrinsics.checkNotNullParameter(appName, "appName");
            Intrinsics.checkNotNullParameter(payTitle, "payTitle");
            Intrinsics.checkNotNullParameter(vmPay, "vmPay");
            PayBottomSheet sheet = new PayBottomSheet(vmPay);
            Bundle args = new Bundle();
            args.putString("string", appName);
            args.putString("string2", payTitle);
            sheet.setArguments(args);
            return sheet;
        }


        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

    }
}
