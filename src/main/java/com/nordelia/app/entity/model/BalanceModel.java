/*
 * Balance snapshot: balance, simulation and bonus as strings, a userId and an int resetSuccess.
 */
package com.nordelia.app.entity.model;

public class BalanceModel {
    private String balance;
    private String simulation;
    /**
     * userId has a setter but no getter here, so it cannot be read back through this class.
     */
    private String userId;
    private String bonus;
    /**
     * resetSuccess has a getter only, so it reads 0 unless filled outside these setters.
     */
    private int resetSuccess;

    public String getBalance() {
        return balance;
    }

    public String getBonus() {
        return bonus;
    }

    public int getResetSuccess() {
        return resetSuccess;
    }

    public String getSimulation() {
        return simulation;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setSimulation(String simulation) {
        this.simulation = simulation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
