/*
 * Declares an empty class with no fields or methods.
 */
package com.galravel.learningapp.bean.assess;

public class TrainAssessResult {
}
