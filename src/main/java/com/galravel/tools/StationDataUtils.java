/*
 * Keeps a local station table split by a string flag isselect ('1' selected, '0' not selected) and
 * refreshes it from a remote station list. The private loaders read one half of the table, and the
 * public list methods turn those rows into StationBean lists sorted by StationBean's own ordering.
 * getOtherList fetches the remote list and drops every id that matches a selected station. It then
 * passes the rest to inertNoSelectStationBeanTodatabase. Both insert methods delete their whole
 * half before inserting, so a write replaces that half rather than merging into it. Each database
 * method opens and closes the database itself.
 */
package com.galravel.tools;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.bean.station.StationBean;
import com.galravel.learningapp.dao.StationInsideDao;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.StationTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationDataUtils {
	
	/**
	 * Shared by all loaders; the two insert methods replace it with a fresh DAO, which later reads
	 * then use.
	 */
	private StationInsideDao stationDao = null;
	private AbHttpUtil mAbHttpUtil;
	private Context mContext;
	public static String LOCAL_STATION_ID = "LOCAL_STATION_ID";
	public static String STATION_ID = "FRAGMENT_STATION_ID";
	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static StationDataUtils stationDataUtils;
	
	
	/**
	 * Public, so callers can also build separate instances that do not share the singleton.
	 */
	public StationDataUtils(Context mContext){
		this.mContext = mContext;
		stationDao = new StationInsideDao(mContext);
	}
	
	/**
	 * Only the first caller's context is kept; contexts passed on later calls are ignored.
	 */
	public static StationDataUtils getInstance(Context context) {
		if (stationDataUtils == null) {
			synchronized (StationDataUtils.class) {
				if (stationDataUtils == null) {
					stationDataUtils = new StationDataUtils(context);
				}
			}
		}
		return stationDataUtils;
	}
	
	
	/**
	 * 获取数据：查询已选择的本地频道
	 * @return
	 */
	private List<StationTable> loadSelectedLocalData(){
		List<StationTable> dateList = null;
		stationDao.startReadableDatabase();
		// isselect is compared as the string '1', matching the "1" written by
		// inertSelectedStationBeanTodatabase.
		String sql = "select * from local_station where isselect = '1'";
		dateList = stationDao.rawQuery(sql, null, StationTable.class);
		stationDao.closeDatabase();
		return dateList ;
	}
	
	/**
	 * 获取数据：查询没选择的本地频道
	 * @return
	 */
	private List<StationTable> loadNoSelectLocalData(){
		List<StationTable> dateList = null;
		stationDao.startReadableDatabase();
		String sql = "select * from local_station where isselect = '0'";
		dateList = stationDao.rawQuery(sql, null, StationTable.class);
		stationDao.closeDatabase();
		return dateList ;
	}
	
	/**
	 * 获取没选择的本地频道
	 * @return
	 */
	public List<StationBean> loadNoSelectLoaclStationList(){
		List<StationBean> getData = new ArrayList<>();
		List<StationTable> stationList = loadNoSelectLocalData();
		// A null or empty query result yields an empty list, so callers never get null.
		if (stationList != null && stationList.size() > 0) {
			for (StationTable tmp : stationList) {
				StationBean mBean = new StationBean();
				mBean.setOrder(tmp.getStationorder());
				mBean.setId(tmp.getsId());
				mBean.setName(tmp.getName());
				getData.add(mBean);
			}
			//按StationBean自身的比较规则对集合进行排序
			Collections.sort(getData);
		}
		return getData;
	}
	
	/**
	 * 获取已选择的本地频道
	 * @return
	 */
	public List<StationBean> loadSelectLoaclStationList(){
		List<StationBean> getData = new ArrayList<>();
		List<StationTable> stationList = loadSelectedLocalData();
		if (stationList != null && stationList.size() > 0) {
			for (StationTable tmp : stationList) {
				StationBean mBean = new StationBean();
				mBean.setOrder(tmp.getStationorder());
				mBean.setId(tmp.getsId());
				mBean.setName(tmp.getName());
				getData.add(mBean);
			}
			//按StationBean自身的比较规则对集合进行排序
			Collections.sort(getData);
		}
		return getData;
	}
	
	
	public void getOtherList(String userId){

		// The HTTP helper is looked up on each call and given a timeout of 20000 before the
		// request is sent.
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams mParam = new AbRequestParams();
		mParam.put("user_id", StringHelper.toTrim(userId));
		
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getStationList", mParam, new AbStringHttpResponseListener() {
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// Failures are only reported to the user as a toast; the local table is left
				// untouched.
				AbToastUtil.showToast(mContext, error.getMessage());
				
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				// The body is parsed only when OnSucessParamTool accepts it.
				if (OnSucessParamTool.onSucessResult(mContext, content)) {
					
					
					try {
					    List<StationBean> fromNetList = new ArrayList<StationBean>();//网络取到的数据
						// The body must be a top-level JSON array of objects; optString yields ""
						// for a missing id, name or order.
						JSONArray dataArray = new JSONArray(content);
						for(int i=0; i<dataArray.length();i++){
							JSONObject tmpArray = dataArray.getJSONObject(i);
							StationBean mBean = new StationBean();
							mBean.setId(tmpArray.optString("id"));
							mBean.setName(tmpArray.optString("name"));

							boolean existence = false;
							// The selected list is read from the database again for each array
							// element.
							List<StationBean> stationList = loadSelectLoaclStationList();
							for (StationBean tmp : stationList) {//遍历已选择的频道列表
								if (StringHelper.toTrim(tmp.getId())
										.equals(StringHelper.toTrim(mBean.getId()))) {
									// Example: if the selected ids are "3" and "7" and the remote
									// element has id " 7", trimming makes them equal and the
									// element is skipped.
									existence = true;
									break;
								}else{
									existence = false;
								}
								
							}
							if(!existence){//如果没有被选择
								// order is parsed only for elements that are kept.
								mBean.setOrder(NumberHelper.stringToInt(tmpArray.optString("order")));
								fromNetList.add(mBean);
							}

						}
						//将网络取到的数据添加到本地数据库没选择的一端上
						inertNoSelectStationBeanTodatabase(fromNetList);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
				}
				
			}
			
			@Override
			public void onStart() {
				
			}
		});
	}
	
	
  public void inertNoSelectStationBeanTodatabase(List<StationBean> stationBean){
	stationDao = new StationInsideDao(mContext);
	stationDao.startReadableDatabase();
	// Clearing all unselected rows first means stations missing from the new list disappear, and
	// the clear happens even for a null or empty list.
	stationDao.delete(" isselect = ?", new String[]{"0"});
	if(stationBean != null && stationBean.size() > 0){
		for (StationBean tmp : stationBean) {
			StationTable mTable = new StationTable();
			mTable.setsId(tmp.getId());
			mTable.setName(tmp.getName());
			mTable.setIsselect("0");
			mTable.setStationorder(tmp.getOrder());
			stationDao.insert(mTable);
		}
	}
	stationDao.closeDatabase();
  }
  
  public void inertSelectedStationBeanTodatabase(List<StationBean> stationBean){
		stationDao = new StationInsideDao(mContext);
		stationDao.startReadableDatabase();
		// Same replace-all rule as the unselected writer, applied to rows flagged "1".
		stationDao.delete("isselect = ?", new String[]{"1"});
		if(stationBean != null && stationBean.size() > 0){
			for (StationBean tmp : stationBean) {
				StationTable mTable = new StationTable();
				mTable.setsId(tmp.getId());
				mTable.setName(tmp.getName());
				mTable.setIsselect("1");
				mTable.setStationorder(tmp.getOrder());
				stationDao.insert(mTable);
			}
		}
		stationDao.closeDatabase();
	  }
}
