/*
 * Holds the string keys used to store and look up cached lists: lecture hall and encyclopedia
 * entries, training classes, their materials and courses.
 */
package com.galravel.common;

public class CacheKey
{
	// 大讲堂
	public static final String information_more_index_key = "informationMoreIndexKey";
	// 百科
	public static final String baikeIndex_local_key = "baikeIndexList";
	// ======================四川行==============================
	// 首页培训班列表
	public static final String trainclassList_local_key = "trainclassList";
	// 首页培训班教材列表
	public static final String TrainClassListCacheMaterial = "trainClassListCacheMaterial";
	// 课程
	public static final String TrainCourseListCacheKey = "trainCourseContentListCacheKey";

}
