/*
 * Pairs a result with an optional DeskErrorModel; the attachment call in the network repository
 * sets one or the other before publishing the wrapper.
 */
package com.zoho.deskportalsdk.android.model;

public class DeskModelWrapper<T> {
    private DeskErrorModel errorModel;
    private T data;

    public T getData() {
        return data;
    }

    public DeskErrorModel getErrorModel() {
        return errorModel;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorModel(DeskErrorModel errorModel) {
        this.errorModel = errorModel;
    }
}
