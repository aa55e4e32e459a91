package app.share;

import com.taldatec.mars24.ui.share.ShareDialogFragment;

/**
 * Share action listener whose collect action does nothing; users supply onRefresh.
 */
public abstract class ShareListener implements ShareDialogFragment.ShareActionListener {

    @Override
    public void onCollect() {

    }
}
