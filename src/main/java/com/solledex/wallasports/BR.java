/*
 * Maps each data binding variable name to an int identifier, with _all as 0 and the rest numbered
 * alphabetically.
 */
package com.solledex.wallasports;

public class BR {
  public static final int _all = 0;
  public static final int data = 1;
  public static final int event = 2;
  public static final int goal = 3;
  public static final int player = 4;
  public static final int table = 5;
  public static final int team = 6;
  public static final int viewModel = 7;
}
