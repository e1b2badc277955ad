/*
 * Wraps a single list of Integral objects, which stays null until setIntegralList is called.
 */
package com.galravel.learningapp.bean.Integral;

import java.util.List;

public class Integrals {

    private List<Integral> integralList;

    public List<Integral> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<Integral> integralList) {
        this.integralList = integralList;
    }
}
