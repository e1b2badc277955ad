/*
 * Binds each ShareBean to a reused row whose child views are found through viewIds, so the array's
 * order must match the row layout. getView first shows or hides the date by comparing with the row
 * above, then sets the text. It then shows one of the link, single picture or grid layouts, or
 * none of them. Tapping the content button starts the detail screen by class name with the share
 * id. Tapping a picture opens ShowImagePagerView through imageBrower. setShareBeanList swaps the
 * list, and the caller refreshes afterwards.
 */
package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A person's shares as a time line: a date (day, month) where the date changes from the row
 * above, the text, and the pictures (a grid, or one picture) or the shared link. Tapping a row
 * opens the share's detail; tapping a picture opens the picture pager.
 * viewIds: content button, date layout, day, month, text, time line, picture grid, single
 * picture, link picture, link text, grid layout, single picture layout, link layout, row layout.
 */
public class SharePersonAdapter extends BaseAdapter {
    /** The share's detail screen, named so this adapter builds apart from it. */
    private static final String SHARE_DETAIL = "com.galravel.learningapp.activity.ShareDetailActivity";
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mResource;
    private final int[] viewIds;
    /**
     * Not final, so the list can be swapped; null means no rows.
     */
    private List<ShareBean> shareBeanList;
    private final ImageLoader imageLoader;

    public SharePersonAdapter(Context context, int resource, int[] viewIds, List<ShareBean> shareBeanList, ImageLoader imageLoader) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResource = resource;
        this.viewIds = viewIds;
        this.shareBeanList = shareBeanList;
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces the reference only; notifyDataSetChanged has to follow for the rows to change.
     */
    public void setShareBeanList(List<ShareBean> shareBeanList) {
        this.shareBeanList = shareBeanList;
    }

    @Override
    public int getCount() {
        return shareBeanList == null ? 0 : shareBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return shareBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        final ShareBean shareBean = shareBeanList.get(position);
        // Views are looked up on every bind, because a recycled row may have shown another share.
        View contentBtn = AbViewHolder.get(convertView, viewIds[0]);
        View timeLayout = AbViewHolder.get(convertView, viewIds[1]);
        TextView day = AbViewHolder.get(convertView, viewIds[2]);
        TextView month = AbViewHolder.get(convertView, viewIds[3]);
        TextView content = AbViewHolder.get(convertView, viewIds[4]);
        GridView grid = AbViewHolder.get(convertView, viewIds[6]);
        ImageView single = AbViewHolder.get(convertView, viewIds[7]);
        ImageView linkImg = AbViewHolder.get(convertView, viewIds[8]);
        TextView linkText = AbViewHolder.get(convertView, viewIds[9]);
        LinearLayout gridLayout = AbViewHolder.get(convertView, viewIds[10]);
        LinearLayout singleLayout = AbViewHolder.get(convertView, viewIds[11]);
        LinearLayout linkLayout = AbViewHolder.get(convertView, viewIds[12]);

        // the date shows only where it differs from the row above
        String date = date(shareBean);
        if (position > 0 && date.equals(date(shareBeanList.get(position - 1)))) {
            // INVISIBLE rather than GONE keeps the date column's width, so the text stays aligned
            // with rows that show a date. Row 0 always shows its date.
            timeLayout.setVisibility(View.INVISIBLE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            if (date.length() >= 10) {
                // For text shaped like yyyy-MM-dd, the day is characters 8–9. Characters 5–6 are
                // looked up in MONTH_NUM_TXT, the digits are used if the lookup finds nothing, and
                // "月" is appended.
                day.setText(date.substring(8, 10));
                String m = Constant.MONTH_NUM_TXT.get(date.substring(5, 7));
                month.setText((m == null ? date.substring(5, 7) : m) + "月");
            } else {
                // Dates shorter than ten characters clear both texts, so a recycled row's old date
                // does not stay.
                day.setText("");
                month.setText("");
            }
        }
        content.setText(ShareTools.decodeUnicode(StringHelper.toTrim(shareBean.getContent())));

        final List<ShareImageBean> images = shareBean.getImaList();
        // All three layouts are hidden first, because a recycled row may still show the previous
        // share's layout.
        gridLayout.setVisibility(View.GONE);
        singleLayout.setVisibility(View.GONE);
        linkLayout.setVisibility(View.GONE);
        // The link layout is chosen when both res_id_url and descr are non-empty after trimming,
        // and it wins even when the share has pictures. Only the first picture's thumbnail is
        // shown.
        if (!StringHelper.toTrim(shareBean.getRes_id_url()).equals("") && !StringHelper.toTrim(shareBean.getDescr()).equals("")) {
            linkLayout.setVisibility(View.VISIBLE);
            linkText.setText(StringHelper.toTrim(shareBean.getDescr()));
            if (images != null && images.size() > 0 && imageLoader != null) {
                imageLoader.displayImage(StringHelper.toTrim(images.get(0).getThumbnailURL()), linkImg);
            } else {
                if (imageLoader != null) {
                    imageLoader.cancelDisplayTask(linkImg);
                }
                linkImg.setImageDrawable(null);
            }
        } else if (images != null && images.size() == 1) {
            singleLayout.setVisibility(View.VISIBLE);
            if (imageLoader != null) {
                imageLoader.displayImage(StringHelper.toTrim(images.get(0).getThumbnailURL()), single);
            }
            single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageBrower(0, images);
                }
            });
        } else if (images != null && images.size() > 1) {
            gridLayout.setVisibility(View.VISIBLE);
            // Four pictures get two columns, giving a 2×2 block. Any other count above one gets
            // three; for example five pictures fill rows of 3 and 2.
            grid.setNumColumns(images.size() == 4 ? 2 : 3);
            // A new ShareImageAdapter is built on every bind and shares this adapter's image
            // loader.
            grid.setAdapter(new ShareImageAdapter(mContext, R.layout.share_multi_img_item, new int[]{R.id.multi_img_item}, images, imageLoader));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition, long itemId) {
                    imageBrower(itemPosition, images);
                }
            });
        }
        // The listener is set again on every bind so that it captures this row's shareBean.
        contentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(mContext, SHARE_DETAIL);
                intent.putExtra("shareBeanId", shareBean.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Returns the first ten characters of the trimmed create_time, or all of it when shorter. The
     * same value is used for the row above, so equal dates compare equal.
     */
    private static String date(ShareBean shareBean) {
        String t = StringHelper.toTrim(shareBean.getCreate_time());
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    /** 浏览大图 */
    private void imageBrower(int position, List<ShareImageBean> images) {
        Intent intent = new Intent(mContext, ShowImagePagerView.class);
        // The images are copied into an ArrayList, which implements Serializable, so the list can
        // travel as an extra. image_index is the picture that was tapped.
        intent.putExtra("image_lists", (Serializable) new ArrayList<ShareImageBean>(images));
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }
}
