/*
 * Holds a country string and a flag string, both read-only through getters.
 */
package com.nordelia.app.entity.model;

public class IPCheckModel {
  private String country;
  private String flag;

  public String getCountry() {
    return country;
  }

  public String getFlag() {
    return flag;
  }
}
