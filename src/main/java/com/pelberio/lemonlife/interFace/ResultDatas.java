/*
 * Callback receiving results as any List of T through setData.
 */
package com.pelberio.lemonlife.interFace;

import java.util.List;

public interface ResultDatas<T> {
    void setData(List<T> result);
}
