/*
 * Shows Listing and Collection2 items two per row, so each row of the list covers a pair of
 * neighbouring entries in the flat items list. getItemClass picks AssetHolder for a Listing and
 * CollectionHolder for anything else. resolveViewType turns that into view type 1 or 2, which
 * matches the bindType1/bindType2 and onClickType1/onClickType2 hooks; each hook reads both items
 * of its row. A click on the left or right group layout opens the asset screen with the listing
 * token, or the collection screen with the slug.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;
import com.taldatec.mars24.ui.adpater.AssetHolder;
import com.taldatec.mars24.ui.adpater.CollectionHolder;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.ui.collection.CollectionActivity;

import app.recycler.adapter.MultiTypeAdapter;
import app.market.model.Collection2;
import app.market.model.Listing;

public class AssetAdapter extends MultiTypeAdapter {
  public AssetAdapter(Context context) {
    super(context);
  }

  @Override
  public void bindType1(BaseRCViewHolder holder, int pos) {
    AssetHolder assetHolder = (AssetHolder) holder;
    // The row index becomes the index of the row's first item, so row 3 reads items 6 and 7.
    pos = pos * 2;
    Listing item1 = (Listing) getItem(pos);
    Listing item2 = (Listing) getItem(pos + 1);
    assetHolder.bindItems(false, item1, item2, this);
  }

  @Override
  public void bindType2(BaseRCViewHolder holder, int pos) {
    CollectionHolder collectionHolder = (CollectionHolder) holder;
    pos = pos * 2;
    Collection2 item1 = (Collection2) getItem(pos);
    Collection2 item2 = (Collection2) getItem(pos + 1);
    collectionHolder.bind(item1, item2, this);
  }

  @Override
  public void onClickType1(BaseRCViewHolder holder, int pos, View v) {
    AssetHolder assetHolder = (AssetHolder) holder;
    pos = pos * 2;
    // Clicks on any other view in the holder are ignored.
    if (v == assetHolder.groupLayout1) {
      Listing item = (Listing) getItem(pos);
      AssetActivity.start(context, item.token);
    } else if (v == assetHolder.groupLayout2) {
      Listing item = (Listing) getItem(pos + 1);
      AssetActivity.start(context, item.token);
    }
  }

  @Override
  public void onClickType2(BaseRCViewHolder holder, int pos, View v) {
    CollectionHolder collectionHolder = (CollectionHolder) holder;
    pos = pos * 2;
    if (v == collectionHolder.groupLayout1) {
      Collection2 item = (Collection2) getItem(pos);
      CollectionActivity.start2( context, item.slug);
    } else if (v == collectionHolder.groupLayout2) {
      Collection2 item = (Collection2) getItem(pos + 1);
      CollectionActivity.start2( context, item.slug);
    }
  }

  @Override
  public int getItemCount() {
    int count;
    int size = items.size();
    if (size > 0) {
      // Rows are half the item count rounded up, so 5 items give ceil(2.5) = 3 rows.
      count = (int) Math.ceil(size / 2.0);
    } else {
      count = 0;
    }
    return count;
  }

  @Override
  public Class getItemClass(Object object, int pos) {
    if (object instanceof Listing) {
      return AssetHolder.class;
    }
    // Any object that is not a Listing, null included, is treated as a collection.
    return CollectionHolder.class;
  }

  @Override
  public int resolveViewType(Class<?> viewClass) {
    if (viewClass == AssetHolder.class) {
      return 1;
    }
    return 2;
  }
}
