/*
 * Declares a class holding only one private String field, ks00102.
 */
package com.galravel.examination;

public class ExaminationObjBean {
    private String ks00102;
}
