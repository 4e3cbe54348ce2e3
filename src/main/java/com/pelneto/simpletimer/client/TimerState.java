/*
 * Runs a single countdown stored as the milliseconds left plus the wall-clock time the current run
 * began, so it needs no per-tick update. The query methods recompute the time left through
 * remainingMs, which also switches the state to expired once time runs out. All instance methods
 * synchronize on the one shared instance. format renders a millisecond count as m:ss or h:mm:ss.
 */
package com.pelneto.simpletimer.client;

public final class TimerState {
    private static final TimerState INSTANCE = new TimerState();

    public static TimerState get() {
        return INSTANCE;
    }

    private long lengthMs;
    private long remainingMs;
    private long runStartedAtMs;
    private boolean running = false;
    private boolean expired = false;

    private TimerState() {
        this.lengthMs = TimerSettings.lengthMs();
        this.remainingMs = lengthMs;
    }

    public synchronized long lengthMs() {
        return lengthMs;
    }

    public synchronized void setLengthMs(long newLengthMs) {
        newLengthMs = Math.max(TimerSettings.MIN_LENGTH_MS, newLengthMs);
        // A timer that is stopped, untouched and not expired takes the new length at once;
        // otherwise only the next reset applies it.
        boolean wasFresh = !running && remainingMs == lengthMs && !expired;
        this.lengthMs = newLengthMs;
        if (wasFresh) remainingMs = newLengthMs;
    }

    public synchronized long remainingMs() {
        if (!running) return remainingMs;
        // While running, remainingMs holds the time left as of runStartedAtMs; e.g. 60000 with
        // 15000 elapsed returns 45000 without storing it.
        long elapsed = System.currentTimeMillis() - runStartedAtMs;
        long left = remainingMs - elapsed;
        if (left <= 0) {
            running = false;
            expired = true;
            remainingMs = 0;
            return 0;
        }
        return left;
    }

    public synchronized boolean isRunning() {
        remainingMs();
        return running;
    }

    public synchronized boolean isExpired() {
        remainingMs();
        return expired;
    }

    public synchronized void toggle() {
        remainingMs();
        if (expired) {
            reset();
            return;
        }
        if (running) pause();
        else start();
    }

    public synchronized void start() {
        remainingMs();
        if (running || expired) return;
        if (remainingMs <= 0) return;
        runStartedAtMs = System.currentTimeMillis();
        running = true;
    }

    public synchronized void pause() {
        if (!running) return;
        long elapsed = System.currentTimeMillis() - runStartedAtMs;
        remainingMs = Math.max(0, remainingMs - elapsed);
        running = false;
        if (remainingMs == 0) expired = true;
    }

    public synchronized void reset() {
        remainingMs = lengthMs;
        running = false;
        expired = false;
    }

    public static String format(long ms) {
        // Rounds up to whole seconds, so 0:00 shows only at zero; e.g. 61001 ms becomes 62 s,
        // which formats as "1:02".
        long totalSec = (ms + 999L) / 1000L;
        long s = totalSec % 60L;
        long totalMin = totalSec / 60L;
        long m = totalMin % 60L;
        long h = totalMin / 60L;
        if (h > 0) return h + ":" + pad2(m) + ":" + pad2(s);
        return m + ":" + pad2(s);
    }

    private static String pad2(long n) {
        return n < 10 ? "0" + n : Long.toString(n);
    }
}
