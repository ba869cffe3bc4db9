/*
 * Adds nothing to BaseResponse; it only forwards code and msg to the parent constructor.
 */
package com.nordelia.app.entity.model;

import com.nordelia.app.http.base.BaseResponse;

public class FirebaseResponseBean extends BaseResponse {
  public FirebaseResponseBean(String code, String msg) {
    super(code, msg);
  }

}
