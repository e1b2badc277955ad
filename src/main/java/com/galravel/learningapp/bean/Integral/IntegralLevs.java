/*
 * Wraps a list of IntegralLev under integralLevList. The setter keeps the list reference it is
 * given.
 */
package com.galravel.learningapp.bean.Integral;

import java.util.List;

public class IntegralLevs {
	private List<IntegralLev> integralLevList;

	public List<IntegralLev> getIntegralLevList() {
		return integralLevList;
	}

	public void setIntegralLevList(List<IntegralLev> integralLevList) {
		this.integralLevList = integralLevList;
	}
}
