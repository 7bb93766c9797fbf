/*
 * Drawer side-menu view that inflates slideMenuLayout, wires three icons to an action listener and
 * builds one row per item in llMenuContainer. The list in dataList and the children of the
 * container stay in the same order, so removeMenu and updateMenu find an entry with indexOf and
 * change the child at that same index. lastSelectIndex records which child is selected. A row
 * click calls the listener, moves the selection and closes the drawer, so setDrawerLayout must
 * have been called before any row is clicked. Child views are looked up through findViewCached.
 */
package name.sydalia.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import name.sydalia.base.widget.ActionType;
import name.sydalia.base.widget.TitleItem;

public class SlideMenuView<T extends TitleItem> extends RelativeLayout {
    /**
     * Gets the row's item on each row click; fillMenus replaces it, and the click handler calls it
     * without a null check.
     */
    @Nullable
    private ListCallback<T> listener;
    /**
     * Optional; when it is null, a long press is still consumed.
     */
    @Nullable
    private ListCallback<T> longPressListener;
    /**
     * Receives ActionType.dark, about or setting from the three header icons.
     */
    @Nullable
    private ListCallback<ActionType> actionListener;
    /**
     * Closed without animation after every row click.
     */
    private DrawerLayout drawerLayout;
    /**
     * Maps a view id (a boxed int) to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Child index of the selected row, or -1 when no row is selected.
     */
    private int lastSelectIndex;
    /**
     * Kept in the same order as the container's children; edits go through
     * CollectionUtils.asMutableList.
     */
    private List<? extends T> dataList;

