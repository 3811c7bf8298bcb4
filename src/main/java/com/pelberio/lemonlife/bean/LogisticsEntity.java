/*
 * Wraps a shipment's tracking steps as data, then resultList, then rows, each with a time and a
 * text.
 */
package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * A shipment's tracking steps, newest first. time is in milliseconds.
 */
public class LogisticsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public static class ResultListBean {

            /**
             * A long, because millisecond counts outgrow int: 2147483647 ms is only about 24.8
             * days.
             */
            private long time;
            /**
             * The text of this tracking step.
             */
            private String context;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
