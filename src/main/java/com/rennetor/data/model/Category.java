package com.rennetor.data.model;

import java.util.ArrayList;
import java.util.List;

public final class Category {

  @com.a.a.a.c_2(a = "value")
  public String value;
  @com.a.a.a.c_2(a = "title")
  public String title;
  @com.a.a.a.c_2(a = "label")
  public String label;
  @com.a.a.a.c_2(a = "type")
  public String type;
  @com.a.a.a.c_2(a = "sef")
  public String sef;
  @com.a.a.a.c_2(a = "items")
  public List<Category> items = new ArrayList<>();
  /**
   * These three fields carry no annotation. The full constructor sets id to 0 and hasSub to false.
   */
  public int id;
  public String parentId;
  public boolean hasSub;

  public Category() {
  }

  public Category(final String value, final String title, final String label, final String type, final String sef,
      final List<Category> items, final String parentId) {
    this.value = value;
    this.title = title;
    this.label = label;
    this.type = type;
    this.sef = sef;
    this.items = items;
    this.id = 0;
    this.parentId = parentId;
    this.hasSub = false;
  }

  @Override
  public String toString() {
    // Recurses into every child through items, so output length grows with the size of the tree.
    return "Category{" +
        "value='" + value + '\'' +
        ", title='" + title + '\'' +
        ", label='" + label + '\'' +
        ", type='" + type + '\'' +
        ", sef='" + sef + '\'' +
        ", subCategoryList=" + items +
        ", id=" + id +
        ", parentId='" + parentId + '\'' +
        ", hasSub=" + hasSub +
        '}';
  }
}
