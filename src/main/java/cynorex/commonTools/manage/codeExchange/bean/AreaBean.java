/*
 * Holds one area name that CodeExchange.getAreaInfo found for a code.
 */
package cynorex.commonTools.manage.codeExchange.bean;

/**
 * 地区名称（按代码查得）
 */
public class AreaBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
