package com.elreto;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name is the package name followed by ".permission.C2D_MESSAGE".
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.elreto.permission.C2D_MESSAGE";
  }
}
