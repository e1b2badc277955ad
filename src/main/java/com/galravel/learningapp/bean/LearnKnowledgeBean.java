/*
 * Carries one page of a knowledge-point query: a page count, a flat list of Knowledge entries and
 * a list of Learn items. Nothing here links the two lists or builds structure from them; the
 * getters return exactly what the setters stored, null for lists never set and 0 for the page
 * count.
 */
package com.galravel.learningapp.bean;

import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;

import java.util.List;

/**
 * 学习知识点接口返回的实体类对象
 */
public class LearnKnowledgeBean {

    /**
     * pageCount : 1
     * knowledgeList : [{"id":"8af5386f18474b398b825dd4209b2f1f","pid":"-1","code":"abc","name":"测试分类","sortnum":1},{"id":"9ae56d6aaa3e4cf890bb731a5c161483","pid":"8af5386f18474b398b825dd4209b2f1f","code":"测试一","name":"电站首页","sortnum":0},{"id":"3100460f12f54c70b2a7257e8056f5e9","pid":"8af5386f18474b398b825dd4209b2f1f","code":"测试二","name":"首页详细","sortnum":0},{"id":"f9d5c046e2554cddae3ec90affd9df95","pid":"-1","code":"1","name":"锅炉工作原理知识点","sortnum":0},{"id":"d5f00daf80204a4da71dd6f0982843bb","pid":"f9d5c046e2554cddae3ec90affd9df95","code":"2","name":"高压锅炉","sortnum":0},{"id":"6667b492c40b4ce48ac2baa7a3461470","pid":"f9d5c046e2554cddae3ec90affd9df95","code":"3","name":"中压锅炉","sortnum":0},{"id":"e0a031578cc84017a7798233a8dd0bc6","pid":"f9d5c046e2554cddae3ec90affd9df95","code":"4","name":"低压锅炉","sortnum":0},{"id":"691e638ff17b4807aefc63708d9662b7","pid":"e0a031578cc84017a7798233a8dd0bc6","code":"5","name":"园房专区","sortnum":0},{"id":"0c428e9ca0d34e71badc5a0dbf6c5f3c","pid":"f9d5c046e2554cddae3ec90affd9df95","code":"6","name":"沼渣","sortnum":0},{"id":"2f35460009724416941d8cfe77606aa9","pid":"0c428e9ca0d34e71badc5a0dbf6c5f3c","code":"7","name":"专属机器","sortnum":0},{"id":"d2e2a9e239644d7ca4cd54fc2a621fc0","pid":"-1","code":"1","name":"倒都都","sortnum":0},{"id":"f996c1849f2948b78bc26d13a7d679ad","pid":"-1","code":"d","name":"电报大","sortnum":0},{"id":"dfc4baec48c1434e8c3aa877a528b1b9","pid":"f996c1849f2948b78bc26d13a7d679ad","code":"变电站专区","name":"变电站","sortnum":0},{"id":"d2a8f5f05ff3418da50d1b731fd95411","pid":"-1","code":"test4","name":"测试知识点4","sortnum":0},{"id":"f3aeaba554274c479e685612dfe6c99f","pid":"0c428e9ca0d34e71badc5a0dbf6c5f3c","code":"7_","name":"机器专属","sortnum":0}]
     * learnList : [{"title":"Java企业级开发-门户项目实战","bonus":3,"id":"2ce2cdbe609345d8b0958c1c0aff8a6c","imgType":"培训","count":28},{"title":"拥抱java","bonus":1,"id":"bd7edf91f88a3e560dfa23c11874e978","imgType":"资源","count":11},{"title":"咋没了呢","bonus":1,"id":"10a0828197008a95711c2604e68c55d6","imgType":"知识点","count":1},{"title":"没实力我拿什么跟你混","bonus":1,"id":"b30d2c26f141a38916ec8f40d7ac6405","imgType":"知识点","count":3},{"title":"早晚自强","bonus":1,"id":"31b49057fa17b0cc9cfb0e9dd2fbc3e6","imgType":"知识点","count":3}]
     */
    //变量名必须和返回的json的名称对应才能映射
    private int pageCount;
    /**
     * The sample above shows a flat list in which pid -1 marks a root and any other pid repeats
     * the id of another entry; for example, the second entry's pid equals the first entry's id.
     * Callers must rebuild the tree themselves.
     */
    private List<Knowledge> knowledgeList; //knowledgeList
    /**
     * The sample shows each Learn entry arriving with a title, bonus, id, text imgType and count.
     */
    private List<Learn> learnList; //learnList

    /**
     * Defaults to 0, so a missing page count is indistinguishable from an empty result.
     */
    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Returns the stored reference without copying, so sorting it in place also reorders this
     * bean's list.
     */
    public List<Knowledge> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<Knowledge> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<Learn> getLearnList() {
        return learnList;
    }

    public void setLearnList(List<Learn> learnList) {
        this.learnList = learnList;
    }
}
