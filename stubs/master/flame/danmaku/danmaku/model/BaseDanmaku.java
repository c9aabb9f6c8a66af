// Stand-in for DanmakuFlameMaster's danmaku item.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
}
