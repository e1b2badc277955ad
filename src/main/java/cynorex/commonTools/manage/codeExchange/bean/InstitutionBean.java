/*
 * Holds one name that CodeExchange.getInstitutionInfo found for a code.
 */
package cynorex.commonTools.manage.codeExchange.bean;

/**
 * 机构名称（按代码查得）
 */
public class InstitutionBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
