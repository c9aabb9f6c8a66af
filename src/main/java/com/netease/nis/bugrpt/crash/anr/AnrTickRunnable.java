/*
 * Bumps the watch thread's counter on the main looper, showing the main thread still handles
 * messages.
 */
package com.netease.nis.bugrpt.crash.anr;

class AnrTickRunnable implements Runnable {
    final AnrWatchThread owner;

    AnrTickRunnable(AnrWatchThread watchThread) {
        owner = watchThread;
    }

    @Override
    public void run() {
        owner._tick = (owner._tick + 1) % Integer.MAX_VALUE;
    }
}
