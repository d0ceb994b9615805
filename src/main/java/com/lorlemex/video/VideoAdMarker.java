package com.lorlemex.video;

/**
 * Marks an ad break of a video in VideoWithAdMarkers.
 */
public class VideoAdMarker {
}
