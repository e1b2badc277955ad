/*
 * Declares an empty class with no fields or methods.
 */
package com.galravel.learningapp.activity.teacher;

public class teacher {}
