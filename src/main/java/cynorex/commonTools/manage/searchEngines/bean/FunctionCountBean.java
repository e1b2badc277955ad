/*
 * Holds the id, function name and hit count for one function category of a search, with setters
 * only.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 按行业统计的命中数
 */
public class FunctionCountBean {
	private String id;
	private String functionName;
	private int count;

	public void setId(String id) {
		this.id = id;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
