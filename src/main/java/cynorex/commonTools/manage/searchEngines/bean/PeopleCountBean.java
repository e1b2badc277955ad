/*
 * Holds one person's hit count as an id, a name and an int count that starts at 0, all set through
 * setters only.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 按人物统计的命中数
 */
public class PeopleCountBean {
	private String id;
	private String peopleName;
	private int count;

	public void setId(String id) {
		this.id = id;
	}

	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
