/*
 * Shows a centered consent dialog whose body text holds two tappable links that open agreement
 * pages through WebActivity. Declining does not close the dialog but reveals tipsText. Agreeing
 * dismisses it and then notifies confirmListener.
 */
package com.taldatec.mars24.ui.main;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;

import app.text.link.ClickLinkMovement;
import app.text.link.SpannedTextBuilder;
import app.text.link.SpannedTextBuilder.SpanItem;
import app.util.ScreenUtils;
import ui.dialog.ListenerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户授权提示弹窗
 */
public class AuthorizeDialogFragment extends BaseDialogFragment2 {
    @BindView(R.id.protocol_text)
    public TextView protocolText;

    @BindView(R.id.tips_text)
    public TextView tipsText;

    @BindView(R.id.cancel_text)
    public TextView cancelText;

    @BindView(R.id.ok_text)
    public TextView okText;

    /**
     * Set by the caller; when it is null, agreeing only dismisses the dialog.
     */
    public ConfirmListener confirmListener;

    // WeakClickSpan holds its listener weakly, so the dialog keeps the two link listeners alive.
    private final View.OnClickListener protocolListener = view -> onProtocolClick(view);
    private final View.OnClickListener privacyListener = view -> onPrivacyClick(view);

    @Override
    public int getDialogWidth() {
        // Fixed width of 270 dp converted to pixels, while the height wraps the content.
        return ScreenUtils.dpToPx(270.0F);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initViews() {
        // Segments are joined in order into one spanned string. The two entries that carry
        // listeners are the clickable links, and the rest are plain text. Colors are ARGB ints.
        List<SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanItem("您可阅读", 0xFF333333, false, null));
        spanItems.add(new SpanItem("《示例应用用户服务协议》", 0xFF077FF3, false, protocolListener));
        spanItems.add(new SpanItem("及", 0xFF333333, false, null));
        spanItems.add(new SpanItem("《示例应用隐私协议》", 0xFF077FF3, false, privacyListener));
        spanItems.add(new SpanItem("详细信息。如您同意，请点击“同意”开始使用我们的产品和服务。", 0xFF333333, false, null));

        // The TextView needs a movement method for taps on clickable spans to reach their
        // listeners.
        protocolText.setMovementMethod(ClickLinkMovement.linkMovement);
        protocolText.setText(SpannedTextBuilder.buildSpannedText(spanItems));
        cancelText.setOnClickListener(view -> onCancelClick(view));
        okText.setOnClickListener(view -> onOkClick(view));
    }

    private void onProtocolClick(View view) {
        WebActivity.open(context, "https://m.sample-news.example/protocol", "示例应用用户服务协议");
    }

    private void onPrivacyClick(View view) {
        WebActivity.open(context, "https://m.sample-news.example/privacy", "示例应用隐私协议");
    }

    /**
     * Cancelling keeps the dialog open and only shows the hint text.
     */
    private void onCancelClick(View view) {
        tipsText.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses first, so the listener runs after the dismissal has been requested.
     */
    private void onOkClick(View view) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    @Override
    public Dialog createDialog() {
        ListenerDialog dialog = new ListenerDialog(context, R.style.base_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_authorize;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
