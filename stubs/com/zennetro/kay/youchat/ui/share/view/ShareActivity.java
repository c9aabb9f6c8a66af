// Stand-in for the share screen and its share SDKs (WeChat, Weibo, QQ): "share" succeeds when there
// is a link to share and fails without one; "cancel" or Back cancels. Like the SDKs it answers on the
// bus (share_success_callback, share_failed_callback "fail", share_cancel_callback "cancel").
package com.zennetro.kay.youchat.ui.share.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zennetro.kay.youchat.R;
import com.zhanshow.library.bus.RxBusHelper;

public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		Button share = new Button(this), cancel = new Button(this);
		share.setId(R.id.btn_share);
		share.setText(R.string.btn_txt_share);
		cancel.setText(R.string.btn_txt_cancel);
		boolean link = !TextUtils.isEmpty(getIntent().getStringExtra("url"));
		share.setOnClickListener(v -> answer(link ? "share_success_callback" : "share_failed_callback", link ? "wechat" : "fail"));
		cancel.setOnClickListener(v -> onBackPressed());
		layout.addView(share);
		layout.addView(cancel);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		answer("share_cancel_callback", "cancel");
	}

	private void answer(String tag, String content) {
		RxBusHelper.getInstance().post(tag, content);
		finish();
	}
}
