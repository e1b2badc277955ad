/*
 * Lists a training class's assessments. Each row shows a bracketed type label, an anonymity
 * marker, the start time, the end condition and an action view chosen by status. Tapping the join
 * view of an open assessment calls getAssessSubjectList, which posts the class id, the assessment
 * type and, for teacher assessments, the teacher id. On a parsed response it opens
 * TrainClassEvaluationInfoActivity with the question list. The response callbacks share state
 * through fields: onSuccess stores subjectList and id, and onFinish reads them, so the detail
 * screen opens only after a successful parse. setData must be called before the RecyclerView asks
 * for items, because getItemCount reads dataList directly.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassEvaluationInfoActivity;
import com.galravel.learningapp.activity.trainclass.bean.AssessmentBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassEvaluationBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class TrainClassEvaluationAdapter1 extends RecyclerView.Adapter<TrainClassEvaluationAdapter1.RecyclerHolder> {
    private Context mContext;
    private TrainTableAdapter tableAdapter;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Progress dialog created in onStart and dismissed when the request ends.
     */
    private ProgressDialog mDialog;
    private int type;
    private List<TrainClassEvaluationBean.TrainEvaluationBean> dataList;
    /**
     * Questions from the latest successful fetch; each new fetch overwrites them.
     */
    private List<TrainAssess> subjectList;
    /**
     * Assessment id from the latest successful fetch, sent to the detail screen as
     * assess_train_id.
     */
    private String id;

    public TrainClassEvaluationAdapter1(Context context) {
        this.mContext = context;
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh after replacing the list.
     */
    public void setData(List<TrainClassEvaluationBean.TrainEvaluationBean> value) {
        this.dataList = value;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.trainclass_evaluation_item, viewGroup, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        StringBuffer stringBuffer = new StringBuffer();
        // A type name from the data takes precedence. The numeric type picks a built-in label only
        // when the name is null, and types outside 1 to 5 get no label at all.
        if (dataList.get(position).getTypeName() != null) {
            stringBuffer.append("[" + dataList.get(position).getTypeName() + "]");
            /**
             * 评估内容    1:线下评估  2:线下教师评估  3: 线上培训评估  4:线上教师评估  5:试卷调查
             */
        } else if (dataList.get(position).getType() == 1) {
            stringBuffer.append("[线下评估]");
        } else if (dataList.get(position).getType() == 2) {
            stringBuffer.append("[线下教师评估]");
        } else if (dataList.get(position).getType() == 3) {
            stringBuffer.append("[线上培训评估]");
        } else if (dataList.get(position).getType() == 4) {
            stringBuffer.append("[线上教师评估]");
        } else if (dataList.get(position).getType() == 5) {
            stringBuffer.append("[问卷调查]");
        }
        if (dataList.get(position).getIsname() == 1) { //是否匿名0:否 1:是
            String str = "[匿名] " + stringBuffer + dataList.get(position).getName();
            SpannableStringBuilder style = new SpannableStringBuilder(str);//设置字体颜色
            // The red span covers characters 0 to 3, exactly "[匿名]" (anonymous), so the type label
            // and name keep the default color.
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.type.setText(style);
        } else {
            holder.type.setText(stringBuffer + dataList.get(position).getName());
        }
        // The separate name view is always hidden, because the name is already joined onto the
        // type line.
        holder.name.setVisibility(View.GONE);
        holder.joined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submitted view only reports that the assessment was already submitted; it
                // starts no request.
                AbToastUtil.showToast(mContext, "该评估已经提交");
            }
        });
        holder.unjoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the unjoin view, shown for status 1, starts the question fetch for this
                // row.
                getAssessSubjectList(position);
            }
        });

        holder.time.setText("开始时间：" + dataList.get(position).getStartTime());
        // Types 2 and 4 are teacher assessments, and their start time is hidden.
        if (dataList.get(position).getType() == 2 || dataList.get(position).getType() == 4) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
        }
        holder.endtime.setText("结束条件：" + dataList.get(position).getEndTime());
        // Status picks which of the three action views is shown: 1 is open (join), 2 is not
        // started, 3 is submitted and 4 is ended. Any other value leaves the visibilities a
        // recycled row already had.
        if (dataList.get(position).getStatus() == 1) {
            holder.unjoin.setVisibility(View.VISIBLE);
            holder.joined.setVisibility(View.GONE);
            holder.done.setVisibility(View.GONE);
        } else if (dataList.get(position).getStatus() == 2) {
            holder.unjoin.setVisibility(View.GONE);
            holder.joined.setVisibility(View.GONE);
            holder.done.setVisibility(View.VISIBLE);
            holder.done.setText("未开始");
        } else if (dataList.get(position).getStatus() == 3) {
            holder.unjoin.setVisibility(View.GONE);
            holder.joined.setVisibility(View.VISIBLE);
            holder.joined.setText("已提交");
            holder.done.setVisibility(View.GONE);
        } else if (dataList.get(position).getStatus() == 4) {
            holder.unjoin.setVisibility(View.GONE);
            holder.joined.setVisibility(View.GONE);
            holder.done.setVisibility(View.VISIBLE);
            holder.done.setText("已结束");
        }

    }

    public void getAssessSubjectList(int position) {
        // The HTTP helper is created on the first tap and reused for later taps.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        // A timeout of 120000 ms gives the request two minutes before it fails.
        mAbHttpUtil.setTimeout(120000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", dataList.get(position).getTrainclassid());
        params.put("assessType", dataList.get(position).getType());//评估内容 as_content:1:线下评估 2:线下教师评估 3:线上培训评估 4:线上教师评估 5:问卷调查
        // Only teacher assessments (types 2 and 4) send a teacherId parameter.
        if (dataList.get(position).getType() == 2 || dataList.get(position).getType() == 4) {
            params.put("teacherId", dataList.get(position).getTeacherId());
        }

        String url = "https://app.example:17300/scTrainApiV3/classAssessInfo/getClassAssess";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            // Set only when the response parses with data. onFinish checks it, so no detail screen
            // opens after a failure or an empty response.
            private boolean loaded;

            @Override
            public void onStart() {
                mDialog = ProgressDialog.show(mContext, "温馨提示", "正在加载培训评估问题......");
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides whether the content counts as a success, and only then
                // is it parsed with Gson into AssessmentBean.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    AssessmentBean assessmentBean = GsonUtils.fromJson(content, AssessmentBean.class);
                    if (assessmentBean != null && assessmentBean.getData() != null) {
                        subjectList = assessmentBean.getData().getClassAssessSubjectList();
                        id = assessmentBean.getData().getClassassessid();
                        loaded = true;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mDialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so dismissing here closes the
                // dialog in either case.
                mDialog.dismiss();
                if (!loaded) {
                    return;
                }
                Intent intent = new Intent(mContext, TrainClassEvaluationInfoActivity.class);
                intent.putExtra("assess_train_id", id);
                // These logs compare the row's own id with the fetched assessment id; only the
                // fetched id is sent.
                Log.e("assess_train_id", "dataList assess_train_id=========" + dataList.get(position).getId());
                Log.e("assess_train_id", "id assess_train_id=========" + id);
                intent.putExtra("assess_teacher_id", dataList.get(position).getTeacherId());
                intent.putExtra("assess_name", dataList.get(position).getName());
                // Type and status are sent as strings, so type 4 becomes "4".
                intent.putExtra("assess_type", dataList.get(position).getType() + "");
                intent.putExtra("is_finish", dataList.get(position).getStatus() + "");
                // The questions travel under the subjectList key as a Parcelable array list extra.
                intent.putParcelableArrayListExtra("subjectList", (ArrayList<? extends Parcelable>) subjectList);
                mContext.startActivity(intent);
            }


        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setType(int type) {
        this.type = type;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView none;
        TextView type;
        TextView name;
        TextView time;
        TextView endtime;
        TextView unjoin;
        TextView joined;
        TextView done;
        View item;


        private RecyclerHolder(View view) {
            super(view);
            none = view.findViewById(R.id.tv_none);
            type = view.findViewById(R.id.tv_type);
            name = view.findViewById(R.id.tv_name);
            time = view.findViewById(R.id.time);
            endtime = view.findViewById(R.id.endTime);
            unjoin = view.findViewById(R.id.tv_unjoin);
            joined = view.findViewById(R.id.tv_joined);
            done = view.findViewById(R.id.tv_done);
            item = view;
        }
    }
}
