/*
 * Describes one user, both as a row of the local_user table through the ORM annotations and as a
 * carrier of login, profile, permission and notification settings. Annotated fields map to columns
 * of the same name, except token_, which maps to token. _id is the @Id key, separate from the
 * String id. Several fields carry no @Column, such as usertype, whetherClassTeacher_,
 * is_update_password and the two lists, so the table mapping does not name them. getIs_share is
 * the only accessor that changes a value, turning a null is_share into 1.
 */
package com.galravel.learningapp.bean.usesr;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;
import com.galravel.exam.bean.QuestionStation;

import java.util.List;

@Table(name = "local_user")
public class User {

	private Boolean whetherClassTeacher_;//	是否是班主任

	public Boolean getWhetherClassTeacher_() {
		return whetherClassTeacher_;
	}

	public void setWhetherClassTeacher_(Boolean whetherClassTeacher_) {
		this.whetherClassTeacher_ = whetherClassTeacher_;
	}

	private int usertype; //登录类型  1为默认 ；4为检查员 ； 5为后勤保卫员；

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	@Column(name = "company_id")
	private String company_id; //公司ID
	@Column(name = "companyname_")
	private String companyname_;  //公司名字

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompanyname_() {
		return companyname_;
	}

	public void setCompanyname_(String companyname_) {
		this.companyname_ = companyname_;
	}

	@Column(name = "sex")
	private String sex;
	@Column(name = "name")
	private String name;
	@Column(name = "org")
	private String org;
	@Column(name = "post")
	private String post;
	/**
	 * String user id stored in a column apart from the integer _id key below; the two are set
	 * independently and nothing here keeps them in step.
	 */
	@Column(name = "id")
	private String id;// 用户id
	@Id
	@Column(name = "_id")
	private int _id;// id----本地数据库使用
	@Column(name = "sign")
	private String sign;
	/**
	 * save_path is an int column, so it reads 0 until set.
	 */
	@Column(name = "save_path")
	private int save_path;
	@Column(name = "regname")
	private String regname;
	@Column(name = "password")
	private String password;

	@Column(name = "picture")
	private String picture;
	@Column(name = "cell")
	private String cell;// 电话
	@Column(name = "postname_")
	private String postname_;
	/**
	 * Primitive boolean, false by default; its accessors are named isLoginUser and setLoginUser,
	 * and the setter drops the is prefix.
	 */
	@Column(name = "isLoginUser")
	private boolean isLoginUser; //登陆用户
	/**
	 * Declared Integer but read through getIs_share, which returns int. getIs_share reports 1,
	 * the default the screens send when no user is known, while is_share is null.
	 */
	@Column(name = "is_share")
	private Integer is_share;
	/**
	 * These three notification settings are primitive ints, so unlike is_share they read 0 when
	 * not set and have no null case.
	 */
	@Column(name = "is_share_message")
	private int is_share_message;
	@Column(name = "is_message_rece")
	private int is_message_rece;
	@Column(name = "is_exam_message")
	private int is_exam_message;// 考试提醒消息接收
	@Column(name = "userlev")
	private String userlev;// 用户等级
	@Column(name = "orgname_")
	private String orgname_;// ----所在单位
	/**
	 * The field name token_ differs from its column name token, the only such mismatch in this
	 * class; the accessors use the field name.
	 */
	@Column(name = "token")
	private String token_;//token
	@Column(name = "share_cover_img")
	private String share_cover_img;
	@Column(name = "business")
	private String business;  //专业
	@Column(name = "degree")
	private String degree;//学历
	@Column(name = "entry_time")
	private String entry_time;//入职时间

	/**
	 * Boxed and unmapped, so it stays null until set; getIs_update_password returns it as is,
	 * without the fallback that getIs_share applies.
	 */
	private Integer is_update_password;
	private String externalunitiname_;//外部单位机构名称

	public String getExternalunitiname_() {
		return externalunitiname_;
	}

	public void setExternalunitiname_(String externalunitiname_) {
		this.externalunitiname_ = externalunitiname_;
	}

	public Integer getIs_update_password() {
		return is_update_password;
	}

	public void setIs_update_password(Integer is_update_password) {
		this.is_update_password = is_update_password;
	}

