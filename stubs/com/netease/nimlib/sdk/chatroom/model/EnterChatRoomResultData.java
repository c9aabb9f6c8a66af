// Stand-in for the NetEase NIM SDK's chat-room entry result.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
}
