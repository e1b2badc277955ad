package com.galravel.learningapp.activity.index.utils;

/**
 * Callback for opening a knowledge item's detail by id and detail type.
 */
public interface IndexItemKnowledgeClick {
    /**
     * 跳转至Knowledge详情
     * @param knowledgeId 知识ID
     * @param type 详情类型
     */
    void OnItemKnowledgeClick(String knowledgeId, int type);
}
