/*
 * Looks up a content view and its loading, failed and empty overlays inside a parent view, and
 * switches which one is visible by an integer state. The overlays take clicks so taps do not reach
 * views below. The retry view in the failed overlay runs the given listener only when ClickFilter
 * allows the click and the network is connected; otherwise it shows a toast.
 */
package ui.loading;

import android.view.View;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyLoadingView;

import app.util.ClickFilter;
import app.util.NetworkUtils;
import app.util2.ToastUtils;

public class LoadingViews {
    public View loadingContainer;
    public View normalView;
    public View loadingView;
    public MyLoadingView loadingImage;
    public View failedView;
    public View emptyView;
    /** The state last shown by showState. */
    public int state;

    public LoadingViews(View parent, final View.OnClickListener retryListener) {
        loadingContainer = parent.findViewById(R.id.loading_container);
        normalView = parent.findViewById(R.id.normal_view);
        loadingView = parent.findViewById(R.id.loading_view);
        failedView = parent.findViewById(R.id.failed_view);
        emptyView = parent.findViewById(R.id.empty_view);


        // Any view missing from the layout stays null and is skipped everywhere below.
        if (null != loadingView) {
            //设置不能点击
            loadingView.setOnClickListener(v -> {
            });
            // loadingImage is set only when that child is a MyLoadingView.
            View img = loadingView.findViewById(R.id.loading_img);
            if (img instanceof MyLoadingView) {
                loadingImage = (MyLoadingView) img;
            }
        }
        if (null != failedView) {
            failedView.setOnClickListener(v -> {
                //错误时布局的点击不能穿透到父布局
            });
            //错误时的点击事件
            if (retryListener != null) {
                View clickView = failedView.findViewById(R.id.failed_click_view);
                if (null != clickView) {
                    clickView.setOnClickListener(v -> {
                        if (ClickFilter.isClickAllowed(v)) {
                            if (NetworkUtils.isNetworkConnected()) {
                                retryListener.onClick(v);
                            } else {
                                ToastUtils.showToast(R.string.blank_toast_error_click);
                            }
                        }
                    });
                }
            }
        }
        if (null != emptyView) {
            emptyView.setOnClickListener(v -> {
            });
        }

    }


    /**
     * Returns false when the layout has no failed view.
     */
    public boolean isFailedShown() {
        return null != failedView && failedView.getVisibility() == View.VISIBLE;
    }

    public void setLoadState(LoadState state) {
    }

    /**
     * 0 shows the normal view and hides the container; 1, 2 and 3 show the container with the
     * loading, failed or empty overlay. Any other value shows the container with every overlay
     * hidden.
     */
    public void showState(int state) {
        this.state = state;
        if (null != loadingContainer) loadingContainer.setVisibility(state == 0 ? View.GONE : View.VISIBLE);

        if (null != normalView) normalView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        if (null != loadingView) {
            loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the image's layout space while the loading view is
            // hidden.
            if (null != loadingImage) loadingImage.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        if (null != failedView) failedView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (null != emptyView) emptyView.setVisibility(state == 3 ? View.VISIBLE : View
                .GONE);
    }
}
