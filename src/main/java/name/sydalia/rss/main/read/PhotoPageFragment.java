package name.sydalia.rss.main.read;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.HashMap;

import name.sydalia.rss.R;
import name.sydalia.rss.entity.ContentPhoto;
import name.sydalia.template.Metadata;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import name.sydalia.template.BaseActivity;
import androidx.annotation.Nullable;
import name.sydalia.template.CommonUtils;
import kotlin.text.StringsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0018\u001a\u00020\u0013\u0012\u0006\u0010!\u001a\u00020\u001c¢\u0006\u0004\b&\u0010'J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002¢\u0006\u0004\b\u0005\u0010\u0006J+\u0010\u000e\u001a\u00020\r2\u0006\u0010\b\u001a\u00020\u00072\b\u0010\n\u001a\u0004\u0018\u00010\t2\b\u0010\f\u001a\u0004\u0018\u00010\u000bH\u0016¢\u0006\u0004\b\u000e\u0010\u000fJ!\u0010\u0011\u001a\u00020\u00042\u0006\u0010\u0010\u001a\u00020\r2\b\u0010\f\u001a\u0004\u0018\u00010\u000bH\u0016¢\u0006\u0004\b\u0011\u0010\u0012R\u0019\u0010\u0018\u001a\u00020\u00138\u0006@\u0006¢\u0006\f\n\u0004\b\u0014\u0010\u0015\u001a\u0004\b\u0016\u0010\u0017R\u0016\u0010\u001b\u001a\u00020\u00028\u0002@\u0002X\u0082D¢\u0006\u0006\n\u0004\b\u0019\u0010\u001aR\u0019\u0010!\u001a\u00020\u001c8\u0006@\u0006¢\u0006\f\n\u0004\b\u001d\u0010\u001e\u001a\u0004\b\u001f\u0010 R\u0016\u0010%\u001a\u00020\"8\u0002@\u0002X\u0082.¢\u0006\u0006\n\u0004\b#\u0010$¨\u0006(", d2 = {"Lname/sydalia/rss/main/read/a;", "Landroidx/fragment/app/Fragment;", "", "url", "Lname/sydalia/template/ex0;", "L2", "(Ljava/lang/String;)V", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "P0", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "view", "k1", "(Landroid/view/View;Landroid/os/Bundle;)V", "Lname/sydalia/rss/entity/ContentPhoto;", "G0", "Lname/sydalia/rss/entity/ContentPhoto;", "N2", "()Lname/sydalia/rss/entity/ContentPhoto;", "mEntity", "F0", "Ljava/lang/String;", "TAG", "Lname/sydalia/template/hp1;", "H0", "Lname/sydalia/template/hp1;", "M2", "()Lname/sydalia/template/hp1;", "mActivity", "Lcom/github/chrisbanes/photoview/PhotoView;", "E0", "Lcom/github/chrisbanes/photoview/PhotoView;", "ivPic", "<init>", "(Lname/sydalia/rss/entity/ContentPhoto;Lname/sydalia/template/hp1;)V", "app_release"}, k = 1, mv = {1, 4, 2})
public final class PhotoPageFragment extends Fragment {
    private PhotoView photoView;
    private HashMap cachedViews;
    @NonNull
    private final ContentPhoto entity;
    @NonNull
    private final BaseActivity activity;
    private final String tag;

    public PhotoPageFragment(@NonNull ContentPhoto mEntity, @NonNull BaseActivity mActivity) {
        super();
        Intrinsics.checkNotNullParameter(mEntity, "mEntity");
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        entity = mEntity;
        activity = mActivity;
        tag = "ScreenSlidePageFragment";

    }

    private final void loadImage(String url) {

        if (url.length() == 0) return;

        if (StringsKt.startsWith(url, "http", false)) {
            RequestBuilder<Drawable> request = Glide.with(this)
                    .load(url)
                    .apply(CommonUtils.INSTANCE.buildRequestOptions(new ColorDrawable(Color.TRANSPARENT)));
            request
                    .into(photoView);
        } else {
            RequestBuilder<Drawable> request = Glide.with(this)
                    .load(Uri.fromFile(new File(url)))
                    .apply(CommonUtils.INSTANCE.buildRequestOptions(new ColorDrawable(Color.TRANSPARENT)));
            request
                    .into(photoView);
        }
    }

    @NonNull
    public final
    BaseActivity getMActivity() {
        return activity;
    }

    @NonNull
    public final
    ContentPhoto getEntity() {
        return entity;
    }


    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_image_page, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        photoView = (PhotoView) view.findViewById(R.id.ivPic);
        photoView.setZoomable(true);
        loadImage(entity.getUrl());

    }

    public void clearCachedViews() {
        HashMap map = this.cachedViews;
        if (map != null) {
            map.clear();
        }

    }

    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }
}
