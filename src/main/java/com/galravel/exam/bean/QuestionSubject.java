/*
 * Exam question row mapped by the ORM annotations to the "subject" table and made Serializable so
 * a whole question can be passed as one object. Columns hold the question text, options, answer,
 * analysis, an image as a BLOB and several string-valued markers; myAnswer, isSure and state have
 * no @Column, so the table mapping leaves them out. The class holds only accessors, so any meaning
 * given to these values comes from the code that calls them.
 */
package com.galravel.exam.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.io.Serializable;

@Table(name="subject")
public class QuestionSubject implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps streams written by one build readable by another while the
	 * fields stay compatible; changing it makes previously serialized questions fail to load.
	 */
	private static final long serialVersionUID = 7066297387129444834L;

	@Column(name="id")
	private String id;
	@Column(name="seq")
	private Integer seq;
	@Column(name="tikuid")
	private String tikuid;
	@Column(name="question")
	private String question;
	@Column(name="type")
	private Integer type;
	@Column(name="weidu_id")
	private String weidu_id;
	@Column(name="options")
	private String options;
	@Column(name="amount")
	private Integer amount;
	@Column(name="answer")
	private String answer;
	@Column(name="analysis")
	private String analysis;
	@Column(name="create_time")
	private String create_time;
	@Column(name="img_stream")
	private String img_stream;
	/**
	 * The only column given an explicit type, BLOB, so the raw image bytes are stored as binary
	 * rather than text.
	 */
	@Column(name="pic_",type="BLOB")
	private byte[] pic_; // 图片二进制流
	@Column(name="img_type")
	private String img_type;// 图片的类型
	/**
	 * Integer primary key for the ORM; the string id column is a separate value.
	 */
	@Id
	@Column(name="_id")
	private int _id;
	@Column(name="_typeAnswer")
	private String _typeAnswer;// 是否多选
	@Column(name="_formAnwser")
	private String _formAnwser;//期望答案
	@Column(name="_errorAnswer")
	private String _errorAnswer;// 看错的答案
	@Column(name="_impAnswer")
	private String _impAnswer;// 重要程度
	/**
	 * Markers like this one are Strings, not booleans, so checks on them compare string values and
	 * must allow for null.
	 */
	@Column(name="isAnswer")
	private String isAnswer;// 是否做过
	@Column(name="isError")
	private String isError;
	@Column(name="isImport")
	private String isImport;// 是否有重要标记
	@Column(name="join_time")
	private String join_time;

	private String myAnswer;//用户答案

	/**
	 * Starts at 0 for each new instance and, like myAnswer, is not mapped to a column.
	 */
	private int isSure=0;//是否标记确定


	/**
	 * 题的状态
	 */
	private String state;



	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Integer getSeq() {
		return seq;
	}
	public void setSeq(Integer seq) {
		this.seq = seq;
	}
	public String getTikuid() {
		return tikuid;
	}
	public void setTikuid(String tikuid) {
		this.tikuid = tikuid;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getWeidu_id() {
		return weidu_id;
	}
	public void setWeidu_id(String weidu_id) {
		this.weidu_id = weidu_id;
	}
	public String getOptions() {
		return options;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public Integer getAmount() {
		return amount;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getAnalysis() {
		return analysis;
	}
	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getImg_stream() {
		return img_stream;
	}
	public void setImg_stream(String img_stream) {
		this.img_stream = img_stream;
	}
	/**
	 * Returns the stored array itself, so changes made through the result alter this entity's
	 * image bytes.
	 */
	public byte[] getPic_() {
		return pic_;
	}
	/**
	 * Keeps the caller's array reference rather than copying it.
	 */
	public void setPic_(byte[] pic_) {
		this.pic_ = pic_;
	}
	public String getImg_type() {
		return img_type;
	}
	public void setImg_type(String img_type) {
		this.img_type = img_type;
	}
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String get_typeAnswer() {
		return _typeAnswer;
	}
	public void set_typeAnswer(String _typeAnswer) {
		this._typeAnswer = _typeAnswer;
	}
	public String get_formAnwser() {
		return _formAnwser;
	}
	public void set_formAnwser(String _formAnwser) {
		this._formAnwser = _formAnwser;
	}
	public String get_errorAnswer() {
		return _errorAnswer;
	}
	public void set_errorAnswer(String _errorAnswer) {
		this._errorAnswer = _errorAnswer;
	}
	public String get_impAnswer() {
		return _impAnswer;
	}
	public void set_impAnswer(String _impAnswer) {
		this._impAnswer = _impAnswer;
	}
	public String getIsAnswer() {
		return isAnswer;
	}
	public void setIsAnswer(String isAnswer) {
		this.isAnswer = isAnswer;
	}
	public String getIsError() {
		return isError;
	}
	public void setIsError(String isError) {
		this.isError = isError;
	}
	public String getIsImport() {
		return isImport;
	}
	public void setIsImport(String isImport) {
		this.isImport = isImport;
	}


	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getIsSure() {
		return isSure;
	}

	public void setIsSure(int isSure) {
		this.isSure = isSure;
	}


	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}



}
