// Stand-in for DanmakuFlameMaster's danmaku collection under its obfuscated name.
package master.flame.danmaku.b.a;

public interface l {
}
