/*
 * Single-method callback whose onFinished takes no arguments and returns nothing.
 */
package com.dradarix.activity;

public interface ResultCallback
{
  public abstract void onFinished();
}
