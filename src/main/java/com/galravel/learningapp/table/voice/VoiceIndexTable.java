/*
 * Maps one row of voiceListTable through the com.ab.db.orm annotations. _id is the @Id key, and
 * every other field is tied to the column of its own name. It carries only the seven descriptive
 * columns that videoListTable also has, with no link, ordering or playback-position column. Access
 * is one getter and one setter per field.
 */
package com.galravel.learningapp.table.voice;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * Changing this name changes which table the ORM uses for this class.
 */
@Table(name = "voiceListTable")
public class VoiceIndexTable {
	@Column(name = "_id")
	@Id
	private int _id;
	@Column(name = "learn_type")
	private String learn_type;//学习网站类别
	@Column(name = "data_type")
	private String data_type;//数据类型  （video,zhiku....）
	@Column(name = "create_time")
	private String create_time;//创建时间
	@Column(name = "name")
	private String name;//知识网站名称
	@Column(name = "learn_id")
	private String learn_id;//知识网站站点ID
	@Column(name = "learn_imgpath")
	private String learn_imgpath;//视频图像
	/**
	 * Stored as text, not a number, so callers parse it before counting or sorting.
	 */
	@Column(name = "learn_playcount")
	private String learn_playcount;//播放次数
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getLearn_id() {
		return learn_id;
	}
	public void setLearn_id(String learn_id) {
		this.learn_id = learn_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLearn_imgpath() {
		return learn_imgpath;
	}
	public void setLearn_imgpath(String learn_imgpath) {
		this.learn_imgpath = learn_imgpath;
	}
	public String getLearn_playcount() {
		return learn_playcount;
	}
	public void setLearn_playcount(String learn_playcount) {
		this.learn_playcount = learn_playcount;
	}
	public String getLearn_type() {
		return learn_type;
	}
	public void setLearn_type(String learn_type) {
		this.learn_type = learn_type;
	}
	public String getData_type() {
		return data_type;
	}
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}


	
}
