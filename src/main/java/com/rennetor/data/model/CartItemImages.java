package com.rennetor.data.model;

/**
 * Only large is public. thumbnail is read only by toString.
 */
public final class CartItemImages {

  @com.a.a.a.c_2(a = "thumbnail")
  private String thumbnail;
  @com.a.a.a.c_2(a = "large")
  public String large;

  @Override
  public String toString() {
    return "CartItemImages{" +
        "thumbnailLink='" + thumbnail + '\'' +
        ", largeLink='" + large + '\'' +
        '}';
  }
}
