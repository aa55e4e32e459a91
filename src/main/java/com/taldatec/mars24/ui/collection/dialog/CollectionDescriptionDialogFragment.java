/*
 * Shows a bottom-sheet dialog with a collection's description text and a close button. The caller
 * hands in the collection through setModel, and initViews then copies model.getDescription() into
 * the text view. Clicks on the close button must pass ClickFilter before the dialog is dismissed.
 */
package com.taldatec.mars24.ui.collection.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;

import app.util.ClickFilter;
import app.market.model.Collection2;

public class CollectionDescriptionDialogFragment extends DefaultBottomDialogFragment {
    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.description_text)
    public TextView descriptionText;

    /**
     * Must be set before initViews runs, because initViews reads the description from it without a
     * null check.
     */
    public Collection2 model;

    public static CollectionDescriptionDialogFragment newInstance() {
        return new CollectionDescriptionDialogFragment();
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClick);
        descriptionText.setText(model.getDescription());
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    public CollectionDescriptionDialogFragment setModel(Collection2 model) {
        this.model = model;
        return this;
    }

    private void onCloseClick(View v){
        if(ClickFilter.isClickAllowed(v)){
            dismissDialog();
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_collection_description;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }
}
