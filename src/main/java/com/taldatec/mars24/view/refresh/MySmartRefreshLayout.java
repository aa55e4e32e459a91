package com.taldatec.mars24.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.taldatec.mars24.R;

/**
 * Pull-to-refresh layout of the lists; shows a spinner as its header when the layout gives none.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getRefreshHeader() == null) {
            setRefreshHeader(new RefreshHeaderWrapper(LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, this, false)));
        }
    }
}
