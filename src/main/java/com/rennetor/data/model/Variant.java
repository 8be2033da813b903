package com.rennetor.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * price is text, while quantity is a primitive int that stays 0 unless set.
 */
public final class Variant {

  @com.a.a.a.c_2(a = "id")
  public String id;
  @com.a.a.a.c_2(a = "hash_attr")
  private String hashAttr;
  @com.a.a.a.c_2(a = "product_id")
  private String productId;
  @com.a.a.a.c_2(a = "sku")
  private String sku;
  @com.a.a.a.c_2(a = "price")
  public String price;
  @com.a.a.a.c_2(a = "quantity")
  public int quantity;
  /**
   * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be assigned
   * here.
   */
  @com.a.a.a.c_2(a = "images")
  public ArrayList<ImageGroup> images;
  @com.a.a.a.c_2(a = "attrs")
  public List<VariantAttribute> attrs;
  @com.a.a.a.c_2(a = "variant_value")
  public String variantValue;

  @Override
  public String toString() {
    return "Variant{" +
        "id='" + id + '\'' +
        ", hashAttr='" + hashAttr + '\'' +
        ", productId='" + productId + '\'' +
        ", sku='" + sku + '\'' +
        ", price='" + price + '\'' +
        ", quantity=" + quantity +
        ", imageList=" + images +
        ", attributeList=" + attrs +
        ", variantValue='" + variantValue + '\'' +
        '}';
  }
}
