// Stand-in for DanmakuFlameMaster's danmaku view: a plain View that draws nothing; a click on it is a click on the danmaku shown.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class DanmakuView extends View implements IDanmakuView {

	public DanmakuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
		// Always passes null; the library passes the danmakus touched.
		setOnClickListener(v -> listener.onDanmakuClick((IDanmakus) null));
	}
}
