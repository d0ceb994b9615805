/*
 * Declares an empty public class that has only the implicit default constructor.
 */
package com.solledex.wallasports;

public class DataBindingInfo
{

}
