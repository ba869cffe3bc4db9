/*
 * Adds a list of RegisterEmailModel entries to the login reply, and passes code and msg straight
 * to the LoginModel constructor.
 */
package com.nordelia.app.entity.model;

import java.util.List;

/**
 * The register reply carries the login fields plus registeredAccount.
 */
public class RegisterModel extends LoginModel {
    private List<RegisterEmailModel> registeredAccount;

    public RegisterModel(String code, String msg) {
        super(code, msg);
    }

    public List<RegisterEmailModel> getRegisteredAccount() {
        return registeredAccount;
    }
}
