/*
 * Pairs one PerDetaiList with a list of PerDetail entries. It only stores and returns them, with
 * no logic of its own.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;

public class AchievementsExamine {
	private PerDetaiList reviewList;
	private List<PerDetail> secondList;
	public PerDetaiList getReviewList() {
		return reviewList;
	}
	public void setReviewList(PerDetaiList reviewList) {
		this.reviewList = reviewList;
	}
	public List<PerDetail> getSecondList() {
		return secondList;
	}
	public void setSecondList(List<PerDetail> secondList) {
		this.secondList = secondList;
	}
}
