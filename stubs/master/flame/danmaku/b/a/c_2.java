// Stand-in for DanmakuFlameMaster's danmaku item under its obfuscated name.
package master.flame.danmaku.b.a;

public abstract class c_2 {
}
