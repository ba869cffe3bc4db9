/*
 * Account deletion state: a status string and an apply time, held in public fields.
 */
package com.nordelia.app.entity.model;

public class AccountDeleteModel {
    public String accountStatus;
    public long applyTime;
}
