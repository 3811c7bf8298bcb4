/*
 * Declares an empty class: no fields, no methods, only the implicit constructor.
 */
package com.pelberio.lemonlife.bean;

public class TimeModel {
}
