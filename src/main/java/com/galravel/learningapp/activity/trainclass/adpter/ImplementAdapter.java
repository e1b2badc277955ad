/*
 * Shows TrainImplItem rows (name, uploader, upload time, a media-type label) with a delete control
 * on each row. Tapping delete opens a confirmation dialog, and confirming posts the item id to a
 * remote delete endpoint. When OnSucessParamTool accepts the response, the row position is
 * broadcast on RxBus under code 20005, and the listener for that code does the removal, since this
 * adapter never removes items from its own list. The alertDialog field holds the dialog created
 * last, and both of its buttons dismiss it through that field.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewHolder;
import com.galravel.learningapp.activity.trainclass.bean.TrainImplItem;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ImplementAdapter extends ArrayAdapter<TrainImplItem> {

	private View trainItemLayout;
	private TextView title;
	private TextView name;
	private TextView time;
	private TextView type;
	private TextView delete;
	private DisplayImageOptions options;
	private Context mContext;
	private LayoutInflater mInflater;
	private int mResource;
	/**
	 * The five view ids are read in a fixed order (title, uploader, time, type label, delete), so
	 * the array needs at least five entries.
	 */
	private int[] mTo;
	private CustomDialog alertDialog;

	public ImplementAdapter(Context context, List<TrainImplItem> objects, int resource, int[] to) {
		super(context, resource, objects);

		mContext = context;
		mResource = resource;
		mTo = to;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			v = mInflater.inflate(mResource, parent, false);
		} else {
			v = convertView;
		}

		final TrainImplItem classBean = getItem(position);
		// These fields are reassigned on every getView call, so they refer only to the most
		// recently bound row's views.
		title = AbViewHolder.get(v, mTo[0]);
		name = AbViewHolder.get(v, mTo[1]);
		time = AbViewHolder.get(v, mTo[2]);
		type = AbViewHolder.get(v, mTo[3]);
		delete = AbViewHolder.get(v, mTo[4]);

		if (classBean != null) {
			// The type is passed through Double and truncated to an int, so a value of 2.0 becomes
			// 2.
			int typeid = new Double(classBean.getType()).intValue();
			title.setText(StringHelper.toTrim(classBean.getName()));
			name.setText(StringHelper.toTrim(classBean.getUsername()));
			time.setText(StringHelper.toTrim("上传时间:"+classBean.getCreatetime()));
			// 1 is image, 2 is document, 3 is video and 4 is audio; any other value falls back to
			// the document label.
			if(typeid==1){
				type.setText("图片");
			}else if(typeid==2){
				type.setText("文档");
			}else if(typeid==3){
				type.setText("视频");
			}else if(typeid==4){
				type.setText("音频");
			}else{
				type.setText("文档");
			}
		}
		// The listener is reattached on each bind, so a recycled row captures the item and
		// position it currently shows.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showdialog(classBean.getId(),position);
			}
		});

		return v;
	}

	//---------使用自定义对话框-----------
	private void showdialog(final String id,final int position) {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定要删除吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteitem(id,position);
				alertDialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		// The field is set before show(), and the button callbacks read it when clicked, so they
		// dismiss this dialog.
		alertDialog = builder.create();
		alertDialog.show();
	}

	private AbHttpUtil mAbHttpUtil;

	public void deleteitem(String id, final int position) {
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		// The timeout is 10 000 ms and is set on the instance returned by getInstance for this
		// context.
		mAbHttpUtil.setTimeout(10000);
		String url = "https://api.example:17300/scTrainApiV3/classImpMaterial/deleteImpMaterial";
		//设置参数
		AbRequestParams params = new AbRequestParams();
		params.put("impMaterialId", id);
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				if (OnSucessParamTool.onSucessResult(mContext, content)) {
					Entity entity = new Entity();
					// The position is sent as a string, for example row 3 sends "3". It is the
					// position captured when the row was bound.
					entity.setMsg(position + "");
					RxBus.get().send(20005, entity);
				}
			}

			@Override
			public void onFinish() {
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// On failure only a toast with the error message appears, and no RxBus event is
				// sent.
				AbToastUtil.showToast(mContext, error.getMessage());
			}

		});
	}
}
