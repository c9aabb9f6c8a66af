// Stand-in for DanmakuFlameMaster's danmaku view interface and its click listener.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {

	void setOnDanmakuClickListener(OnDanmakuClickListener listener);

	interface OnDanmakuClickListener {
		void onDanmakuClick(BaseDanmaku danmaku);

		void onDanmakuClick(IDanmakus danmakus);
	}
}
