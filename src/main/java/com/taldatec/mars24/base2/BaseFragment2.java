/*
 * Base fragment with the same shape as the activity base. onCreateView inflates the layout through
 * ViewHolderFactory, binds views and shows the loading overlay, then onActivityCreated runs
 * initData and onViewReady. The viewDestroyed flag gates everything: it is true until onCreateView
 * and again from onDestroyView, which cancels tracked calls, subscriptions, connection listening
 * and handler messages. Visibility combines the resumed state with the user-visible hint, and
 * subclasses learn of changes through onVisibilityChanged.
 */
package com.taldatec.mars24.base2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import lib.app.core.bus.EventBus;
import app.network.CallTracker;
import ui.loading.LoadState;
import ui.loading.LoadingViews;
import app.net.rpc.Cancelable;
import rx.bus.SubscriptionHolder;
import app.util.view.ViewHolderFactory;
import app.lib.core.net.connection.ConnectionListener;
import app.lib.core.net.connection.ConnectionManager;
import app.util2.ContextUtils;

import java.lang.ref.WeakReference;

public abstract class BaseFragment2 extends Fragment implements Cancelable, LoadState {
    public Context context;
    public FragmentHandler handler;
    public CallTracker helper;
    public View rootView;
    public LoadingViews statusLayout;
    public SubscriptionHolder subscription;
    public ConnectionListener requestHolder;
    /**
     * Holds the last result computed by updateVisibility, not the framework's own visibility.
     */
    public boolean visible = false;
    /**
     * Starts true, so isActive is false until onCreateView creates the view.
     */
    public boolean viewDestroyed = true;
    public String simpleName = getClass().getSimpleName();

    @Override
    public boolean isAlive() {
        return isActive();
    }

    public View getContentView() {
        try {
            // Returns the first child of the host activity's content frame; any Throwable raised
            // during the lookup yields null.
            return ((ViewGroup) ContextUtils.getActivity(context).findViewById(android.R.id.content)).getChildAt(0);
        } catch (Throwable th) {
            return null;
        }
    }

    public String getPageName() {
        return simpleName;
    }

    public Handler getHandler() {
        return handler;
    }

    public View getRootView() {
        return rootView;
    }

    public final void initStatusLayout(View container) {
        this.statusLayout = new LoadingViews(container, this::onRetryClick);
        statusLayout.setLoadState(this);
        showLoading();
    }

    private void onRetryClick(View target) {
        onRetry();
    }

    public void onRetry() {

    }

    public boolean isResumedState() {
        // Returns the combined resumed-and-hint value, so a resumed fragment whose user-visible
        // hint is false reports false.
        return visible;
    }

    public boolean isActive() {
        return !isViewDestroyed();
    }

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    public boolean isContentShown() {
        // Needs statusLayout, so it is valid only after onCreateView; 0 is the state showContent
        // sets.
        return statusLayout.state == 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views and statusLayout exist when initData and
        // onViewReady run.
        initData();
        onViewReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context comes from onAttach first; onCreate then overwrites it with getActivity.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new FragmentHandler(this);
        context = getActivity();
        helper = new CallTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initStatusLayout so that its showLoading call takes effect.
        viewDestroyed = false;
        rootView = ViewHolderFactory.inflate(this, inflater, container);
        ButterKnife.bind(this, rootView);
        initStatusLayout(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Event-bus unregistration is tied to the fragment's destruction, not to its view.
        EventBus.get().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Set first, so releaseView and any callbacks during teardown see the fragment as inactive
        // and show calls are ignored.
        viewDestroyed = true;
        releaseView();
        helper.cancelAll();
        if (subscription != null) {
            subscription.unsubscribeAll();
        }
        ConnectionManager.unregister(requestHolder);
        // Clears pending messages and runnables; a recreated view reuses this handler, which is
        // created only once in onCreate.
        getHandler().removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public abstract void releaseView();

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
        if (getPageName() != null) {
            MobclickAgent.onPageEnd(getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists; visible then updates, but
        // onVisibilityChanged is skipped because the fragment is not active.
        updateVisibility();
    }

    public final void updateVisibility() {
        // Example: while resumed with the hint false this gives false, and when the hint turns
        // true, visible flips and onVisibilityChanged(true) fires; repeated calls with no change
        // do nothing.
        boolean isVisible = isResumed() && getUserVisibleHint();
        if (this.visible != isVisible) {
            this.visible = isVisible;
            if (isActive()) {
                onVisibilityChanged(isVisible);
            }
        }
    }

    public void showError() {
        // State codes used here are 2 for error, 1 for loading, 3 for empty and 0 for content.
        if (isActive()) {
            this.statusLayout.showState(2);
        }
    }

    public void showLoading() {
        if (isActive()) {
            this.statusLayout.showState(1);
        }
    }

    public void showEmpty() {
        if (isActive()) {
            this.statusLayout.showState(3);
        }
    }

    public void showContent() {
        if (isActive()) {
            statusLayout.showState(0);
        }
    }

    public void onViewReady() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onHandleMessage(Message msg) {
    }

    public abstract void initData();

    /**
     * Holds the fragment weakly so pending messages do not retain it; messages and posted
     * runnables are dropped unless its view is active.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<BaseFragment2> ref;

        public FragmentHandler(BaseFragment2 fragment) {
            this.ref = new WeakReference<>(fragment);
        }

        @Override
        public void dispatchMessage(Message msg) {
            BaseFragment2 fragment = ref.get();
            if (fragment != null && fragment.isActive()) {
                super.dispatchMessage(msg);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment2 fragment = ref.get();
            if (fragment != null && fragment.isActive()) {
                fragment.onHandleMessage(msg);
            }
        }
    }
}
