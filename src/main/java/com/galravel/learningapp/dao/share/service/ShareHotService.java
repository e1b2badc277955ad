/*
 * Loads every row of shareHotBeanTable and turns each into a ShareBean, copying the stored columns
 * and attaching that share's images. The images come from ShareImageService, which runs one query
 * per row and opens and closes its own DAO while shareHotDao stays open. The result is built in
 * the shareList field, which is replaced on each call.
 */
package com.galravel.learningapp.dao.share.service;

import android.content.Context;

import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.dao.share.ShareHotDao;
import com.galravel.learningapp.table.share.ShareHotBeanTable;

import java.util.ArrayList;
import java.util.List;

public class ShareHotService {

    /**
     * Reassigned at the start of every getShareHotBeanList call and returned from it, so each
     * caller holds the list built by its own call.
     */
    private List<ShareBean> shareList;
    private ShareHotDao shareHotDao;
    private ShareImageService imageService;


    public ShareHotService(Context context) {
        shareHotDao = new ShareHotDao(context);
        imageService = new ShareImageService(context);
    }

    public List<ShareBean> getShareHotBeanList() {
        List<ShareBean> list = new ArrayList<>();
        shareList = new ArrayList<>();
        shareHotDao.startReadableDatabase();
        // The query has no WHERE or ORDER BY clause, so all rows come back in whatever order the
        // database returns them.
        List<ShareHotBeanTable> shareBeanList = shareHotDao.rawQuery("select * from shareHotBeanTable", null, ShareHotBeanTable.class);
        if(shareBeanList != null && shareBeanList.size() > 0){
            for (int i = 0; i < shareBeanList.size(); i++) {
                ShareHotBeanTable shareBeanTable = shareBeanList.get(i);
                ShareBean shareBean = new ShareBean();
                shareBean.setId(shareBeanTable.getShareId_());
                shareBean.setContent(shareBeanTable.getContent());
                shareBean.setCreate_time(shareBeanTable.getCreate_time());
                shareBean.setDescr(shareBeanTable.getDescr());
                shareBean.setIs_audit(shareBeanTable.getIs_audit());
                shareBean.setIs_share(shareBeanTable.getIs_share());
                shareBean.setOwnpraise_nums_(shareBeanTable.getOwnpraise_nums_());
                shareBean.setPic_path(shareBeanTable.getPic_path());
                shareBean.setPosition_(shareBeanTable.getPosition_());
                shareBean.setPraise_nums_(shareBeanTable.getPraise_nums_());
                shareBean.setRep_nums_(shareBeanTable.getRep_nums_());
                shareBean.setUserimg_(shareBeanTable.getUserimg_());

                shareBean.setUser_name(shareBeanTable.getUser_name());
                shareBean.setUser_id(shareBeanTable.getUser_id());
                shareBean.setSortnum_(shareBeanTable.getSortnum_());
                shareBean.setRes_url_(shareBeanTable.getRes_url_());
                shareBean.setRes_type(shareBeanTable.getRes_type());
                shareBean.setRes_name_(shareBeanTable.getRes_name_());
                shareBean.setRes_img(shareBeanTable.getRes_img());
                shareBean.setRes_id_url(shareBeanTable.getRes_id_url());
                shareBean.setUserlev_(shareBeanTable.getUserLev_());
                shareBean.setShareScore_(shareBeanTable.getShareScore_());

                // getShareId_ links a row to its images, so three hot rows lead to three separate
                // image queries.
                List<ShareImageBean> imageList = imageService.getShareImageList(shareBeanTable.getShareId_());
                // Only a non-empty image list is set, so a share without images keeps the image
                // list the ShareBean starts with.
                if(imageList != null && imageList.size()>0 ){
                    shareBean.setImaList(imageList);
                }

                shareList.add(shareBean);
            }
        }

        shareHotDao.closeDatabase();
        return shareList;
    }
}
