package name.sydalia.account.info;

import androidx.lifecycle.MutableLiveData;

import name.sydalia.account.AccountEvents;
import name.sydalia.account.R;
import name.sydalia.account.AccountSdk;
import name.sydalia.account.AccountSettings;
import name.sydalia.template.ApiResponse;
import name.sydalia.template.BaseViewModel;
import name.sydalia.template.EventBus;
import name.sydalia.template.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Logger;
import name.sydalia.template.Metadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import name.sydalia.template.BaseApp;
import name.sydalia.template.ToastHelper;
import name.sydalia.template.UserSession;
import name.sydalia.template.CommonUtils;
import kotlin.text.StringsKt;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b)\u0010\nJ'\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\r\u0010\t\u001a\u00020\u0006\u00a2\u0006\u0004\b\t\u0010\nJ\u0015\u0010\f\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00020\u0002\u00a2\u0006\u0004\b\f\u0010\rJ\u0015\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0002\u00a2\u0006\u0004\b\u000e\u0010\rJ\r\u0010\u000f\u001a\u00020\u0006\u00a2\u0006\u0004\b\u000f\u0010\nR\u0019\u0010\u0015\u001a\u00020\u00108\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u0013\u0010\u0014R*\u0010\u001d\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00020\u00168\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0017\u0010\u0018\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR\u0016\u0010\u0004\u001a\u00020\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001e\u0010\u001fR*\u0010$\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010 0\u00168\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b!\u0010\u0018\u001a\u0004\b\"\u0010\u001a\"\u0004\b#\u0010\u001cR*\u0010(\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00020\u00168\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b%\u0010\u0018\u001a\u0004\b&\u0010\u001a\"\u0004\b'\u0010\u001c\u00a8\u0006*"}, d2 = {"Lname/sydalia/account/info/a;", "Lname/sydalia/template/cv1;", "", "userid", "sessionId", "nickname", "Lname/sydalia/template/ex0;", "E", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "t", "()V", "avatar", "D", "(Ljava/lang/String;)V", "z", "y", "Lname/sydalia/account/e;", "g", "Lname/sydalia/account/e;", "x", "()Lname/sydalia/account/e;", "setting", "Landroidx/lifecycle/f0;", "j", "Landroidx/lifecycle/f0;", "w", "()Landroidx/lifecycle/f0;", "C", "(Landroidx/lifecycle/f0;)V", "mUpdateAvatarLiveData", "k", "Ljava/lang/String;", "Lname/sydalia/template/qn1;", "h", "u", "A", "mAccountInfo", "i", "v", "B", "mNickNameLiveData", "<init>", "account_release"}, k = 1, mv = {1, 4, 2})
public final class AccountInfoViewModel extends BaseViewModel {
    @NonNull
    private final AccountSettings settings = new AccountSettings();
    @NonNull
    private MutableLiveData<UserSession> accountInfoLiveData = new MutableLiveData<>();
    @NonNull
    private MutableLiveData<String> nickNameLiveData = new MutableLiveData<>();
    @NonNull
    private MutableLiveData<String> avatarLiveData = new MutableLiveData<>();
    private String sessionId = "";

