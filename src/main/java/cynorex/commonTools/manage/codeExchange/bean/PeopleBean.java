/*
 * Holds one name that CodeExchange.getPeopleInfo found for a code.
 */
package cynorex.commonTools.manage.codeExchange.bean;

/**
 * 人物名称（按代码查得）
 */
public class PeopleBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
