/*
 * Callback receiving one result object of type T through setData.
 */
package com.pelberio.lemonlife.interFace;

public interface ResultData<T> {
    void setData(T mResultData);
}
