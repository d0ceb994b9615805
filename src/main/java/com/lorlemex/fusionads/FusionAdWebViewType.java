/*
 * Enumerates four ad web view kinds: None, File, HTML, MRAID.
 */
package com.lorlemex.fusionads;

public enum FusionAdWebViewType {
	None,
	File,
	HTML,
	MRAID;
}
