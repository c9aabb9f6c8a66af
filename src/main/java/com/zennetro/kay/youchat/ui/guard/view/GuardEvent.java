/*
 * Data holder for a bought guard, filled through setters and read back under other names.
 * getAnchorUid returns the target uid, getCardType returns the guard type and getCardName returns
 * the nickname, so a reader must pair each getter with the matching setter.
 */
package com.zennetro.kay.youchat.ui.guard.view;

/**
 * Posted on "handle_guard_msg" after a guard is bought, for an open watch screen: the anchor's uid,
 * the guard type ("0" gold, "1" silver) as the card type and the buyer's nickname as the card name.
 */
public class GuardEvent {
    private String nickname;
    private String guardType;
    private String targetUid;
    private int guardLevel;

    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setGuardType(String guardType) { this.guardType = guardType; }
    public void setTargetUid(String targetUid) { this.targetUid = targetUid; }
    public void setGuardLevel(int guardLevel) { this.guardLevel = guardLevel; }

    public String getAnchorUid() { return targetUid; }
    public String getCardType() { return guardType; }
    public String getCardName() { return nickname; }
}
