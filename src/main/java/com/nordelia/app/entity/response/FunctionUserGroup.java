/*
 * Plain bean pairing a function code with a type string. Neither value is checked, and both stay
 * null until their setters are called.
 */
package com.nordelia.app.entity.response;

public class FunctionUserGroup {

    private String functionCode;
    private String type;

    public String getFunctionCode() {
        return functionCode;
    }

    public String getType() {
        return type;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
