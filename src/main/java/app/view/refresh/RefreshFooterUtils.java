/*
 * Sets up paging for a RecyclerView: inflateFooter adds a footer view through WrapperAdapterUtils,
 * wires its gone and error views to start a load, and installs a scroll listener that asks for
 * more data once the last laid-out item nears the end. Each load first switches the footer to
 * status 1, then calls LoadMoreListener.onLoadMore. The pull-to-refresh helpers act only when a
 * RefreshLayout is the view's direct parent.
 */
package app.view.refresh;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.refresh.RefreshFooterView;

import app.recycler.adapter.WrapperAdapterUtils;
import app.util.NetworkUtils;
import app.util2.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class RefreshFooterUtils {

    @Nullable
    public static RefreshFooterView getFooterView(RecyclerView recyclerView) {
        View view = WrapperAdapterUtils.findFooter(recyclerView);
        if(view instanceof RefreshFooterView) {
            return (RefreshFooterView)view;
        }
        return null;
    }

    @Nullable
    public static RefreshLayout findRefreshLayout(@Nullable View view) {
        if(view != null) {
            ViewParent parent = view.getParent();
            if(parent instanceof RefreshLayout) {
                return (RefreshLayout)parent;
            }
        }
        return null;
    }

    public static boolean triggerLoadMore(RecyclerView recyclerView, int fl) {
        RefreshFooterView footerView = getFooterView(recyclerView);
        // False when the footer is not a RefreshFooterView, else whatever changeStatus returns.
        return footerView != null && footerView.changeStatus(fl);
    }

    public static View createFooterView(RecyclerView recyclerView, RefreshFooterUtils.LoadMoreListener listener) {
        return inflateFooter(recyclerView, listener, R.layout.refresh_footer, 10);
    }

    public static View createFooterView(RecyclerView recyclerView, RefreshFooterUtils.LoadMoreListener listener,
                                        int preloadCount) {
        return inflateFooter(recyclerView, listener, R.layout.refresh_footer, preloadCount);
    }

    public static View inflateFooter(RecyclerView recyclerView, RefreshFooterUtils.LoadMoreListener listener,
                                     int layoutId, final int preloadCount) {
        // Returns null without adding anything when either argument is null.
        if(recyclerView == null || listener == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        // attachToRoot is false, so the view gets the parent's layout params but is added only
        // through addFooter.
        View footer = inflater.inflate(layoutId, recyclerView, false);
        WrapperAdapterUtils.addFooter(recyclerView, footer);
        if(footer instanceof RefreshFooterView) {
            RefreshFooterView footerView = (RefreshFooterView)footer;
            footerView.setGoneViewClickListener(v -> {
                triggerLoadMore(recyclerView, 1);
                listener.onLoadMore();
            });
            footerView.setErrorViewClickListener(v -> {
                // A retry from the error view runs only with a network connection; otherwise a
                // toast is shown and nothing loads.
                if(NetworkUtils.isNetworkConnected()) {
                    triggerLoadMore(recyclerView, 1);
                    listener.onLoadMore();
                } else {
                    ToastUtils.showToast(R.string.blank_toast_error_click);
                }
            });
        }
        // Added even when the footer is not a RefreshFooterView; it looks the footer up again on
        // each scroll and does nothing while canLoadMore is false.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RefreshFooterView footerView = getFooterView(recyclerView);
                if(footerView != null && footerView.canLoadMore()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(layoutManager == null) {
                        return;
                    }

                    int lastVisibleItem = -1;
                    int totalItemCount = layoutManager.getItemCount();
                    int itemCount = layoutManager.getChildCount();
                    // With one or no children attached the check is skipped.
                    if(itemCount > 1) {
                        lastVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                    } else {
                        return;
                    }

                    if(lastVisibleItem < 0) {
                        return;
                    }

                    // Example: 50 items, preloadCount 10 and last visible position 40 give 50 >=
                    // 50, so a load starts; at position 39 it waits.
                    if(lastVisibleItem + preloadCount >= totalItemCount) {
                        footerView.changeStatus(1);
                        listener.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        return footer;
    }

    public static void setRefreshListener(@Nullable View recyclerView, @Nullable RefreshListener listener) {
        RefreshLayout refreshLayout = findRefreshLayout(recyclerView);
        if(refreshLayout != null) {
            // A null listener disables pull-to-refresh and clears the callback; a non-null one
            // enables it.
            if (listener != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setOnRefreshListener(refresh -> listener.onRefresh());
            } else {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setOnRefreshListener(null);
            }
        }
    }

    public static void finishRefresh(@Nullable View recyclerView) {
        RefreshLayout refreshLayout = findRefreshLayout(recyclerView);
        // Does nothing when the view has no RefreshLayout parent.
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
