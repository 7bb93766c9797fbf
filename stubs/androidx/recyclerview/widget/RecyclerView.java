/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView (Google's repository is out of reach here):
 * a vertical list that makes one view holder per adapter item (no recycling), binds it, and applies
 * the item decorations' offsets as the rows' margins.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter mAdapter;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<ViewHolder> mHolders = new ArrayList<>();

    public RecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // No layout manager is needed here because rows always stack vertically, whereas androidx
        // lays out nothing until setLayoutManager.
        setOrientation(VERTICAL);
    }

    public void setAdapter(@Nullable Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerView = this;
        }
        rebuild();
    }

    @Nullable
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addItemDecoration(@NonNull ItemDecoration decor) {
        mDecorations.add(decor);
        rebuild();
    }

    public int getChildAdapterPosition(@NonNull View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    public static final int NO_POSITION = -1;

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        mHolders.clear();
        if (mAdapter == null) {
            return;
        }
        // A holder is created and bound for every item at each rebuild, and none are reused;
        // androidx RecyclerView binds only the rows on screen and recycles holders through its
        // pool.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
            holder.mPosition = i;
            mHolders.add(holder);
            addView(holder.itemView);
            mAdapter.onBindViewHolder(holder, i);
        }
        applyDecorations();
    }

    @SuppressWarnings("unchecked")
    void rebind(int position) {
        if (position < 0 || position >= mHolders.size()) {
            rebuild();
            return;
        }
        mAdapter.onBindViewHolder(mHolders.get(position), position);
    }

    private void applyDecorations() {
        State state = new State();
        for (ViewHolder holder : mHolders) {
            Rect offsets = new Rect();
            for (ItemDecoration decor : mDecorations) {
                Rect one = new Rect();
                decor.getItemOffsets(one, holder.itemView, this, state);
                offsets.left += one.left;
                offsets.top += one.top;
                offsets.right += one.right;
                offsets.bottom += one.bottom;
            }
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Offsets replace the item's own margins, and only when its layout params carry
            // margins; androidx keeps decoration insets apart from margins and adds the two.
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams) params).setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;
        int mPosition = NO_POSITION;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }
}
