/*
 * Holds one source name with its hit count, both set through setters only.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 按来源统计的命中数
 */
public class SourceCountBean {
	private String sourceName;
	private int count;

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
