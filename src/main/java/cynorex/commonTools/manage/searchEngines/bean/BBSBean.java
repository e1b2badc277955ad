/*
 * Holds one forum search hit: its identifiers, title, text, address, source and two times. Only
 * id, fingerPrint and title have getters. The other fields can be set but not read back here.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 论坛搜索结果
 */
public class BBSBean {
	private String id;
	private String fingerPrint;
	private String title;
	private String abstrac;
	private String content;
	private String url;
	private String source;
	/**
	 * Both times are kept as the text given; nothing here parses or checks their format.
	 */
	private String timestamp;
	private String pubTime;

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

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
}
