/*
 * Contract for a held value: read it, report its size, recycle it.
 */
package com.bumptech.glide.load.engine;

public interface Resource_2<Z> {
  Z get();
  int getSize();
  void recycle();
}
