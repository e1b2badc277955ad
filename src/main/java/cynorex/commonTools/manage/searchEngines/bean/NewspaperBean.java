/*
 * Carries one newspaper search result as string fields filled by setters. Its first eleven fields,
 * id through keyword, match NewsBean's. It adds areaCode, functionCode, isComment, sourceClass,
 * sourceCode, subheading and taskId. As in NewsBean, only id, fingerPrint, title and abstrac have
 * getters, and everything else can only be set.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 报刊搜索结果
 */
public class NewspaperBean {
	private String id;
	private String fingerPrint;
	private String title;
	private String abstrac;
	private String content;
	private String url;
	private String source;
	private String timestamp;
	private String pubtime;
	private String author;
	private String keyword;
	/**
	 * Unlike NewsBean's areacode, this field and its setter are camel-cased, so code that fills
	 * both beans calls differently named setters.
	 */
	private String areaCode;
	private String functionCode;
	/**
	 * isComment is a String rather than a boolean, so any text the caller passes is kept as is,
	 * and it stays null when never set.
	 */
	private String isComment;
	private String sourceClass;
	private String sourceCode;
	private String subheading;
	/**
	 * taskId is held as a plain string with a setter only.
	 */
	private String taskId;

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

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

	public void setIsComment(String isComment) {
		this.isComment = isComment;
	}

	public void setSourceClass(String sourceClass) {
		this.sourceClass = sourceClass;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public void setSubheading(String subheading) {
		this.subheading = subheading;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
}
