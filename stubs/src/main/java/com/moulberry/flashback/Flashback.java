// Stand-in for the Flashback replay mod: records while a world is joined.
package com.moulberry.flashback;

public final class Flashback {
    /** Non-null while a recording is in progress. */
    public static Object RECORDER;

    private Flashback() {}

    /** Ends the recording; the real mod then asks whether to save the replay. */
    public static void finishRecordingReplay() {
        RECORDER = null;
        System.out.println("flashback: recording finished, asking whether to save the replay");
    }
}
