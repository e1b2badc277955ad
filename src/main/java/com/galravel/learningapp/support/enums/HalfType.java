/*
 * Lists four sides and ALL as values for a caller to choose from.
 */
package com.galravel.learningapp.support.enums;

public enum HalfType {
    LEFT,RIGHT,TOP,BOTTOM,ALL
}
