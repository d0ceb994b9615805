/*
 * Declares an empty public class with no fields or methods.
 */
package com.solledex.wallasports;

public class DataBindingTriggerClass {
}
