/*
 * Bundles one search's paging figures with four result arrays, one per source kind. The paging
 * ints and qTime have setters only, while each array can also be read back. A setter keeps the
 * array reference it is given, and any array never set stays null.
 */
package cynorex.commonTools.manage.searchEngines.bean;

/**
 * 一次搜索的结果与分页信息
 */
public class SearchResultBean {
	private String qTime;
	private int rowCount;
	private int pageNow;
	private int pageSize;
	/**
	 * pageCount is stored as given. Nothing here derives it from rowCount and pageSize, so callers
	 * must keep them consistent.
	 */
	private int pageCount;
	private NewsBean[] news;
	private BBSBean[] bbs;
	private BlogBean[] blog;
	/**
	 * The accessors getNewspager and setNewspager follow this field's spelling.
	 */
	private NewspaperBean[] newspager;

	public void setQTime(String qTime) {
		this.qTime = qTime;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setPageNow(int pageNow) {
		this.pageNow = pageNow;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public NewsBean[] getNews() {
		return news;
	}

	public void setNews(NewsBean[] news) {
		this.news = news;
	}

	public BBSBean[] getBbs() {
		return bbs;
	}

	public void setBbs(BBSBean[] bbs) {
		this.bbs = bbs;
	}

	public BlogBean[] getBlog() {
		return blog;
	}

	public void setBlog(BlogBean[] blog) {
		this.blog = blog;
	}

	public NewspaperBean[] getNewspager() {
		return newspager;
	}

	public void setNewspager(NewspaperBean[] newspager) {
		this.newspager = newspager;
	}
}
