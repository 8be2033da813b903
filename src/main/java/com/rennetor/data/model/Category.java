/*
 * Holds a category node that nests child categories in items, built either by Gson from JSON or by
 * the full constructor.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Category {

  @SerializedName("value")
  public String value;
  @SerializedName("title")
  public String title;
  @SerializedName("label")
  public String label;
  @SerializedName("type")
  public String type;
  @SerializedName("sef")
  public String sef;
  /**
   * Starts as an empty list when Gson builds the object through the no-argument constructor, so a
   * response without an items key still yields a list to iterate.
   */
  @SerializedName("items")
  public List<Category> items = new ArrayList<>();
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
    // The caller's list is stored as given, so later changes to it show here, and passing null
    // undoes the empty-list default.
    this.items = items;
    this.id = 0;
    this.parentId = parentId;
    this.hasSub = false;
  }

  @Override
  public String toString() {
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
