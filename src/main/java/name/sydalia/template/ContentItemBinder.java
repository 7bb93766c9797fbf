/*
 * Fills one list row from an XContent item and wires its clicks to an ItemActionListener.
 * writeValue sets the title, dims read items, toggles the favorite icon, header card and note
 * count, and looks up the item's source through a SourceFinder for its title and icon. It then
 * sets the time and the description, falling back to the summary. setSourceFinder must be called
 * before binding any item that has a source id.
 */
package name.sydalia.template;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import name.sydalia.rss.R;
import name.sydalia.rss.entity.XContent;
import name.sydalia.rss.entity.XSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentItemBinder implements IndexedValueWriter<XContent> {
   /**
    * This is set only by setSourceFinder. findSource throws an uninitialized-property exception if
    * an item with a source id is looked up before that call.
    */
   private ContentItemBinder.SourceFinder mFinder;
   @NotNull
   private final Context context;
   @NotNull
   private final ContentItemBinder.ItemActionListener operator;

   /**
    * Returns null when the item has no source id. Otherwise it returns the finder's result for the
    * id's int value, which may itself be null.
    */
   private final XSource findSource(XContent entity) {
      Number sourceId = entity.getSourceId();
      XSource source;
      if (sourceId != null) {
         int id = sourceId.intValue();
         ContentItemBinder.SourceFinder finder = this.mFinder;
         if (finder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFinder");
         }

         source = finder.find(id);
      } else {
         source = null;
      }

      return source;
   }

   public final void setSourceFinder(@NotNull ContentItemBinder.SourceFinder finder) {
      Intrinsics.checkNotNullParameter(finder, "finder");
      this.mFinder = finder;
   }

   @Override
   public int getCount() {
      // Returns the row layout resource id, not a number of items.
      return R.layout.item_view;
   }

   @Override
   public void writeValue(@Nullable final ItemViewHolder holder, @Nullable final XContent item, int position) {
      if (holder != null) {
         int titleId = R.id.tvTitle;
         String title;
         if (item != null) {
            title = item.getTitle();
         } else {
            title = null;
         }

         holder.setText(titleId, title);
      }

      // The item must be non-null. A null item throws here, after the title has already been set
      // to null.
      Intrinsics.checkNotNull(item);
      TextView desc;
      // The consumed branch dims only the title (to 0.5) and the description (to 0.6). The other
      // branch resets those two and four more views to full opacity. So for a consumed item, the
      // time, source, favicon and like views keep whatever alpha they already had.
      if (item.getHasConsume()) {
         if (holder != null) {
            holder.setAlpha(R.id.tvTitle, 0.5F);
         }

         if (holder != null) {
            holder.setAlpha(R.id.tvDesc, 0.6F);
         }
      } else {
         if (holder != null) {
            holder.setAlpha(R.id.tvTitle, 1.0F);
         }

         if (holder != null) {
            holder.setAlpha(R.id.tvDesc, 1.0F);
         }

         if (holder != null) {
            holder.setAlpha(R.id.tvTime, 1.0F);
         }

         if (holder != null) {
            holder.setAlpha(R.id.tvSource, 1.0F);
         }

         if (holder != null) {
            holder.setAlpha(R.id.ivFavicon, 1.0F);
         }

         if (holder != null) {
            holder.setAlpha(R.id.ivLike, 1.0F);
         }
      }

      if (holder != null) {
         // Comparing against true treats a null favorite as not favorite, which hides the icon.
         holder.setVisible(R.id.ivLike, Intrinsics.areEqual(item.getFavorite(), true));
      }

      ImageView image;
      if (holder != null) {
         image = (ImageView)holder.getView(R.id.ivImg);
      } else {
         image = null;
      }

      View card;
      if (holder != null) {
         card = holder.getView(R.id.cardImg);
      } else {
         card = null;
      }

      // The card is hidden first and shown again only for a non-empty header image, so an item
      // without one never shows the card.
      if (card != null) {
         card.setVisibility(8);
      }

      String headerImg = item.getHeaderImg();
      int hasHeader;
      if (headerImg.length() > 0) {
         hasHeader = 1;
      } else {
         hasHeader = 0;
      }

      if (hasHeader != 0) {
         if (card != null) {
            card.setVisibility(0);
         }

         com.bumptech.glide.l request = (com.bumptech.glide.l)((com.bumptech.glide.l)com.bumptech.glide.b.E(this.context).t(headerImg).K0(R.drawable.ic_baseline_rss_feed_24)).B(R.drawable.ic_baseline_rss_feed_24);
         // The image is null only when the holder is null, so a null holder together with a
         // non-empty header image throws here.
         Intrinsics.checkNotNull(image);
         request.y1(image);
      }

      if (holder != null) {
         boolean hasNotes;
         // The note count view is visible only for a count above zero; a null count counts as
         // zero.
         if (item.getNoteCount() != null) {
            Integer noteCount = item.getNoteCount();
            Intrinsics.checkNotNull(noteCount);
            if (noteCount > 0) {
               hasNotes = true;
            } else {
               hasNotes = false;
            }
         } else {
            hasNotes = false;
         }

         holder.setVisible(R.id.tvCountNote, hasNotes);
      }

      if (holder != null) {
         // The text is set whatever the count. A null count concatenates as the word null, but the
         // view is hidden in that case.
         holder.setText(R.id.tvCountNote, item.getNoteCount() + "\u4e2a\u6279\u6ce8");
      }

      XSource source = this.findSource(item);
      String sourceTitle;
      if (source != null) {
         sourceTitle = source.getTitle();
      } else {
         sourceTitle = null;
      }

      String iconUrl;
      if (source != null) {
         iconUrl = source.popIconUrl();
      } else {
         iconUrl = null;
      }

      if (holder != null) {
         holder.setText(R.id.tvSource, sourceTitle);
      }

      if (holder != null) {
         holder.setImageResource(R.id.ivOperator, R.drawable.ic_more_horiz_black_24dp);
      }

      View favicon;
      if (holder != null) {
         favicon = holder.getView(R.id.ivFavicon);
      } else {
         favicon = null;
      }

      // This runs even when iconUrl is null because no source was found.
      if (favicon != null) {
         ((com.bumptech.glide.l)((com.bumptech.glide.l)com.bumptech.glide.b.E(this.context).t(iconUrl).K0(R.drawable.ic_baseline_rss_feed_24)).B(R.drawable.ic_baseline_rss_feed_24)).y1((ImageView)favicon);
      }

      if (holder != null) {
         // Each listener captures this item. The more button passes the clicked view as the
         // anchor.
         holder.setOnClickListener(R.id.ivOperator, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               ContentItemBinder.ItemActionListener listener = ContentItemBinder.this.getOperator();
               Intrinsics.checkNotNull(view);
               listener.onMoreClick(view, item);
            }
         });
      }

      if (holder != null) {
         // findSource runs at click time, not at bind time. It therefore uses whatever finder is
         // set when the click happens, and it may pass null to the listener.
         holder.setOnClickListener(R.id.cardFavicon, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               ContentItemBinder.this.getOperator().onSourceClick(ContentItemBinder.this.findSource(item), view);
            }
         });
      }

      if (holder != null) {
         holder.setOnClickListener(R.id.llUserInfo, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               ContentItemBinder.this.getOperator().onSourceClick(ContentItemBinder.this.findSource(item), view);
            }
         });
      }

      if (holder != null) {
         holder.setOnClickListener(R.id.tvCountNote, new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View view) {
               ContentItemBinder.this.getOperator().onNoteCountClick(item);
            }
         });
      }

      // Without a published date the time shows as unknown.
      if (item.getPublished() == null) {
         if (holder != null) {
            holder.setText(R.id.tvTime, "unknow");
         }
      } else if (holder != null) {
         Date published = item.getPublished();
         Intrinsics.checkNotNull(published);
         holder.setText(R.id.tvTime, TimeFormatter.format(published));
      }

      if (holder != null) {
         desc = (TextView)holder.getView(R.id.tvDesc);
      } else {
         desc = null;
      }

      // fall back to the summary when the content is missing or blank
      String text = item.getContent();
      if (text == null || xe1.U1(text)) {
         text = item.getSummary();
      }

      if (desc != null) {
         // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The size is read from the shared reader settings
         // on every bind.
         desc.setTextSize(1, AppSettings.Companion.getInstance().getReaderConfig().getTextSize());
      }

      if (desc != null) {
         // The description is hidden first and shown only when the chosen text is non-empty, so a
         // null or empty summary leaves it hidden.
         desc.setVisibility(8);
      }

      if (text != null) {
         int hasText;
         if (text.length() > 0) {
            hasText = 1;
         } else {
            hasText = 0;
         }

         if (hasText == 1) {
            if (desc != null) {
               desc.setText(nc2.p(text).z2());
            }

            if (desc != null) {
               desc.setVisibility(0);
            }
         }
      }

   }

   @Override
   public void writeHeader(@Nullable ItemViewHolder holder, int adapterPosition) {
   }

   @Override
   public boolean accepts(@Nullable XContent item, int position) {
      // Accepts every item at every position.
      return true;
   }

   @NotNull
   public final Context getContext() {
      return this.context;
   }

   @NotNull
   public final ContentItemBinder.ItemActionListener getOperator() {
      return this.operator;
   }

   /**
    * Both arguments are checked for non-null; the failure message for the operator uses the name
    * mOperator.
    */
   public ContentItemBinder(@NotNull Context context, @NotNull ContentItemBinder.ItemActionListener operator) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(operator, "mOperator");
      this.context = context;
      this.operator = operator;
   }

   /**
    * Click callbacks for a row. writeValue wires onMoreClick, onSourceClick and onNoteCountClick.
    */
   public interface ItemActionListener {
      void onMoreClick(@NotNull View anchor, @Nullable XContent entity);

      void onSourceClick(@Nullable XSource source, @Nullable View v);

      void onSourceMenu(@Nullable XSource source, @Nullable View v);

      void onNoteCountClick(@NotNull XContent item);
   }

   /**
    * Resolves a source id to its source, or returns null if there is none.
    */
   public interface SourceFinder {
      @Nullable
      XSource find(int id);
   }
}
