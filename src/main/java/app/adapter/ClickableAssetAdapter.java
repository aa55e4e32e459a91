/*
 * Works like AssetAdapter: it pairs neighbouring Listing or Collection2 entries into rows and
 * opens the asset or collection screen on a click. After each click that opened a screen, it also
 * tells an optional ItemClickListener. The listener comes in through the constructor and is held
 * in a public field, so it can be swapped or cleared later.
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

public class ClickableAssetAdapter extends MultiTypeAdapter {

  /**
   * May be null, in which case notifyListener does nothing.
   */
  public ItemClickListener listener;

  public ClickableAssetAdapter(Context context, ItemClickListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  public void bindType1(BaseRCViewHolder holder, int pos) {
    AssetHolder assetHolder = (AssetHolder) holder;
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

  /**
   * Called only after an activity start, so the listener learns that a screen was opened but not
   * which item was chosen.
   */
  public final void notifyListener() {
    if (listener != null) {
      listener.onItemClick();
    }
  }

  @Override
  public void onClickType1(BaseRCViewHolder holder, int pos, View v) {
    AssetHolder assetHolder = (AssetHolder) holder;
    // The row index is doubled to reach the first item of the pair, so row 2 covers items 4 and 5.
    pos = pos * 2;
    if (v == assetHolder.groupLayout1) {
      Listing item = (Listing) getItem(pos);
      AssetActivity.start(context, item.token);
      // The listener runs after AssetActivity.start returns.
      notifyListener();
    } else if (v == assetHolder.groupLayout2) {
      Listing item = (Listing) getItem(pos + 1);
      AssetActivity.start(context, item.token);
      notifyListener();
    }
  }

  @Override
  public void onClickType2(BaseRCViewHolder holder, int pos, View v) {
    CollectionHolder collectionHolder = (CollectionHolder) holder;
    pos = pos * 2;
    // Taps outside both group layouts neither open a screen nor call the listener.
    if (v == collectionHolder.groupLayout1) {
      Collection2 item = (Collection2) getItem(pos);
      CollectionActivity.start2(context, item.slug);
      notifyListener();
    } else if (v == collectionHolder.groupLayout2) {
      Collection2 item = (Collection2) getItem(pos + 1);
      CollectionActivity.start2( context, item.slug);
      notifyListener();
    }
  }

  @Override
  public int getItemCount() {
    int count;
    int size = items.size();
    if (size > 0) {
      // For example, 7 items give ceil(3.5) = 4 rows.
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
    return CollectionHolder.class;
  }

  @Override
  public int resolveViewType(Class<?> viewClass) {
    if (viewClass == AssetHolder.class) {
      return 1;
    }
    return 2;
  }

  public interface ItemClickListener {
    void onItemClick();
  }
}
