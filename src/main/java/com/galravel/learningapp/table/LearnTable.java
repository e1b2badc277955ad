/*
 * Plain record that the ORM annotations map onto the LearnTable table. Each private field carries
 * a @Column naming its column, and a matching getter and setter pair copies values in and out with
 * no checks or conversion. The int _id column is the key, while id is a separate String column.
 * Every numeric column except _id uses a boxed Integer or Long and can hold null. position_ and
 * sortnum_ start at 1 and 0 on a new instance.
 */
package com.galravel.learningapp.table;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

@Table(name = "LearnTable")
public class LearnTable {
	// this annotation is @Column,but there set is id,so it's a PK
	@Column(name = "_id")
	@Id
	private int _id;
	/**
	 * String id column, distinct from the int _id key above; setId and getId touch only this
	 * field.
	 */
	@Column(name="id")
	private String id ;
	/**
	 * Boxed, so type, like the other Integer fields here, is null until set; unboxing a null into
	 * an int throws NullPointerException.
	 */
	@Column(name="type")
	private Integer type ;
	@Column(name="name")
	private String name ;
	@Column(name="name_front")
	private String name_front ;
	@Column(name="teacher")
	private String teacher ;
	@Column(name="content")
	private String content ;
	@Column(name="keyword")
	private String keyword ;
	@Column(name="img")
	private String img ;
	@Column(name="img_sec")
	private String img_sec ;
	@Column(name="knowledge_id")
	private String knowledge_id ;
	@Column(name="knowledge_name")
	private String knowledge_name ;
	@Column(name="contri")
	private String contri ;
	@Column(name="rewards")
	private Integer rewards ;
	@Column(name="res_nums")
	private Integer res_nums ;
	@Column(name="view_nums")
	private Integer view_nums ;
	@Column(name="pub_status")
	private Integer pub_status ;
	/**
	 * Times such as pub_time, create_time and recomm_time are held as plain Strings; no parsing or
	 * format check happens in this class.
	 */
	@Column(name="pub_time")
	private String pub_time ;
	@Column(name="is_top")
	private Integer is_top ;
	@Column(name="deltag")
	private Integer deltag ;
	@Column(name="creator")
	private String creator ;
	@Column(name="create_time")
	private String create_time ;
	@Column(name="recomm_time")
	private String recomm_time ;
	@Column(name="recomm_user")
	private String recomm_user ;
	@Column(name="is_recomm")
	private Integer is_recomm ;
	@Column(name="top_num")
	private Integer top_num ;
	@Column(name="doc_type")
	private String doc_type ;
	
	/**
	 * Initialised to 1L, so a new instance carries position_ = 1 until setPosition_ replaces it,
	 * including with null.
	 */
	@Column(name="position_")
	private Long position_ = 1L;
	/**
	 * Column names with a trailing underscore, as here and in res_url_, position_ and sortnum_,
	 * are mirrored exactly by the field and accessor names, e.g. getRes_name_.
	 */
	@Column(name="res_name_")
	private String res_name_ ;
	@Column(name="res_url_")
	private String res_url_ ;
	/**
	 * Starts at 0 rather than null, unlike the other Integer columns, so getSortnum_ on a fresh
	 * instance returns 0.
	 */
	@Column(name="sortnum_")
	private Integer sortnum_ = 0;
	
	
	/**
	 * Returns the primitive key; it is 0 on any instance whose _id was never set.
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName_front() {
		return name_front;
	}

	public void setName_front(String name_front) {
		this.name_front = name_front;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg_sec() {
		return img_sec;
	}

	public void setImg_sec(String img_sec) {
		this.img_sec = img_sec;
	}

	public String getKnowledge_id() {
		return knowledge_id;
	}

	public void setKnowledge_id(String knowledge_id) {
		this.knowledge_id = knowledge_id;
	}

	public String getContri() {
		return contri;
	}

	public void setContri(String contri) {
		this.contri = contri;
	}

	public Integer getRewards() {
		return rewards;
	}

	public void setRewards(Integer rewards) {
		this.rewards = rewards;
	}

	/**
	 * Boxed like the other Integer columns; adding the result to an int unboxes it and fails on
	 * null.
	 */
	public Integer getRes_nums() {
		return res_nums;
	}

	public void setRes_nums(Integer res_nums) {
		this.res_nums = res_nums;
	}

	public Integer getView_nums() {
		return view_nums;
	}

	public void setView_nums(Integer view_nums) {
		this.view_nums = view_nums;
	}

	public Integer getPub_status() {
		return pub_status;
	}

	public void setPub_status(Integer pub_status) {
		this.pub_status = pub_status;
	}

	public String getPub_time() {
		return pub_time;
	}

	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}

	public Integer getIs_top() {
		return is_top;
	}

	public void setIs_top(Integer is_top) {
		this.is_top = is_top;
	}

	public Integer getDeltag() {
		return deltag;
	}

	public void setDeltag(Integer deltag) {
		this.deltag = deltag;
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

	public String getRecomm_time() {
		return recomm_time;
	}

	public void setRecomm_time(String recomm_time) {
		this.recomm_time = recomm_time;
	}

	public String getRecomm_user() {
		return recomm_user;
	}

	public void setRecomm_user(String recomm_user) {
		this.recomm_user = recomm_user;
	}

	public Integer getIs_recomm() {
		return is_recomm;
	}

	public void setIs_recomm(Integer is_recomm) {
		this.is_recomm = is_recomm;
	}

	public Integer getTop_num() {
		return top_num;
	}

	public void setTop_num(Integer top_num) {
		this.top_num = top_num;
	}

	public String getDoc_type() {
		return doc_type;
	}

	public void setDoc_type(String doc_type) {
		this.doc_type = doc_type;
	}

	/**
	 * Returns the boxed Long as stored, so it is 1 on a new instance but null after
	 * setPosition_(null).
	 */
	public Long getPosition_() {
		return position_;
	}

	public void setPosition_(Long position_) {
		this.position_ = position_;
	}

	public String getRes_name_() {
		return res_name_;
	}

	public void setRes_name_(String res_name_) {
		this.res_name_ = res_name_;
	}

	public String getRes_url_() {
		return res_url_;
	}

	public void setRes_url_(String res_url_) {
		this.res_url_ = res_url_;
	}

	public Integer getSortnum_() {
		return sortnum_;
	}

	/**
	 * Accepts null, which replaces the 0 default.
	 */
	public void setSortnum_(Integer sortnum_) {
		this.sortnum_ = sortnum_;
	}

	/**
	 * knowledge_name is paired with knowledge_id only by sharing this record; nothing here keeps
	 * the two in step.
	 */
	public String getKnowledge_name() {
		return knowledge_name;
	}

	public void setKnowledge_name(String knowledge_name) {
		this.knowledge_name = knowledge_name;
	}

	
}
