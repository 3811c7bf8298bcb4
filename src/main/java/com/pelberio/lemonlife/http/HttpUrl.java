/*
 * Holds the server base URL as one shared constant.
 */
package com.pelberio.lemonlife.http;

public class HttpUrl {
    public static final String BASE_URL = "http://203.0.113.10:8080/nmgoshop/";
}
