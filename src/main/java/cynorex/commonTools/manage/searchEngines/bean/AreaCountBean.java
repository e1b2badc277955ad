/*
 * Holds the id, area name and hit count for one area, with setters only, so none of these values
 * can be read back here.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 按地区统计的命中数
 */
public class AreaCountBean {
	private String id;
	private String areaName;
	private int count;

	public void setId(String id) {
		this.id = id;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
