/*
 * Answer of ApiService.sendGift; send_msg and change map to JSON keys of those names.
 */
package com.zennetro.kay.youchat.bean.chat;

/**
 * The answer to a sent gift: the anchor's bills after it and the sender's changed info.
 */
public class SendGiftResult {
    private int status;
    private SendMsg send_msg;
    private ChangeBean change;

    public int getStatus() { return status; }
    public SendMsg getSend_msg() { return send_msg; }
    public ChangeBean getChange() { return change; }

    /**
     * SendMsg keeps both of the anchor's bills as text, so they can be shown as sent without
     * parsing.
     */
    public static class SendMsg {
        private String bill;
        private String all_bill;

        public String getBill() { return bill; }
        public String getAll_bill() { return all_bill; }
    }
}
