/*
 * Declares one callback, subjectChange, which hands an int type id to its implementer.
 */
package com.galravel.learningapp.interfaces;

public interface FilpperCallback
{
    void subjectChange(int typeId);
}
