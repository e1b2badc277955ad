/*
 * Holds one name that CodeExchange.getFunctionInfo found for a code.
 */
package cynorex.commonTools.manage.codeExchange.bean;

/**
 * 行业(职能)名称（按代码查得）
 */
public class FunctionBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
