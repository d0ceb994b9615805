/*
 * Loads an SRT file from the server fixture, waits until it is parsed, then looks up cues by
 * playback position in milliseconds. 1500 falls inside the first cue, 4000 inside a two-line cue
 * whose lines are joined by \n, and 2800 falls in a gap between cues, which gives null.
 */
package com.lorlemex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solledex.wallasports.AppTestBase;

import org.junit.Test;

public class SubtitleManagerTest extends AppTestBase {

    @Test
    public void subtitlesLoadAndGiveTheCueAtAPlaybackPosition() throws Exception {
        SubtitleManager subtitles = new SubtitleManager(server.baseUrl() + "/subtitles/clip.srt");
        // The file loads in the background; 250 steps of runFor(20) allow about five seconds
        // before the assertion reports the failure.
        for (int i = 0; i < 250 && !subtitles.isPrepared; i++) {
            runFor(20);
        }
        assertTrue(subtitles.isPrepared);
        assertEquals("שער!", subtitles.getSub(1500).Text);
        assertEquals("מכבי חיפה\nמובילה", subtitles.getSub(4000).Text);
        assertNull(subtitles.getSub(2800));
    }
}