    private final void submitNickname(String userid, String sessionId, String nickname) {
        showLoading();
        AccountSdk.Companion
                .getInstance()
                .updateNickname(userid, sessionId, nickname, new ResultCallback<ApiResponse<UserSession>>() {

                    @Override
                    public void onFailure(@Nullable String message) {
                        AccountInfoViewModel.this.hideLoading();
                        AccountInfoViewModel.this.showError("\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }

                    @Override
                    public void onSuccess(@Nullable ApiResponse<UserSession> result) {
                        UserSession user = result != null ? result.getData() : null;
                        if (user != null) {
                            AccountSdk.Companion.getInstance().saveUserSession(user);
                        }
                        String message;
                        if (result == null || (message = result.getMessage()) == null) {
                            message = "\u5df2\u4fee\u6539";
                        }
                        AccountInfoViewModel.this.showToast(message);
                        AccountInfoViewModel.this.hideLoading();
                        EventBus.Companion.post("name.sydalia.action.updateNickName");
                        AccountInfoViewModel.this
                                .getNickNameLiveData()
                                .postValue(nickname);
                    }
                });
    }

    public final void setAccountInfoLiveData(@NonNull MutableLiveData<UserSession> accountInfoLiveData) {
        Intrinsics.checkNotNullParameter(accountInfoLiveData, "<set-?>");
        this.accountInfoLiveData = accountInfoLiveData;
    }

    public final void setNickNameLiveData(@NonNull MutableLiveData<String> nickNameLiveData) {
        Intrinsics.checkNotNullParameter(nickNameLiveData, "<set-?>");
        this.nickNameLiveData = nickNameLiveData;
    }

    public final void setAvatarLiveData(@NonNull MutableLiveData<String> avatarLiveData) {
        Intrinsics.checkNotNullParameter(avatarLiveData, "<set-?>");
        this.avatarLiveData = avatarLiveData;
    }

    public final void updateAvatar(@NonNull String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        if (!CommonUtils.INSTANCE.isNetworkConnected(BaseApp.Companion.getContext())) {
            showToastRes(R.string.network_error);
            return;
        }
        settings.setAvatar(avatar);
        EventBus.Companion.post("name.sydalia.action.updateAvatar");
        avatarLiveData.postValue(avatar);
    }

    public final void loadAccountInfo() {
        UserSession userSession = AccountSdk.Companion.getInstance().getUserSession();
        accountInfoLiveData.setValue(userSession);
        sessionId = userSession != null && userSession.getLoginToken() != null ? userSession.getLoginToken() : "";
    }

    @NonNull
    public final MutableLiveData<UserSession> getAccountInfoLiveData() {
        return accountInfoLiveData;
    }

    @NonNull
    public final MutableLiveData<String> getNickNameLiveData() {
        return nickNameLiveData;
    }

    @NonNull
    public final MutableLiveData<String> getAvatarLiveData() {
        return avatarLiveData;
    }

    @NonNull
    public final AccountSettings getSettings() {
        return settings;
    }

    public final void logout() {
        if (!CommonUtils.INSTANCE.isNetworkConnected(BaseApp.Companion.getContext())) {
            showToastRes(R.string.network_error);
            return;
        }
        // Without a session only the local state is cleared
        if (StringsKt.isBlank(sessionId)) {
            AccountSdk.Companion.getInstance().clearUserSession();
            EventBus.Companion.post("name.sydalia.account.logoutSuccess");
            showToast("\u5df2\u9000\u51fa\u767b\u5f55");
            return;
        }
        showLoading();
        AccountSdk.Companion
                .getInstance()
                .logout(sessionId, new ResultCallback<Object>() {

                    @Override
                    public void onSuccess(@Nullable Object result) {
                        Logger.d("\u9000\u51fa\u767b\u5f55");
                        AccountInfoViewModel.this.showToast("\u5df2\u9000\u51fa\u767b\u5f55");
                        AccountSdk.Companion.getInstance()
                                .clearUserSession();
                        AccountSdk.Companion.getInstance()
                                .setLoggedIn(false);
                        AccountEvents.INSTANCE.reset();
                        EventBus.Companion.post("name.sydalia.account.logoutSuccess");
                        AccountInfoViewModel.this.hideLoading();
                    }

                    @Override
                    public void onFailure(@Nullable String message) {
                        AccountInfoViewModel.this.hideLoading();
                        AccountInfoViewModel.this.showError("\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                });
    }

    public final void updateNickname(@NonNull String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        if (!CommonUtils.INSTANCE.isNetworkConnected(BaseApp.Companion.getContext())) {
            showToastRes(R.string.network_error);
            return;
        }
        if (nickname.length() > 15) {
            ToastHelper.show("\u957f\u5ea6\u4e0d\u80fd\u8d85\u8fc715\u4e2a\u5b57\u7b26");
            return;
        }
        UserSession userSession = AccountSdk.Companion.getInstance().getUserSession();
        String userId;
        if (userSession == null || (userId = userSession.getUserId()) == null) {
            userId = "";
        }
        String sessionValue = "";
        if (userSession != null) {
            String value = userSession.getSessionId();
            if (value != null) {
                sessionValue = value;
            }

        }
        submitNickname(userId, sessionValue, nickname);
    }
}
