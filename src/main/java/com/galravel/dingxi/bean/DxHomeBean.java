/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.galravel.dingxi.bean;

public class DxHomeBean {
}
