// Stand-in for DanmakuFlameMaster's danmaku collection.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
