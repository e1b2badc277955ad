/*
 * Holds one institution's hit count as an id, a name and an int count, all filled through setters
 * only, since the class has no getters.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 按机构统计的命中数
 */
public class InstitutionCountBean {
	private String id;
	private String institutionName;
	private int count;

	public void setId(String id) {
		this.id = id;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
