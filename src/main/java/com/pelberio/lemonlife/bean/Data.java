package com.pelberio.lemonlife.bean;

/**
 * Positional holder of a few values: the order counts by state (arg1..arg5), or a price record
 * (arg0 its id, arg1 the price in cents).
 */
public class Data {

    private String arg0;
    private int arg1;
    private int arg2;
    private int arg3;
    private int arg4;
    private int arg5;

    public String getArg0() {
        return arg0;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public int getArg3() {
        return arg3;
    }

    public int getArg4() {
        return arg4;
    }

    public void setArg0(String arg0) {
        this.arg0 = arg0;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public void setArg3(int arg3) {
        this.arg3 = arg3;
    }

    public void setArg4(int arg4) {
        this.arg4 = arg4;
    }

    public void setArg5(int arg5) {
        this.arg5 = arg5;
    }
}
