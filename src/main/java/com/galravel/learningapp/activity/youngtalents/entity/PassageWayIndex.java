/*
 * Holds five name strings with a getter and setter for each. It has no other behavior and is not
 * Serializable.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

public class PassageWayIndex{
		/**
		 * All five fields are independent strings that default to null. No field is derived from
		 * another.
		 */
		private String degreeName;
	private String profeSkillQuaName;
	private String exTalentName;
	private String businessName;
	private String skillLevelName;

	public String getDegreeName() {
		return degreeName;
	}

	public void setDegreeName(String degreeName) {
		this.degreeName = degreeName;
	}

	public String getProfeSkillQuaName() {
		return profeSkillQuaName;
	}

	public void setProfeSkillQuaName(String profeSkillQuaName) {
		this.profeSkillQuaName = profeSkillQuaName;
	}

	public String getExTalentName() {
		return exTalentName;
	}

	public void setExTalentName(String exTalentName) {
		this.exTalentName = exTalentName;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getSkillLevelName() {
		return skillLevelName;
	}

	public void setSkillLevelName(String skillLevelName) {
		this.skillLevelName = skillLevelName;
	}
}
