/*
 * Holds a generic response: a code, a message, a single payload object, an exception flag and an
 * untyped list, all set and read through plain accessors on top of BaseBean.
 */
package com.nordelia.app.entity;

import app.tool.com.lib.bean.base.BaseBean;

import java.util.List;

public class BaseTypeBean extends BaseBean {

    private int codeType;
    private String message;
    private Object object;
    private boolean isThrowException;

    private List<?> dataList;

    public int getCodeType() {
        return codeType;
    }

    /**
     * The caller picks T and the unchecked cast is not verified at runtime, so a wrong element
     * type only fails with ClassCastException once an element is used as T.
     */
    public <T> List<T> getDataList() {
        return (List<T>) dataList;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    public boolean isThrowException() {
        return isThrowException;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setThrowException(boolean throwException) {
        isThrowException = throwException;
    }
}
