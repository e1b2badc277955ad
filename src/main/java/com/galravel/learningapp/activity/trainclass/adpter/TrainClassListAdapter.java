/*
 * Binds training-class entries into list rows: title, start-end time, location or an online label,
 * and class code. What the status slot shows depends on type, which setType must set before rows
 * are bound. Type 1 shows a coloured status label and hides the sign-up view. Type 2 hides the
 * status and shows the sign-up end text. Any other value leaves both views as inflated or
 * recycled.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassItemBean;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 线上历年培训列表适配类 
 */
public class TrainClassListAdapter extends ArrayAdapter<TrainClassItemBean>{
	private TextView trainclassTitleView,trainclassstutasView,trainclasstimeView,trainclassAddrView,trainclasssignView,trainclasscodeView;
	private Context mContext;
	private int mResource;
	private int type;
	/**
	 * Child view ids in a fixed order: title, status, time, address, sign-up, class code. getView
	 * reads all six.
	 */
	private int[] mTo;
	private LayoutInflater mInflater;
	public TrainClassListAdapter(Context context, List<TrainClassItemBean> object,
			int resource, int[] to) {
		super(context,resource,object);
		mContext = context;
		mResource = resource;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}
		TrainClassItemBean item = getItem(position);
		trainclassTitleView = AbViewHolder.get(convertView, mTo[0]);
		trainclassstutasView = AbViewHolder.get(convertView, mTo[1]);
		trainclasstimeView = AbViewHolder.get(convertView, mTo[2]);
		trainclassAddrView = AbViewHolder.get(convertView, mTo[3]);
		trainclasssignView = AbViewHolder.get(convertView, mTo[4]);
		trainclasscodeView = AbViewHolder.get(convertView, mTo[5]);
		if (item != null) {
			trainclassTitleView.setText(StringHelper.toTrim(item.getName()));
			// Start and end are joined with a hyphen exactly as returned, with no formatting.
			trainclasstimeView.setText(item.getActualStart()+"-"+item.getActualEnd());
			// Train style is a string. "2" shows the online-training label in place of an address.
			// Other values prefix the trimmed address with a location label, or show "--" when the
			// address is null.
			if("2".equals(item.getTrainStyle())){
				trainclassAddrView.setText("线上培训");
			}else{
				if(item.getAddress()!=null){
					trainclassAddrView.setText("培训地点："+StringHelper.toTrim(item.getAddress()));	
				}else{
					trainclassAddrView.setText("--");	
				}

			}
			// The trimmed class code goes inside brackets after a class-number label.
			trainclasscodeView.setText("[班级编号:"+StringHelper.toTrim(item.getClasscode())+"]");
			if(type==1){
				trainclassstutasView.setVisibility(View.VISIBLE);
				// Status 1 is waiting to open (gray), 2 is in session (salmon) and 3 is ended
				// (gray); other values keep the text and colour the reused view already had.
				if(item.getTrain_status()==1){
					trainclassstutasView.setText("等待开班");
					trainclassstutasView.setTextColor(mContext.getResources().getColor(R.color.gray));
				}else if(item.getTrain_status()==2){
					trainclassstutasView.setText("开班中");
					trainclassstutasView.setTextColor(mContext.getResources().getColor(R.color.salmon));
				}else if(item.getTrain_status()==3){
					trainclassstutasView.setText("已结束");
					trainclassstutasView.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
				trainclasssignView.setVisibility(View.GONE);
			}else if(type==2){
				trainclassstutasView.setVisibility(View.GONE);
				trainclasssignView.setVisibility(View.VISIBLE);
				trainclasssignView.setText(item.getSignupEndName());
			}

		}
		return convertView;
	}
	
	public void setType(int type){
		this.type = type;
	}

}
