package com.nordelia.app.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a pay app name and four lists of image strings, split into error and
 * success sets and each of those into big and small. Every field is read-only here.
 */
public class DropImgModel implements Serializable {
  private List<String> errorBigList;
  private List<String> errorSmallList;
  private String payAppName;
  private List<String> successBigList;
  private List<String> successSmallList;

  /**
   * The two error getters spell "list" in lowercase but return errorBigList and errorSmallList.
   * Any of the four lists may be null.
   */
  public List<String> getErrorBiglist() {
    return errorBigList;
  }

  public List<String> getErrorSmalllist() {
    return errorSmallList;
  }

  public String getPayAppName() {
    return payAppName;
  }

  public List<String> getSuccessBigList() {
    return successBigList;
  }

  public List<String> getSuccessSmallList() {
    return successSmallList;
  }
}
