/*
 * Numeric binding-variable ids, matched by name in DataBinderMapperImpl.
 */
package com.telnetec.components;

public class BR {
  public static final int _all = 0;

  public static final int featureConstant = 1;

  public static final int newFeatureConstantList = 2;

  public static final int newFeatureManager = 3;
}
