package com.zennorel.iq.softwaretypes;

/**
 * The software this code serves; getStrValue() is the name shown in dialog titles.
 */
public enum SoftwareTypes {
  IQUALIF("IQUALIF");

  private final String strValue;

  SoftwareTypes(String strValue) {
    this.strValue = strValue;
  }

  public String getStrValue() {
    return strValue;
  }

}
