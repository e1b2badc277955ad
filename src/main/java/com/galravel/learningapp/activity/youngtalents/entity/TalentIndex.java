/*
 * Holds the data for one index screen in a single object. That data is a list of Company items, a
 * list of TalentType entries, a separate count, and one Page of Talent results. No field is
 * derived from another.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;

public class TalentIndex {
    private List<Company> companyList;
    private List<TalentType> talentTitleList;
    /**
     * Stored apart from talentList. Nothing here keeps it equal to the size of that page.
     */
    private Integer talentListCount;
    private Page<Talent> talentList;

    public List<Company> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<Company> companyList) {
        this.companyList = companyList;
    }

    public List<TalentType> getTalentTitleList() {
        return talentTitleList;
    }

    public void setTalentTitleList(List<TalentType> talentTitleList) {
        this.talentTitleList = talentTitleList;
    }

    public Integer getTalentListCount() {
        return talentListCount;
    }

    public void setTalentListCount(Integer talentListCount) {
        this.talentListCount = talentListCount;
    }

    public Page<Talent> getTalentList() {
        return talentList;
    }

    public void setTalentList(Page<Talent> talentList) {
        this.talentList = talentList;
    }
}
