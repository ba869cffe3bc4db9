/*
 * Extends BaseResponse, which holds a code and a message, with an update string and a list of id
 * strings, both settable.
 */
package com.nordelia.app.entity.model;

import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class DepositPushUploadModel extends BaseResponse {

  /**
   * Passes code and msg straight to BaseResponse. update and ids stay null until their setters
   * run.
   */
  public DepositPushUploadModel(String code, String msg) {
    super(code, msg);
  }

  private String update;
  private List<String> ids;

  public List<String> getIds() {
    return ids;
  }

  public String getUpdate() {
    return update;
  }

  public void setIds(List<String> ids) {
    this.ids = ids;
  }

  public void setUpdate(String update) {
    this.update = update;
  }
}
