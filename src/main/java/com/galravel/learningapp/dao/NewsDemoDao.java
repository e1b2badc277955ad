/*
 * Puts the given id under the page key of a one-entry map and passes it with a fixed news endpoint
 * to HttpUtil.queryStringForGet, returning that string unparsed.
 */
package com.galravel.learningapp.dao;

import com.galravel.learningapp.support.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class NewsDemoDao {

    /**
     * 访问网络, 获得新闻列表数据的JSON格式字符串.
     * @param id  请求的页码
     * @return  获得新闻列表数据的JSON格式字符串
     */
    public String getNewsListJson(String id) {
        Map<String, String> paramsValue = new HashMap<String, String>();

        paramsValue.put("page", id);

        String url = "https://app.example:17000/v3/news/getNews.json";

        return  HttpUtil.queryStringForGet(url, paramsValue);
    }


}
