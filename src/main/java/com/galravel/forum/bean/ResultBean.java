/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.galravel.forum.bean;

public class ResultBean {
}
