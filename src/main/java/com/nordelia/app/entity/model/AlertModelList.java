/*
 * Wraps a list of AlertModel tips; getTips returns that stored list itself, null when never
 * filled.
 */
package com.nordelia.app.entity.model;

import java.util.List;

public class AlertModelList {
    private List<AlertModel> tips;

    public List<AlertModel> getTips() {
        return tips;
    }
}
