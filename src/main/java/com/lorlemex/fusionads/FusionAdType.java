/*
 * Ad categories; string ad types from the manager map onto these values.
 */
package com.lorlemex.fusionads;

public enum FusionAdType {
	Static,
	Sponsorship,
	FullScreenLandscape,
	FullScreenPortrait,
	Floating,
	FloatingSmall,
	FloatingRich,
	Video,
	VideoVast,
	PreRoll,
	MidRoll,
	PostRoll,
	SponsoredArticle,
	BrandStrip;
	
}
