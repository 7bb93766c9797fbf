package name.sydalia.account;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Metadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import name.sydalia.template.UserSession;
import name.sydalia.template.CommonUtils;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \u001a2\u00020\u0001:\u0001\u001bB\u0007\u00a2\u0006\u0004\b\u0019\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0017\u0010\u0007\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0005H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0019\u0010\u000b\u001a\u00020\u00022\b\u0010\n\u001a\u0004\u0018\u00010\tH\u0016\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\u0011\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u000e\u001a\u00020\r2\b\u0010\u0010\u001a\u0004\u0018\u00010\u000f2\b\u0010\n\u001a\u0004\u0018\u00010\tH\u0016\u00a2\u0006\u0004\b\u0011\u0010\u0012J!\u0010\u0013\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u00052\b\u0010\n\u001a\u0004\u0018\u00010\tH\u0016\u00a2\u0006\u0004\b\u0013\u0010\u0014R\u0016\u0010\u0018\u001a\u00020\u00158\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0017\u00a8\u0006\u001c"}, d2 = {"Lname/sydalia/account/i;", "Lcom/google/android/material/bottomsheet/b;", "Lname/sydalia/template/ex0;", "l3", "()V", "Landroid/view/View;", "view", "m3", "(Landroid/view/View;)V", "Landroid/os/Bundle;", "savedInstanceState", "L0", "(Landroid/os/Bundle;)V", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "P0", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "k1", "(Landroid/view/View;Landroid/os/Bundle;)V", "Landroid/widget/TextView;", "g1", "Landroid/widget/TextView;", "tvInfo", "<init>", "i1", "a", "base_release"}, k = 1, mv = {1, 4, 2})
public final class AccountInfoDialog extends BottomSheetDialogFragment {

    private TextView tvInfo;

    private final void initViews(final View view) {
        AccountSettings settings = new AccountSettings();
        final LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.lottieView);
        final Button button = (Button) view.findViewById(R.id.btnAction);
        final View content = view.findViewById(R.id.llContent);
        UserSession account = settings.getUserSession();
        String info = new StringBuilder().append("账号：").append(account != null ? account.getAccountName() : null).append(" 已开通 PRO，有效期：").append(account != null ? account.getExpireDate() : null).toString();
        this.tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        this.tvInfo.setText(info);
        settings.refresh();
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    animationView.playAnimation();
                    animationView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ObjectAnimator animatorContent = ObjectAnimator.ofFloat(content, "alpha", new float[] {1.0F, 0.0F});
                            ObjectAnimator animatorButton = ObjectAnimator.ofFloat(button, "alpha", new float[] {1.0F, 0.0F});
                            animatorContent.setDuration(1500L);
                            animatorButton.setDuration(1500L);
                            animatorContent.start();
                            animatorButton.start();
                        }
                    }, 1000L);
                    animationView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[] {1.0F, 0.0F});
                            animator.setDuration(500L);
                            animator.start();
                            animationView.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    AccountInfoDialog.this.dismiss();
                                }
                            }, 500L);
                        }
                    }, 2500L);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.BottomSheetDialogTheme);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_account_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (CommonUtils.INSTANCE.getScreenHeight() * 3.0F / 5)));
        view.setBackgroundResource(R.drawable.kc_half_page_top_arc_bg);
        initViews(view);
        initData();
    }

    private final void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Metadata(bv={1, 0, 3}, d1={"\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007"}, d2={"name/sydalia/account/i$a", "", "Lname/sydalia/account/i;", "a", "()Lname/sydalia/account/i;", "<init>", "()V", "base_release"}, k=1, mv={1, 4, 2})
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final AccountInfoDialog newInstance() {
            AccountInfoDialog accountInfoDialog = new AccountInfoDialog();
            accountInfoDialog.setArguments(new Bundle());
            return accountInfoDialog;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private HashMap viewCache;
    @NonNull
    public static final Companion companion = new Companion(null);
}
