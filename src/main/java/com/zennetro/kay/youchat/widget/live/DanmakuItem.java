/*
 * A fixed pair of nick name and text, which DanmakuManager reads within the same package.
 */
package com.zennetro.kay.youchat.widget.live;

/** One danmaku: who sent it and its text. */
public class DanmakuItem {
    final String nickName, content;

    public DanmakuItem(String uid, String iconUrl, String nickName, String content) {
        this.nickName = nickName;
        this.content = content;
    }
}
