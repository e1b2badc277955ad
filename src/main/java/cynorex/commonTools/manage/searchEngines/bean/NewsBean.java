/*
 * Carries one news search result as plain string fields filled by setters. Only id, fingerPrint,
 * title and abstrac can be read back through getters. The fields from content through propertycode
 * have setters only, so code holding a NewsBean cannot read them back from it. Every field starts
 * as null until set, and no setter checks, trims or copies its input.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 新闻搜索结果
 */
public class NewsBean {
	private String id;
	private String fingerPrint;
	private String title;
	/**
	 * The name abstrac is used as it stands, and its accessors getAbstrac and setAbstrac follow
	 * that spelling, so renaming the field alone would leave them out of step.
	 */
	private String abstrac;
	private String content;
	private String url;
	private String source;
	/**
	 * Both timestamp and pubtime are kept as strings, so this class enforces no date format and
	 * any parsing falls to the caller.
	 */
	private String timestamp;
	private String pubtime;
	private String author;
	private String keyword;
	/**
	 * The code fields from areacode down to propertycode are each a single string, stored exactly
	 * as the setter receives it.
	 */
	private String areacode;
	private String companycode;
	private String industrycode;
	private String institutioncode;
	private String institutionactioncode;
	private String peoplecode;
	private String peopleactioncode;
	private String propertycode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFingerPrint() {
		return fingerPrint;
	}

	public void setFingerPrint(String fingerPrint) {
		this.fingerPrint = fingerPrint;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbstrac() {
		return abstrac;
	}

	public void setAbstrac(String abstrac) {
		this.abstrac = abstrac;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public void setCompanycode(String companycode) {
		this.companycode = companycode;
	}

	public void setIndustrycode(String industrycode) {
		this.industrycode = industrycode;
	}

	public void setInstitutioncode(String institutioncode) {
		this.institutioncode = institutioncode;
	}

	public void setInstitutionactioncode(String institutionactioncode) {
		this.institutionactioncode = institutionactioncode;
	}

	public void setPeoplecode(String peoplecode) {
		this.peoplecode = peoplecode;
	}

	public void setPeopleactioncode(String peopleactioncode) {
		this.peopleactioncode = peopleactioncode;
	}

	public void setPropertycode(String propertycode) {
		this.propertycode = propertycode;
	}
}
