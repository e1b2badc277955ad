package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.activity.share.ShareExamResultActivity;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.share.ShareDao;
import com.galravel.learningapp.dao.share.ShareHotDao;
import com.galravel.learningapp.dao.share.ShareImageBeanDao;
import com.galravel.learningapp.dao.share.ShareRepBeanDao;
import com.galravel.learningapp.table.share.ShareBeanTable;
import com.galravel.learningapp.table.share.ShareHotBeanTable;
import com.galravel.learningapp.table.share.ShareImageBeanTable;
import com.galravel.learningapp.table.share.ShareRepLyBeanTable;
import com.galravel.tools.ACache;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.List;

public class ShareTools {
	/**
	 * Public and not final, so any code can change these shared values; no method in this class
	 * reads them.
	 */
	public static int txtImplSize = 50;
	public static int txtMaxSize = 400; 
	private static ACache mCache;
	/**
	 * The ACache key under which saveNewTime writes and getShareNewTime reads the newest share
	 * time.
	 */
	private static String SHARE_NEW_TIME = "Share_New_Time";
	/**
	 * 跳转到考试结果
	 * @param context
	 * @param shareBean
	 */
	public static void toExamResultfromShare(Context context,ShareBean shareBean){

		Intent intent = new Intent();
		// Values are trimmed before they are stored; the share's res_id_url travels as the exam_id
		// extra.
		intent.putExtra("user_id", StringHelper.toTrim(shareBean.getUser_id()));
		intent.putExtra("exam_id", StringHelper.toTrim(shareBean.getRes_id_url()));
		intent.setClass(context, ShareExamResultActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Sends the user's id and cover setting as a POST; the call returns at once, and the response
	 * reaches the listener later.
	 */
	public static void updateUserShareCover(Context context,User user){
		AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(context);
		AbRequestParams params = new AbRequestParams();
		params.put("id",user.getId());
		// Appending "" turns the value into a string, so a null reference is sent as the text
		// "null".
		params.put("share_cover_img",user.getShare_cover_img()+"");
		String url = "https://api.example:17000/v3/user/user_toSetUserConfig";
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				OnSucessParamTool.onSucessResult(context, content);
			}
			// 开始执行前
			@Override
			public void onStart() {
				
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// A failure shows a toast only; the User object is left as it was.
				AbToastUtil.showToast(context,"保存封面失败");
			}
			@Override
			public void onFinish() {
			}

		});
	}
	/**
	 * Copies characters below 256 as they are and writes every other character as a backslash, a
	 * "u" and four lowercase hex digits; input that trims to empty gives an empty result.
	 */
	public static String encode(String gbString) {
		if(StringHelper.toTrim(gbString).equals("")){
			return "";
		}
		// Three times the length is only a starting capacity; the builder grows when escapes need
		// more room.
		StringBuilder stringBuilder = new StringBuilder(gbString.length() * 3);
		for (char charAt : gbString.toCharArray()) {
			if (charAt < 256) {
				stringBuilder.append(charAt);
			} else {
				stringBuilder.append("\\u");
				stringBuilder.append(Character.forDigit(charAt >>> 12 & 0xf,16));
				stringBuilder.append(Character.forDigit(charAt >>> 8 & 0xf,16));
				stringBuilder.append(Character.forDigit(charAt >>> 4 & 0xf,16));
				stringBuilder.append(Character.forDigit(charAt & 0xf,16));
			}
		}
		return stringBuilder.toString();
	}
	
	/**
	 * Undoes encode: each backslash-u followed by four hex digits, in either case, becomes that
	 * one character, and all other text is copied unchanged.
	 */
	public static String decodeUnicode(String src) {
		if(StringHelper.toTrim(src).equals("")){
			return "";
		}
		StringBuilder tmp = new StringBuilder(src.length());
		char[] srcCHS=src.toCharArray();
		if(srcCHS==null||srcCHS.length<=0){
			return tmp.toString();
		}
		for (int i = 0; i < srcCHS.length; i++) {
			char ch=srcCHS[i];
			// i + 5 < length makes sure the four digit slots i+2 to i+5 exist, so a cut-off escape
			// at the end is copied as plain text.
			if(ch == '\\'&&i + 5 < srcCHS.length&&srcCHS[i + 1] == 'u'){
				char mid=0;
				for (int j = 0; j < 4; j++) {
					char ech=srcCHS[i + 2 + j];
					ech=Character.toLowerCase(ech);
					if('0'<= ech && ech <= '9'){
						mid +=(ech - '0') << (4 * (3 - j));
						continue;
					}
					if('a'<= ech && ech <= 'f'){
						mid +=(ech - 'a' + 10) << (4 * (3 - j));
						continue;
					}
					// A non-hex digit resets mid to 0, so the whole sequence is kept as literal
					// text.
					mid=0;
					break;	
				}
				if(mid>0){
					ch=mid;
					// Adding 5 here, plus the loop's own increment, skips the backslash, the u and
					// the four digits.
					i+=5;
				}
			}
			tmp.append(ch);
		}
		return tmp.toString();
	}
	/**
	 * Replaces the local copy of the main share list: share and image rows flagged "0" are
	 * deleted, the whole reply table is cleared, then each bean is inserted with its replies,
	 * praises and images.
	 */
	public static void saveIndexLocalData(List<ShareBean> mShareBeans,ShareDao mShareDao,ShareRepBeanDao mShareRepBeanDao,ShareImageBeanDao mShareImageBeanDao){
		mShareDao.startReadableDatabase();
		mShareRepBeanDao.startReadableDatabase();
		mShareImageBeanDao.startReadableDatabase();
		// Rows flagged "1", which saveIndexData writes, are not deleted; the reply table is
		// cleared in full.
		mShareDao.delete(" shareFlag_ = ? ",new String[]{"0"});
		mShareRepBeanDao.deleteAll();
		mShareImageBeanDao.delete(" imageFlag_ = ? ",new String[]{"0"});
		List<ShareBean> shareBeans = mShareBeans;
		for (int i = 0; i < shareBeans.size(); i++) {
			ShareBeanTable mShareBeanTable = new ShareBeanTable();
			ShareBean mShareBean = shareBeans.get(i);
			mShareBeanTable.setContent(mShareBean.getContent());
			mShareBeanTable.setCreate_time(mShareBean.getCreate_time());
			mShareBeanTable.setDescr(mShareBean.getDescr());
			mShareBeanTable.setIs_audit(mShareBean.getIs_audit());
			mShareBeanTable.setIs_share(mShareBean.getIs_share());
			mShareBeanTable.setOwnpraise_nums_(mShareBean.getOwnpraise_nums_());
			mShareBeanTable.setPic_path(mShareBean.getPic_path());
			mShareBeanTable.setPosition_(mShareBean.getPosition_());
			mShareBeanTable.setPraise_nums_(mShareBean.getPraise_nums_());
			mShareBeanTable.setRep_nums_(mShareBean.getRep_nums_());
			mShareBeanTable.setRes_id_url(mShareBean.getRes_id_url());
			mShareBeanTable.setRes_img(mShareBean.getRes_img());
			mShareBeanTable.setRes_name_(mShareBean.getRes_name_());
			mShareBeanTable.setRes_type(mShareBean.getRes_type());
			mShareBeanTable.setRes_url_(mShareBean.getRes_url_());
			mShareBeanTable.setSortnum_(mShareBean.getSortnum_());
			mShareBeanTable.setUserimg_(mShareBean.getUserimg_());
			mShareBeanTable.setUser_name(mShareBean.getUser_name());
			mShareBeanTable.setUser_id(mShareBean.getUser_id());
			mShareBeanTable.setUserLev_(mShareBean.getUserlev_());
			// Records the bean's 0-based place in the given list, so the local order follows the
			// server list.
			mShareBeanTable.setLocalSortnum_(i);
			mShareBeanTable.setShareFlag_("0");
			mShareBeanTable.setShareId_(mShareBean.getId());
			
			// The row id returned by insert becomes the pid of this share's reply and praise rows,
			// so those children link to the local row and not to the server id.
			long id=mShareDao.insert(mShareBeanTable);
			
			if (mShareBean.getReplys_()!=null&&mShareBean.getReplys_().size()>0) {
				for (ShareRepBean mShareRepBean : mShareBean.getReplys_()) {
					ShareRepLyBeanTable mShareRepLyBeanTable = new ShareRepLyBeanTable();
					mShareRepLyBeanTable.setPid(id+"");
					mShareRepLyBeanTable.setContent(mShareRepBean.getContent());
					mShareRepLyBeanTable.setCreate_time(mShareRepBean.getCreate_time());
					mShareRepLyBeanTable.setFlag(mShareRepBean.getFlag());
					mShareRepLyBeanTable.setReply_user(mShareRepBean.getReply_user());
					mShareRepLyBeanTable.setReply_username(mShareRepBean.getReply_username());
					mShareRepLyBeanTable.setUser_id(mShareRepBean.getUser_id());
					mShareRepLyBeanTable.setUser_name(mShareRepBean.getUser_name());
					mShareRepLyBeanTable.setId(mShareRepBean.getId());
					mShareRepBeanDao.insert(mShareRepLyBeanTable);
				}
			}
			// Praises go into the same reply table with the same pid, so a reader of that table
			// gets both kinds together.
			if (mShareBean.getPraises_()!=null&&mShareBean.getPraises_().size()>0) {
				for (ShareRepBean mShareRepBean : mShareBean.getPraises_()) {
					ShareRepLyBeanTable mShareRepLyBeanTable = new ShareRepLyBeanTable();
					mShareRepLyBeanTable.setPid(id+"");
					mShareRepLyBeanTable.setContent(mShareRepBean.getContent());
					mShareRepLyBeanTable.setCreate_time(mShareRepBean.getCreate_time());
					mShareRepLyBeanTable.setFlag(mShareRepBean.getFlag());
					mShareRepLyBeanTable.setReply_user(mShareRepBean.getReply_user());
					mShareRepLyBeanTable.setReply_username(mShareRepBean.getReply_username());
					mShareRepLyBeanTable.setUser_id(mShareRepBean.getUser_id());
					mShareRepLyBeanTable.setUser_name(mShareRepBean.getUser_name());
					mShareRepLyBeanTable.setId(mShareRepBean.getId());
					mShareRepBeanDao.insert(mShareRepLyBeanTable);
				}
			}
			if (mShareBean.getImaList()!=null&&mShareBean.getImaList().size()>0) {
				for (ShareImageBean imaBean : mShareBean.getImaList()) {
					ShareImageBeanTable mShareImageBeanTable = new ShareImageBeanTable();
					mShareImageBeanTable.setOriginalURL(imaBean.getOriginalURL());
					// Image rows are keyed by the server share id, unlike reply rows, which use
					// the local row id.
					mShareImageBeanTable.setShareId(mShareBean.getId());
					mShareImageBeanTable.setThumbnailURL(imaBean.getThumbnailURL());
					mShareImageBeanTable.setImageFlag_("0");
					mShareImageBeanDao.insert(mShareImageBeanTable);
				}
			}
		}
		mShareDao.closeDatabase();
		mShareRepBeanDao.closeDatabase();
		mShareImageBeanDao.closeDatabase();
	}
	
	/**
	 * Same replace-and-insert steps as saveIndexLocalData, for the hot list: no reply or praise
	 * rows are written, and images go to the DAO passed in.
	 */
	public static void saveIndexHotData(List<ShareBean> mShareBeans,ShareHotDao mShareHotDao,ShareImageBeanDao mShareHotImageBeanDao){
		mShareHotDao.startReadableDatabase();
		mShareHotImageBeanDao.startReadableDatabase();
		mShareHotDao.delete(" shareFlag_ = ? ",new String[]{"0"});
		mShareHotImageBeanDao.delete(" imageFlag_ = ? ",new String[]{"0"});
		List<ShareBean> shareBeans = mShareBeans;
		for (int i = 0; i < shareBeans.size(); i++) {
			ShareHotBeanTable mShareBeanTable = new ShareHotBeanTable();
			ShareBean mShareBean = shareBeans.get(i);
			mShareBeanTable.setContent(mShareBean.getContent());
			mShareBeanTable.setCreate_time(mShareBean.getCreate_time());
			mShareBeanTable.setDescr(mShareBean.getDescr());
			mShareBeanTable.setIs_audit(mShareBean.getIs_audit());
			mShareBeanTable.setIs_share(mShareBean.getIs_share());
			mShareBeanTable.setOwnpraise_nums_(mShareBean.getOwnpraise_nums_());
			mShareBeanTable.setPic_path(mShareBean.getPic_path());
			mShareBeanTable.setPosition_(mShareBean.getPosition_());
			mShareBeanTable.setPraise_nums_(mShareBean.getPraise_nums_());
			mShareBeanTable.setRep_nums_(mShareBean.getRep_nums_());
			mShareBeanTable.setRes_id_url(mShareBean.getRes_id_url());
			mShareBeanTable.setRes_img(mShareBean.getRes_img());
			mShareBeanTable.setRes_name_(mShareBean.getRes_name_());
			mShareBeanTable.setRes_type(mShareBean.getRes_type());
			mShareBeanTable.setRes_url_(mShareBean.getRes_url_());
			mShareBeanTable.setSortnum_(mShareBean.getSortnum_());
			mShareBeanTable.setUserimg_(mShareBean.getUserimg_());
			mShareBeanTable.setUser_name(mShareBean.getUser_name());
			mShareBeanTable.setUser_id(mShareBean.getUser_id());
			mShareBeanTable.setUserLev_(mShareBean.getUserlev_());
			mShareBeanTable.setLocalSortnum_(i);
			mShareBeanTable.setShareFlag_("0");
			mShareBeanTable.setShareId_(mShareBean.getId());
			
			mShareHotDao.insert(mShareBeanTable);
			
			if (mShareBean.getImaList()!=null&&mShareBean.getImaList().size()>0) {
				for (ShareImageBean imaBean : mShareBean.getImaList()) {
					ShareImageBeanTable mShareImageBeanTable = new ShareImageBeanTable();
					mShareImageBeanTable.setOriginalURL(imaBean.getOriginalURL());
					mShareImageBeanTable.setShareId(mShareBean.getId());
					mShareImageBeanTable.setThumbnailURL(imaBean.getThumbnailURL());
					mShareImageBeanTable.setImageFlag_("0");
					mShareHotImageBeanDao.insert(mShareImageBeanTable);
				}
			}
		}
		mShareHotDao.closeDatabase();
		mShareHotImageBeanDao.closeDatabase();
	}
	
	/**
	 * Adds one share without deleting anything first; its row and its image rows are flagged "1",
	 * so the flag-"0" deletes in the list save methods leave them in place.
	 */
	public static void saveIndexData(ShareBean mShareBean,ShareDao mShareDao,ShareImageBeanDao mShareImageBeanDao){
		mShareDao.startReadableDatabase();
		mShareImageBeanDao.startReadableDatabase();
		
		ShareBeanTable mShareBeanTable = new ShareBeanTable();

		mShareBeanTable.setContent(mShareBean.getContent());
		mShareBeanTable.setCreate_time(mShareBean.getCreate_time());
		mShareBeanTable.setDescr(mShareBean.getDescr());
		mShareBeanTable.setIs_audit(mShareBean.getIs_audit());
		mShareBeanTable.setIs_share(mShareBean.getIs_share());
		mShareBeanTable.setOwnpraise_nums_(mShareBean.getOwnpraise_nums_());
		mShareBeanTable.setPic_path(mShareBean.getPic_path());
		mShareBeanTable.setPosition_(mShareBean.getPosition_());
		mShareBeanTable.setPraise_nums_(mShareBean.getPraise_nums_());
		mShareBeanTable.setRep_nums_(mShareBean.getRep_nums_());
		mShareBeanTable.setRes_id_url(mShareBean.getRes_id_url());
		mShareBeanTable.setRes_img(mShareBean.getRes_img());
		mShareBeanTable.setRes_name_(mShareBean.getRes_name_());
		mShareBeanTable.setRes_type(mShareBean.getRes_type());
		mShareBeanTable.setRes_url_(mShareBean.getRes_url_());
		mShareBeanTable.setSortnum_(mShareBean.getSortnum_());
		mShareBeanTable.setUserimg_(mShareBean.getUserimg_());
		mShareBeanTable.setUser_name(mShareBean.getUser_name());
		mShareBeanTable.setUser_id(mShareBean.getUser_id());
		mShareBeanTable.setUserLev_(mShareBean.getUserlev_());
		// Local order 0 puts this single share at the top position.
		mShareBeanTable.setLocalSortnum_(0);
		mShareBeanTable.setShareFlag_("1");
		mShareBeanTable.setShareId_(mShareBean.getId());
		
		mShareDao.insert(mShareBeanTable);
		
		if (mShareBean.getImaList()!=null&&mShareBean.getImaList().size()>0) {
			for (ShareImageBean imaBean : mShareBean.getImaList()) {
				ShareImageBeanTable mShareImageBeanTable = new ShareImageBeanTable();
				mShareImageBeanTable.setOriginalURL(imaBean.getOriginalURL());
				mShareImageBeanTable.setShareId(mShareBean.getId());
				mShareImageBeanTable.setThumbnailURL(imaBean.getThumbnailURL());
				mShareImageBeanTable.setImageFlag_("1");
				mShareImageBeanDao.insert(mShareImageBeanTable);
			}
		}
		
		mShareDao.closeDatabase();
		mShareImageBeanDao.closeDatabase();
	}
	/**
	 * Stores the first bean's create_time under SHARE_NEW_TIME; a null or empty list stores the
	 * current time instead.
	 */
	public static void saveNewTime(Context context,List<ShareBean> mShareBeans){
		mCache=ACache.get(context);
		if (mShareBeans!=null&&mShareBeans.size()>0) {
			ShareBean mShareBean = mShareBeans.get(0);
			// A null first bean leaves the cached value unchanged.
			if (mShareBean!=null) {
				// Both branches end by putting the same value; the remove only runs when a value
				// is already stored.
				if(StringHelper.toTrim(mCache.getAsString(SHARE_NEW_TIME)).equals("")){		
					mCache.put(SHARE_NEW_TIME, mShareBean.getCreate_time());
				}else{
					mCache.remove(SHARE_NEW_TIME);
					mCache.put(SHARE_NEW_TIME, mShareBean.getCreate_time());
				}
			}
		}else{
			if(StringHelper.toTrim(mCache.getAsString(SHARE_NEW_TIME)).equals("")){		
				mCache.put(SHARE_NEW_TIME, DateHelper.getCurrentTime());
			}else{
				mCache.remove(SHARE_NEW_TIME);
				mCache.put(SHARE_NEW_TIME, DateHelper.getCurrentTime());
			}
		}
	}
	/**
	 * Returns the stored time passed through StringHelper.toTrim, or an empty string when the
	 * cache itself is null.
	 */
	public static String getShareNewTime(Context context){
		mCache=ACache.get(context);
		if (mCache!=null) {
			return StringHelper.toTrim(mCache.getAsString(SHARE_NEW_TIME));
		}else{
			return "";
		}
	}
}
