package name.sydalia.about;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Metadata;
import androidx.annotation.NonNull;
import name.sydalia.template.CommonUtils;
import androidx.annotation.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0019\u0012\u0006\u0010\u0017\u001a\u00020\u0016\u0012\b\b\u0002\u0010\u0013\u001a\u00020\u0012\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u0019\u0010\u0006\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0004\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\t\u001a\u00020\bH\u0014\u00a2\u0006\u0004\b\t\u0010\nJ\u0019\u0010\r\u001a\u00020\f2\b\u0010\u000b\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\r\u0010\u000eJ\u0017\u0010\u0010\u001a\u00020\f2\u0006\u0010\u000f\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0010\u0010\u0011R\u0019\u0010\u0013\u001a\u00020\u00128\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0013\u0010\u0015\u00a8\u0006\u001a"}, d2 = {"Lname/sydalia/about/f;", "Lname/sydalia/about/k;", "Lname/sydalia/about/a$f;", "Lname/sydalia/about/a$g;", "recommend", "Landroid/view/View;", "b", "(Lname/sydalia/about/a$g;)Landroid/view/View;", "", "resLayoutId", "()I", "view", "Lname/sydalia/template/ex0;", "onCreatedView", "(Landroid/view/View;)V", "data", "onBindView", "(Lname/sydalia/about/a$f;)V", "", "isSingle", "Z", "()Z", "Landroid/content/Context;", "context", "<init>", "(Landroid/content/Context;Z)V", "about_release"}, k = 1, mv = {1, 4, 2})
public final class RecommendItemAdapter extends AboutItemView<AboutItems.LinksItem> {

    private final boolean isSingle;

    private final View createItemView(final AboutItems.LinkAction linkAction) {
        View itemRoot = LayoutInflater.from(this.getContext()).inflate(R.layout.lv_recommend_item, null);
        ImageView icon = (ImageView) itemRoot.findViewById(R.id.ivIcon);
        TextView tvName = (TextView) itemRoot.findViewById(R.id.tvName);
        TextView tvBlock = (TextView) itemRoot.findViewById(R.id.tvBlock);
        tvName.setText(linkAction.getName());
        tvBlock.setText(linkAction.getBlock());
        Glide.with(this.getContext()).load(linkAction.getIcon()).into(icon);
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (linkAction.getClickListener() == null && !TextUtils.isEmpty(linkAction.getUrl())) {
                    if (linkAction.getAltUrl().length() > 0) {
                        CommonUtils.openUrlWithChoice(getContext(), linkAction.getAltUrl(), true);
                    } else {
                        CommonUtils.INSTANCE.openUrl(getContext(), linkAction.getUrl());
                    }
                } else {
                    View.OnClickListener onClickListener = linkAction.getClickListener();
                    Intrinsics.checkNotNull(onClickListener);
                    onClickListener.onClick(it);
                }
            }
        });
        return itemRoot;
    }

    public final boolean isSingle() {
        return isSingle;
    }

    public RecommendItemAdapter(@NonNull Context context, boolean isSingle) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.isSingle = isSingle;
    }

    // Default-arguments constructor: bit 2 of the mask means isSingle was omitted
    public RecommendItemAdapter(Context context, boolean isSingle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? false : isSingle);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.lv_recommend;
    }

    @Override
    protected void onCreatedView(@Nullable View view) {
    }

    @Override
    protected void onBindView(@NonNull AboutItems.LinksItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        TextView tvTitle = (TextView) this.getView().findViewById(R.id.tvTitle);
        LinearLayout llContainer = (LinearLayout) this.getView().findViewById(R.id.llContainer);
        tvTitle.setText(data.getTitle());
        Iterator iterator = data.getItems().iterator();
        while(iterator.hasNext()) {
            AboutItems.LinkAction item = (AboutItems.LinkAction)iterator.next();
            llContainer.addView(this.createItemView(item));
        }
        if (isSingle) {
            this.getView().setBackgroundResource(R.drawable.lv_selector_item_single);
        }
    }
}
