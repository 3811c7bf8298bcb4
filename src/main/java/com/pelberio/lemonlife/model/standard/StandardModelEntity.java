/*
 * Serializable holder pairing a position index with two string lists, mStrings and mCodeStrings.
 */
package com.pelberio.lemonlife.model.standard;

import java.io.Serializable;
import java.util.List;

public class StandardModelEntity implements Serializable {
    private int position;
    /**
     * Nothing here checks that mStrings and mCodeStrings are non-null or of equal length.
     */
    private List<String> mStrings;
    private List<String> mCodeStrings;

    public StandardModelEntity() {
    }

    /**
     * Stores the given lists by reference without copying, so later changes by the caller appear
     * here.
     */
    public StandardModelEntity(int position, List<String> mStrings, List<String> mCodeStrings) {
        this.position = position;
        this.mStrings = mStrings;
        this.mCodeStrings = mCodeStrings;
    }


    public List<String> getCodeStrings() {
        return mCodeStrings;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getStrings() {
        return mStrings;
    }

    public void setCodeStrings(List<String> mCodeStrings) {
        this.mCodeStrings = mCodeStrings;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStrings(List<String> mStrings) {
        this.mStrings = mStrings;
    }
}