	/**
	 * QuestionStation list from the exam bean package, unmapped and null until setQueTypeList_ is
	 * called; the getter hands back the same list reference.
	 */
	private List<QuestionStation> queTypeList_;//资格验证
	@Column(name = "profe_skill_qua")
	private String profe_skill_qua;// 技能认定制度
	@Column(name = "expert_talent")
	private String expert_talent;//对高技能人才选拔与专家
	@Column(name = "skill_level")
	private String skill_level;// 用户等级(暂时没有)

	private String youngTalentMsg_;//是否有多条数据

	/**
	 * Unmapped list of UserBean, null until set and returned by reference, so a caller's changes
	 * to the list show through this object.
	 */
	private List<UserBean> youngTalentPermission_;//	是否拥有青年人才发布权限

	public String getYoungTalentMsg_() {
		return youngTalentMsg_;
	}

	public void setYoungTalentMsg_(String youngTalentMsg_) {
		this.youngTalentMsg_ = youngTalentMsg_;
	}

	public List<UserBean> getYoungTalentPermission_() {
		return youngTalentPermission_;
	}

	public void setYoungTalentPermission_(List<UserBean> youngTalentPermission_) {
		this.youngTalentPermission_ = youngTalentPermission_;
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

	public String getRegname() {
		return regname;
	}

	public void setRegname(String regname) {
		this.regname = regname;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getCell() {
		return cell;
	}

	public void setCell(String cell) {
		this.cell = cell;
	}

	public String getPostname_() {
		return postname_;
	}

	public void setPostname_(String postname_) {
		this.postname_ = postname_;
	}

	public boolean isLoginUser() {
		return isLoginUser;
	}

	public void setLoginUser(boolean isLoginUser) {
		this.isLoginUser = isLoginUser;
	}

	public int getSave_path() {
		return save_path;
	}

	public void setSave_path(int save_path) {
		this.save_path = save_path;
	}

	public int getIs_share() {
		// Only null falls back: after setIs_share(0) this returns 0, while a field that was never
		// set yields 1.
		return is_share == null ? 1 : is_share;
	}

	/**
	 * A call with an int argument binds to this overload, which boxes the value, so this path
	 * never stores null.
	 */
	public void setIs_share(int is_share) {
		this.is_share = is_share;
	}

	public int getIs_share_message() {
		return is_share_message;
	}

	public void setIs_share_message(int is_share_message) {
		this.is_share_message = is_share_message;
	}

	public int getIs_message_rece() {
		return is_message_rece;
	}

	public void setIs_message_rece(int is_message_rece) {
		this.is_message_rece = is_message_rece;
	}

	public int getIs_exam_message() {
		return is_exam_message;
	}

	public void setIs_exam_message(int is_exam_message) {
		this.is_exam_message = is_exam_message;
	}

	public String getUserlev() {
		return userlev;
	}

	public void setUserlev(String userlev) {
		this.userlev = userlev;
	}

	public String getOrgname_() {
		return orgname_;
	}

	public void setOrgname_(String orgname_) {
		this.orgname_ = orgname_;
	}

	public List<QuestionStation> getQueTypeList_() {
		return queTypeList_;
	}

	public void setQueTypeList_(List<QuestionStation> queTypeList_) {
		this.queTypeList_ = queTypeList_;
	}

	public String getToken_() {
		return token_;
	}

	public void setToken_(String token_) {
		this.token_ = token_;
	}

	/**
	 * This overload accepts null, unlike setIs_share(int). A null stored here makes getIs_share
	 * return 1.
	 */
	public void setIs_share(Integer is_share) {
		this.is_share = is_share;
	}

	public String getShare_cover_img() {
		return share_cover_img;
	}

	public void setShare_cover_img(String share_cover_img) {
		this.share_cover_img = share_cover_img;
	}

	public String getSkill_level() {
		return skill_level;
	}

	public void setSkill_level(String skill_level) {
		this.skill_level = skill_level;
	}

	public String getExpert_talent() {
		return expert_talent;
	}

	public void setExpert_talent(String expert_talent) {
		this.expert_talent = expert_talent;
	}

	public String getProfe_skill_qua() {
		return profe_skill_qua;
	}

	public void setProfe_skill_qua(String profe_skill_qua) {
		this.profe_skill_qua = profe_skill_qua;
	}

	public String getEntry_time() {
		return entry_time;
	}

	public void setEntry_time(String entry_time) {
		this.entry_time = entry_time;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}
}
