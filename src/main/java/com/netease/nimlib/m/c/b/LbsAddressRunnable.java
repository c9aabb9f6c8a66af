/*
 * Passes a_2.a a message saying whether the LBS address fetch runs now or in background. It then
 * feeds the owner's access$2700 result into access$2800, and stamps owner.e with the current time
 * unless owner.b is set.
 */
package com.netease.nimlib.m.c.b;

import com.netease.nimlib.i.a_2;

final class LbsAddressRunnable implements Runnable {
    final b_2 owner;
    final boolean immediate;

    LbsAddressRunnable(b_2 owner, boolean immediate) {
        this.owner = owner;
        this.immediate = immediate;
    }

    @Override
    public final void run() {
        a_2.a("core", new StringBuilder("get server address from LBS ").append(this.immediate ? "now" : "on background").toString());
        b_2.access$2800(this.owner, b_2.access$2700(this.owner));
        if (!this.owner.b) {
            this.owner.e = System.currentTimeMillis();
        }
    }
}
