/*
 * Read-only key/value pair: only getters exist, so this class never changes the values.
 */
package com.nordelia.app.entity.model;

public class WelConfigTypeModel {

    private String configKey;

    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }
}
