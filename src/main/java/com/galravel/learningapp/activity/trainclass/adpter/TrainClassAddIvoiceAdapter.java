/*
 * Shows one editable invoice form per StInvoicing1Data entry and writes each edit straight back
 * into that entry, so the list the caller passed in, which getlist also returns, holds what the
 * user typed. onBindViewHolder first attaches text watchers through getediy, then fills the
 * fields, colors the title against the keyword stored by setstr, and sets the row counter. The
 * confirm and clear views both report to the single OnItemClickListener, which tells them apart by
 * the view it receives.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicing1Data;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 增加发票框适配器
 */
public class TrainClassAddIvoiceAdapter extends RecyclerView.Adapter<TrainClassAddIvoiceAdapter.TrainClassAddIvoiceViewHolder> {
    /**
     * Backing entries; the same list object is edited in place by the text watchers and handed out
     * by getlist.
     */
    private List<StInvoicing1Data> list;
    private Context mContext;
  /**
   * Characters to highlight in each title; empty means no highlighting. It is changed through
   * setstr and takes effect only when a row is bound again.
   */
  private String  ketword="";

    public TrainClassAddIvoiceAdapter(Context mContext, List<StInvoicing1Data> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public TrainClassAddIvoiceAdapter.TrainClassAddIvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trainclassaddivoice, parent, false);
        TrainClassAddIvoiceAdapter.TrainClassAddIvoiceViewHolder holder = new TrainClassAddIvoiceAdapter.TrainClassAddIvoiceViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TrainClassAddIvoiceAdapter.TrainClassAddIvoiceViewHolder holder, int position) {

        // The watchers go on before the setText calls below, so filling the fields also fires them
        // and writes the shown values back into the entry at this position.
        getediy(holder, position);

        // The title is set as a SpannableString so that matching keyword characters keep their red
        // color inside the EditText.
        SpannableString spannableString = getHighLightWords(list.get(position).getTaxName(), ketword, mContext.getResources().getColor(R.color.red));

        holder.mHeadEditText.setText(spannableString);
        holder.mTaxIdEditText.setText(list.get(position).getTaxCode());
        holder.mBissAddressEditText.setText(list.get(position).getAdress());
        holder.mTelEditText.setText(list.get(position).getPhone());
        holder.mBankEditText.setText(list.get(position).getBankName());
        holder.mBankAccountEditText.setText(list.get(position).getBankCode());
        // Row 0 has no counter; the other rows are numbered against size minus one, so with three
        // entries rows 1 and 2 show 1/2 and 2/2.
        if (position == 0) {
            holder.tv_num.setVisibility(View.GONE);
        } else {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText(position + "/" + (list.size() - 1));
        }

        // The position is captured at bind time and passed with the clicked view; because clear
        // uses the same listener, the caller compares the view to know which was tapped.
        holder.mInvoiceSureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
        // Same listener as confirm; only the view argument differs.
        holder.tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
    }

    /**
     * Adds one watcher per field, each copying the finished text into the matching setter of
     * list.get(position); a null Editable is ignored.
     */
    private void getediy(TrainClassAddIvoiceAdapter.TrainClassAddIvoiceViewHolder holder, int position) {
        holder.mHeadEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    list.get(position).setTaxName(s.toString());
                }
            }
        });

        holder.mTaxIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    list.get(position).setTaxCode(s.toString());
                }
            }
        });

        holder.mBissAddressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    list.get(position).setAdress(s.toString());
                }
            }
        });

        holder.mTelEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    list.get(position).setPhone(s.toString());

                }
            }
        });

        holder.mBankEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    list.get(position).setBankName(s.toString());

                }
            }
        });

        holder.mBankAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    list.get(position).setBankCode(s.toString());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    /**
     * Looks up the views of item_trainclassaddivoice once per holder so that binding does not
     * repeat findViewById.
     */
    class TrainClassAddIvoiceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mHeadLayout;
        private LinearLayout mLinAll;
        private TextView tv_num;//编号
        private TextView tv_clear;//清空
        private EditText mHeadEditText; //抬头
        private EditText mTaxIdEditText; //税号
        private EditText mBissAddressEditText; //地址
        private EditText mTelEditText; //电话
        private EditText mBankEditText; //开户银行
        private EditText mBankAccountEditText; //银行账号
        private TextView mInvoiceSureText;

        public TrainClassAddIvoiceViewHolder(View itemView) {
            super(itemView);
            mLinAll = itemView.findViewById(R.id.lin_all);
            mHeadLayout = itemView.findViewById(R.id.headLayout);
            mHeadEditText = itemView.findViewById(R.id.headEditText);
            mTaxIdEditText = itemView.findViewById(R.id.taxIdEditText);
            mBissAddressEditText = itemView.findViewById(R.id.bissAddressEditText);
            mTelEditText = itemView.findViewById(R.id.telEditText);
            mBankEditText = itemView.findViewById(R.id.bankEditText);
            mBankAccountEditText = itemView.findViewById(R.id.bankAccountEditText);
            mInvoiceSureText = itemView.findViewById(R.id.invoiceSureText);
            tv_clear = itemView.findViewById(R.id.tv_clear);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

    //定义用来监听的接口
    private TrainClassAddIvoiceAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);//第一个参数是item的位置 第二个是对应的视图
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and with none set, clicks
     * do nothing.
     */
    public void setOnItemClickListener(TrainClassAddIvoiceAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects every edit made in the forms.
     */
    public List<StInvoicing1Data> getlist() {
        return list;
    }

    /**
     * Only stores the keyword; rows change once the caller triggers a rebind, for example with
     * notifyDataSetChanged.
     */
    public void setstr(String ketword) {
        this.ketword=ketword;
    }
    /**
     * 高亮关键词
     *
     * @param originalText 内容文本
     * @param keywords     需要高亮关键字
     * @param color        高亮颜色
     * @return SpannableString
     */
    public static SpannableString getHighLightWords(String originalText, String keywords, int color) {
        SpannableString spStr = new SpannableString(originalText);
        if (!TextUtils.isEmpty(keywords)) {
            // Each character of keywords is matched on its own, not the keyword as a phrase: for
            // the text 北京学习 and the keyword 京习, 京 at index 1 and 习 at index 3 are both colored.
            for (int i = 0; i < keywords.length(); i++) {
                // Pattern.quote makes characters such as . or * match literally instead of acting
                // as regex syntax.
                Pattern wordsPattern = Pattern.compile(Pattern.quote(String.valueOf(keywords.charAt(i))));
                Matcher matcher = wordsPattern.matcher(spStr);
                // Every occurrence gets its own span; a character repeated in keywords adds a
                // second span of the same color over the same range, which looks identical.
                while (matcher.find()) {
                    int start = matcher.start(); // 获取每个匹配到的字符起始位置
                    int end = matcher.end();
                    spStr.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spStr;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position, and the position captured by its watchers keeps
        // pointing at that row's entry.
        return i;
    }
}
