/*
 * Callback receiving a result list, which must be an ArrayList of T.
 */
package com.pelberio.lemonlife.interFace;

import java.util.ArrayList;

public interface ResultArray<T> {
    void setData(ArrayList<T> mResultArray);
}
