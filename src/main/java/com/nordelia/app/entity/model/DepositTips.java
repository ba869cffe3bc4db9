/*
 * Holds a start hour, an end hour and a times-per-day count as read-only ints. Each is 0 when
 * never assigned.
 */
package com.nordelia.app.entity.model;

public class DepositTips {
  private int startHour;
  private int endHour;
  private int timesPerDay;

  public int getEndHour() {
    return endHour;
  }

  public int getStartHour() {
    return startHour;
  }

  public int getTimesPerDay() {
    return timesPerDay;
  }
}
