/*
 * Parsed response listing the specifications of a model, each with an id, a display name, a code
 * and its input data, all as strings. Values are stored exactly as set; any splitting of inputData
 * into single values is left to callers.
 */
package com.pelberio.lemonlife.model.standard;

import java.util.List;

/**
 * The specifications of a model. inputData holds a specification's values, comma separated; code
 * is the specification's key.
 */
public class StandardEntity {

    /**
     * Null when never set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * A separate string from id; this class does not relate the two.
         */
        private String code;
        private String inputData;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getInputData() {
            return inputData;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setInputData(String inputData) {
            this.inputData = inputData;
        }
    }
}