    /**
     * Inflates a row with no parent, so its size comes from the LayoutParams that fillMenus passes
     * to addView. The favicon card is shown when the item has a non-empty icon URL (loaded by
     * Glide with popIconDefault as placeholder) or a positive icon resource.
     */
    @SuppressLint("ResourceType")
    private final View createMenuItemView(final T item) {
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.menuItemLayout, null);
        // Only the left padding is set to 10dp; the other three sides keep the layout's values.
        final int padding = CommonUtils.dpToPx(10);
        root.setPadding(padding, root.getPaddingTop(), root.getPaddingEnd(), root.getPaddingBottom());
        TextView tvTitle = (TextView) root.findViewById(R.id.tvTitle);
        final ImageView ivFavicon = (ImageView) root.findViewById(R.id.ivFavicon);
        View cardFavicon = root.findViewById(R.id.cardFavicon);
        if (item != null) {
            tvTitle.setText(item.popTitle());
        }
        // Hidden by default; it is shown only by one of the two icon branches below.
        cardFavicon.setVisibility(View.GONE);
        CharSequence iconUrl = null;
        if (item != null) {
            iconUrl = item.popIconUrl();
        }
        // A null item, or one without an icon URL, shows no favicon.
        if (iconUrl != null && iconUrl.length() > 0) {
            Context context = this.getContext();
            ((RequestBuilder) Glide.with(context).load(item.popIconUrl()).placeholder(item.popIconDefault())).into(ivFavicon);
            cardFavicon.setVisibility(View.VISIBLE);
        }
        // A resource id of 0 or less leaves the card as the URL branch set it. Otherwise the
        // resource is set after the Glide request has been started.
        if (item != null && item.popIconRes() > 0) {
            ivFavicon.setImageResource(item.popIconRes());
            cardFavicon.setVisibility(View.VISIBLE);
        }
        return root;
    }

    /**
     * Selection is carried only by the title TextView's selected state.
     */
    private final void setItemSelected(View itemView, boolean value) {
        View tvTitle = itemView.findViewById(R.id.tvTitle);
        ((TextView) tvTitle).setSelected(value);
    }

    private final LinearLayout.LayoutParams createItemLayoutParams() {
        // Each row is a fixed 46dp tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(46));
        lp.gravity = Gravity.CENTER_VERTICAL;
        return lp;
    }

    @SuppressLint("WrongConstant")
    private final void closeDrawer() {
        // The false argument closes the START drawer at once, without animation.
        this.drawerLayout.closeDrawer(Gravity.START, false);
    }

    /**
     * Refreshes only the title; the icon and the click handlers are left as they were.
     */
    private final void bindItemTitle(View itemView, T entity) {
        View tvTitle = itemView.findViewById(R.id.tvTitle);
        ((TextView) tvTitle).setText(entity.popTitle());
    }

    private final void selectItemView(View itemView) {
        setItemSelected(itemView, true);
    }

    @NonNull
    public final View getAddView() {
        // The add button comes from the layout and is looked up through the cache.
        ImageView btAddEvent = (ImageView) this.findViewCached(R.id.btAddEvent);
        return btAddEvent;
    }

    @Nullable
    public final ListCallback<ActionType> getMActionListener() {
        return this.actionListener;
    }

    @Nullable
    public final ListCallback<T> getMListener() {
        return this.listener;
    }

    @Nullable
    public final ListCallback<T> getMListenerLongPress() {
        return this.longPressListener;
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view. Each
     * icon handler reads the action listener when clicked, so a later setter call takes effect
     * without rewiring.
     */
    public SlideMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.slideMenuLayout, this, true);
        this.setBackgroundColor(Color.parseColor("#ffffff"));
        ImageView btDark = (ImageView) this.findViewCached(R.id.ivDark);
        btDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ListCallback<ActionType> listener = getMActionListener();
                if (listener != null) {
                    listener.call(ActionType.dark);
                }
            }
        });
        ImageView btAbout = (ImageView) this.findViewCached(R.id.ivAbout);
        btAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ListCallback<ActionType> listener = getMActionListener();
                if (listener != null) {
                    listener.call(ActionType.about);
                }
            }
        });
        ImageView btSetting = (ImageView) this.findViewCached(R.id.ivSetting);
        btSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ListCallback<ActionType> listener = getMActionListener();
                if (listener != null) {
                    listener.call(ActionType.setting);
                }
            }
        });
        // No row is selected until fillMenus matches one.
        this.lastSelectIndex = -1;
        this.dataList = new ArrayList<T>();
    }

    public final void setActionListener(@NonNull ListCallback<ActionType> actionListener) {
        this.actionListener = actionListener;
    }

    public final void setDrawerLayout(@NonNull DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Same field as setActionListener, but also accepts null, which makes the header icons do
     * nothing.
     */
    public final void setMActionListener(@Nullable ListCallback<ActionType> actionListener) {
        this.actionListener = actionListener;
    }

    public final void setMListener(@Nullable ListCallback<T> listener) {
        this.listener = listener;
    }

    public final void setMListenerLongPress(@Nullable ListCallback<T> listener) {
        this.longPressListener = listener;
    }

    /**
     * Rebuilds every row from list. Items are matched to select with Objects.equals, so with [A,
     * B, C] and B selected, row 1 is marked and lastSelectIndex is 1. If several items equal
     * select, all of those rows are marked, and the last of them is the one kept in
     * lastSelectIndex.
     */
    @SuppressLint("WrongConstant")
    public final void fillMenus(@NonNull List<? extends T> list, @Nullable T select, @NonNull ListCallback<T> listener) {
        this.dataList = list;
        this.listener = listener;
        // One LayoutParams object is shared by all rows of this fill.
        LinearLayout.LayoutParams lp = this.createItemLayoutParams();
        ((LinearLayout) this.findViewCached(R.id.llMenuContainer)).removeAllViews();
        // The old rows are gone, so the new ones start with no selection.
        this.lastSelectIndex = -1;
        Iterator<? extends T> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            final T item = iterator.next();
            final View itemView = this.createMenuItemView(item);
            ((LinearLayout) this.findViewCached(R.id.llMenuContainer)).addView(itemView, lp);
            if (Objects.equals(item, select)) {
                this.selectItemView(itemView);
                this.lastSelectIndex = index;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Read at click time, so rows that removeMenu shifted still know their index.
                    final int position = ((LinearLayout) findViewCached(R.id.llMenuContainer)).indexOfChild(itemView);
                    // Read at click time, so setMListener changes the listener for rows that
                    // already exist.
                    ListCallback<T> mListener = getMListener();
                    mListener.call(item);
                    setItemSelected(itemView, true);
                    // With row 1 selected, a click on row 3 clears row 1 and stores 3; clicking
                    // row 1 again skips the clearing step.
                    if (lastSelectIndex >= 0 && lastSelectIndex != position) {
                        View last = ((LinearLayout) findViewCached(R.id.llMenuContainer)).getChildAt(lastSelectIndex);
                        setItemSelected(last, false);
                    }
                    lastSelectIndex = position;
                    closeDrawer();
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View it) {
                    if (getMListenerLongPress() != null) {
                        ListCallback<T> listener = getMListenerLongPress();
                        listener.call(item);
                    }
                    // Returning true consumes the press, so no click fires after it.
                    return true;
                }
            });
            index++;
        }
    }

    /**
     * indexOf uses equals and takes the first match; an entity not in the list is ignored.
     */
    public final void removeMenu(@NonNull T entity) {
        int index = this.dataList.indexOf(entity);
        if (index < 0) {
            return;
        }
        // Removes the data entry and the child view at the same index so both stay aligned, and
        // moves lastSelectIndex with the rows after it.
        CollectionUtils.asMutableList(this.dataList).remove(index);
        ((LinearLayout) this.findViewCached(R.id.llMenuContainer)).removeViewAt(index);
        // For example, with lastSelectIndex 2, removing index 0 makes it 1, and removing index 2
        // clears it to -1.
        if (index == lastSelectIndex) {
            lastSelectIndex = -1;
        } else if (index < lastSelectIndex) {
            lastSelectIndex--;
        }
    }

    /**
     * Puts the new object where the equal entry was, so later indexOf calls see it, then rebinds
     * that row's title. The row's click handlers still pass the item captured by fillMenus.
     */
    public final void updateMenu(@NonNull T entity) {
        int index = this.dataList.indexOf(entity);
        if (index < 0) {
            return;
        }
        CollectionUtils.asMutableList(this.dataList).remove(index);
        CollectionUtils.asMutableList(this.dataList).add(index, entity);
        View itemView = ((LinearLayout) this.findViewCached(R.id.llMenuContainer)).getChildAt(index);
        this.bindItemTitle(itemView, entity);
    }

    /**
     * Takes a string resource id, not the text itself.
     */
    public final void setMainName(int nameRes) {
        ((TextView) this.findViewCached(R.id.tvMainName)).setText(nameRes);
    }

    public final void setOnAddClickListener(@NonNull View.OnClickListener listener) {
        // Replaces any click listener set on the add button before.
        this.getAddView().setOnClickListener(listener);
    }

    public final void setOnLongPressListener(@NonNull ListCallback<T> listener) {
        // Sets the same field as setMListenerLongPress.
        this.longPressListener = listener;
    }

    public SlideMenuView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Does nothing if no lookup has happened yet; after clearing, each id is looked up again on
     * its next use.
     */
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks up a child view by id, remembering the result for later calls.
    public View findViewCached(int viewId) {
        // The cache is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        // A null result is stored, but since get then returns null, the id is looked up again on
        // the next call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
