/*
 * Groups the hit counts of one search by category: source, people, institution, function and area,
 * with one array per category. Each setter stores the array reference it is given, so later
 * changes to that array show through here. No getters exist.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 分类统计结果
 */
public class CountResultBean {
	private SourceCountBean[] sourceCountBean;
	private PeopleCountBean[] peopleCountBean;
	private InstitutionCountBean[] institutionCountBean;
	private FunctionCountBean[] functionCountBean;
	private AreaCountBean[] areaCountBean;

	public void setSourceCountBean(SourceCountBean[] sourceCountBean) {
		this.sourceCountBean = sourceCountBean;
	}

	public void setPeopleCountBean(PeopleCountBean[] peopleCountBean) {
		this.peopleCountBean = peopleCountBean;
	}

	public void setInstitutionCountBean(InstitutionCountBean[] institutionCountBean) {
		this.institutionCountBean = institutionCountBean;
	}

	public void setFunctionCountBean(FunctionCountBean[] functionCountBean) {
		this.functionCountBean = functionCountBean;
	}

	public void setAreaCountBean(AreaCountBean[] areaCountBean) {
		this.areaCountBean = areaCountBean;
	}
}
