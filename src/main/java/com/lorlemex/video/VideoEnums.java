package com.lorlemex.video;

/**
 * Enums shared by the video player classes.
 */
public class VideoEnums {

	/**
	 * The side of the player an overlay slides in from.
	 */
	public enum OverlayDirection {
		Top,
		Bottom,
		Left,
		Right
	}
}
