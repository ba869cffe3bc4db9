/*
 * Holds one float putProportion, readable through a getter but never assigned in this class.
 */
package com.nordelia.app.entity.model;

public class ProductProportionModel {
    private float putProportion;

    public float getPutProportion() {
        return putProportion;
    }
}
