/*
 * Empty class with no fields or methods; it carries only its type.
 */
package com.solledex.wallasports.objects;

public class ShowLiveScores {
}
