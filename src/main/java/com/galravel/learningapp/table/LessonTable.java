/*
 * Plain record that the ORM annotations map onto LessonTable. It holds one row's values in private
 * fields, each tagged with its @Column name and exposed by a getter and setter pair that copies
 * the value unchanged. The int _id is the key; id is a separate String column. Boxed Integer
 * fields stay null until set. The primitives (_id, totallength, down_status, play_status,
 * sortnum_) start at 0 and can never be null.
 */
package com.galravel.learningapp.table;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "LessonTable")
public class LessonTable {
	// this annotation is @Column,but there set is id,so it's a PK
	@Column(name = "_id")
	@Id
	private int _id; 
	
	/**
	 * String id column, independent of the int _id key.
	 */
	@Column(name="id")
	private String id ;
	@Column(name="name")
	private String name ;
	@Column(name="type")
	private Integer type ;
	@Column(name="knowledge_id")
	private String knowledge_id ;
	@Column(name="enter_url")
	private String enter_url ;
	/**
	 * Boxed, so view_num can be null; getView_num returns null rather than 0 when unset, and
	 * assigning that to an int throws NullPointerException.
	 */
	@Column(name="view_num")
	private Integer view_num ;
	@Column(name="defi")
	private Integer defi ;
	@Column(name="upload_status")
	private Integer upload_status ;
	@Column(name="use_status")
	private Integer use_status ;
	@Column(name="is_down")
	private Integer is_down ;
	@Column(name="rewards")
	private Integer rewards ;
	@Column(name="creator")
	private String creator ;
	@Column(name="create_time")
	private String create_time ;
	@Column(name="deltag")
	private Integer deltag ;
	@Column(name="doc_type")
	private String doc_type ;
	@Column(name="course_name")
	private String course_name ;
	@Column(name="unuse_reason")
	private String unuse_reason ;
	/**
	 * A primitive long, so totallength defaults to 0 and can hold values beyond the int range,
	 * e.g. 3000000000.
	 */
	@Column(name="totallength")
	private long totallength ;
	/**
	 * downsize is a String, not a number, so any size arithmetic needs the caller to parse it.
	 */
	@Column(name="downsize")
	private String downsize ;
	/**
	 * downloadurl, qingxiurl, gaoqing and chaoqing are four independent String columns; setting
	 * one leaves the others untouched.
	 */
	@Column(name="downloadurl")
	private String downloadurl ;
	@Column(name="qingxiurl")
	private String qingxiurl ;
	@Column(name="gaoqing")
	private String gaoqing ;
	@Column(name="chaoqing")
	private String chaoqing ;
	
	@Column(name="error_info")
	private String error_info ;
	
	@Column(name="doc_type_detail")
	private String doc_type_detail ;
	@Column(name="suffix")
	private String suffix ;
	
	/**
	 * Primitive int, unlike is_down, upload_status and use_status, which are boxed; down_status
	 * reads 0 when never set.
	 */
	@Column(name="down_status")
	private int down_status ;
	/**
	 * Also primitive, so play_status cannot record an absent value distinct from 0.
	 */
	@Column(name="play_status")
	private int play_status ;
	/**
	 * Primitive int here, while LearnTable declares its sortnum_ column as a boxed Integer
	 * defaulting to 0; both read 0 on a fresh instance, but only LearnTable's can be set to null.
	 */
	@Column(name="sortnum_")
	private int sortnum_ ;
	/**
	 * Boxed; lesson_count is null until setLesson_count is called.
	 */
	@Column(name="lesson_count")
	private Integer lesson_count ;
	/**
	 * Returns 0 for an instance never given a key.
	 */
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getKnowledge_id() {
		return knowledge_id;
	}
	public void setKnowledge_id(String knowledge_id) {
		this.knowledge_id = knowledge_id;
	}
	public String getEnter_url() {
		return enter_url;
	}
	public void setEnter_url(String enter_url) {
		this.enter_url = enter_url;
	}
	public Integer getView_num() {
		return view_num;
	}
	public void setView_num(Integer view_num) {
		this.view_num = view_num;
	}
	public Integer getDefi() {
		return defi;
	}
	public void setDefi(Integer defi) {
		this.defi = defi;
	}
	public Integer getUpload_status() {
		return upload_status;
	}
	public void setUpload_status(Integer upload_status) {
		this.upload_status = upload_status;
	}
	public Integer getUse_status() {
		return use_status;
	}
	public void setUse_status(Integer use_status) {
		this.use_status = use_status;
	}
	public Integer getIs_down() {
		return is_down;
	}
	public void setIs_down(Integer is_down) {
		this.is_down = is_down;
	}
	public Integer getRewards() {
		return rewards;
	}
	public void setRewards(Integer rewards) {
		this.rewards = rewards;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public Integer getDeltag() {
		return deltag;
	}
	public void setDeltag(Integer deltag) {
		this.deltag = deltag;
	}
	public String getDoc_type() {
		return doc_type;
	}
	public void setDoc_type(String doc_type) {
		this.doc_type = doc_type;
	}
	public String getCourse_name() {
		return course_name;
	}
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}
	public String getUnuse_reason() {
		return unuse_reason;
	}
	public void setUnuse_reason(String unuse_reason) {
		this.unuse_reason = unuse_reason;
	}
	/**
	 * Returns the primitive long unchanged; no unit conversion happens here.
	 */
	public long getTotallength() {
		return totallength;
	}
	public void setTotallength(long totallength) {
		this.totallength = totallength;
	}
	public String getDownsize() {
		return downsize;
	}
	public void setDownsize(String downsize) {
		this.downsize = downsize;
	}
	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public String getQingxiurl() {
		return qingxiurl;
	}
	public void setQingxiurl(String qingxiurl) {
		this.qingxiurl = qingxiurl;
	}
	public String getGaoqing() {
		return gaoqing;
	}
	public void setGaoqing(String gaoqing) {
		this.gaoqing = gaoqing;
	}
	public String getChaoqing() {
		return chaoqing;
	}
	public void setChaoqing(String chaoqing) {
		this.chaoqing = chaoqing;
	}
	public String getError_info() {
		return error_info;
	}
	public void setError_info(String error_info) {
		this.error_info = error_info;
	}
	public String getDoc_type_detail() {
		return doc_type_detail;
	}
	public void setDoc_type_detail(String doc_type_detail) {
		this.doc_type_detail = doc_type_detail;
	}
	public String getSuffix() {
		return suffix;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	/**
	 * Both status getters return primitives, so a caller cannot tell an unset status from one set
	 * to 0.
	 */
	public int getDown_status() {
		return down_status;
	}
	public void setDown_status(int down_status) {
		this.down_status = down_status;
	}
	public int getPlay_status() {
		return play_status;
	}
	public void setPlay_status(int play_status) {
		this.play_status = play_status;
	}
	public int getSortnum_() {
		return sortnum_;
	}
	public void setSortnum_(int sortnum_) {
		this.sortnum_ = sortnum_;
	}
	public Integer getLesson_count() {
		return lesson_count;
	}
	public void setLesson_count(Integer lesson_count) {
		this.lesson_count = lesson_count;
	}
	
	
}
