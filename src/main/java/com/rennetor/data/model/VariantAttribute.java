package com.rennetor.data.model;

public final class VariantAttribute {

  @com.a.a.a.c_2(a = "id")
  private String id;
  @com.a.a.a.c_2(a = "name")
  private String name;
  /**
   * The only public field. id and name are read only by toString.
   */
  @com.a.a.a.c_2(a = "pivot")
  public VariantPivot pivot;

  @Override
  public String toString() {
    return "VariantAttribute{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", pivot=" + pivot +
        '}';
  }
}
