package com.taldatec.mars24.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taldatec.mars24.R;

/**
 * The load-more footer of a list (R.layout.refresh_footer). Status: 0 idle (a tap or a scroll
 * near the end loads), 1 loading, 2 failed (a tap retries), 3 hidden, 4 no more items.
 * View.VISIBLE and View.INVISIBLE, which some callers pass, are 0 and 4.
 */
public class RefreshFooterView extends FrameLayout {

    public int status = 3;
    public View goneView;
    public View loadingView;
    public View errorView;
    public View noMoreView;

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        goneView = findViewById(R.id.footer_idle);
        loadingView = findViewById(R.id.footer_loading);
        errorView = findViewById(R.id.footer_error);
        noMoreView = findViewById(R.id.footer_no_more);
        showStatus();
    }

    /**
     * Returns false for an unknown status or the current one.
     */
    public boolean changeStatus(int status) {
        if (status < 0 || status > 4 || status == this.status) {
            return false;
        }
        this.status = status;
        showStatus();
        return true;
    }

    public boolean canLoadMore() {
        return status == 0;
    }

    public void setGoneViewClickListener(OnClickListener listener) {
        goneView.setOnClickListener(listener);
    }

    public void setErrorViewClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    // Hidden shows no child, so the footer takes no height.
    private void showStatus() {
        goneView.setVisibility(status == 0 ? VISIBLE : GONE);
        loadingView.setVisibility(status == 1 ? VISIBLE : GONE);
        errorView.setVisibility(status == 2 ? VISIBLE : GONE);
        noMoreView.setVisibility(status == 4 ? VISIBLE : GONE);
    }
}
