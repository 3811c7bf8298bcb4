/*
 * Declares an empty class with no fields or methods.
 */
package com.pelberio.lemonlife.bean;

public class StandardEntity {
}
