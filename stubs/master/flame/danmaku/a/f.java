// Stand-in for DanmakuFlameMaster's danmaku view interface under its obfuscated name; a_2 is its click listener.
package master.flame.danmaku.a;

import master.flame.danmaku.b.a.c_2;
import master.flame.danmaku.b.a.l;

public interface f {

	interface a_2 {
		void a(c_2 danmaku);

		void a(l danmakus);
	}
}
