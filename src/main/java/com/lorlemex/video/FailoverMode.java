/*
 * Two failover choices, Stop and Skip, with no behaviour attached.
 */
package com.lorlemex.video;

public enum FailoverMode
{
	Stop,

	Skip,
}
