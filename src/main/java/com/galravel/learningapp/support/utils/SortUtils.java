/*
 * Sorts lists of company or post statistics in place with Collections.sort and returns the same
 * list it was given, choosing the sort key from an integer flag. Flags 1 to 4 order by the
 * completion rate of the entry at index flag minus one in each item's statistics total entry list,
 * and flag 5 orders by submit rate; all five put the highest value first. Flag 0 orders by name
 * using a Chinese-locale Collator, and any other flag leaves the list untouched. The two public
 * methods repeat the same scheme for their two entity types.
 */
package com.galravel.learningapp.support.utils;

import com.galravel.learningapp.activity.youngtalents.bean.StatisticsCompanyEntity;
import com.galravel.learningapp.activity.youngtalents.bean.StatisticsVocationEntity;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 这是一个排序工具类
 */
public class SortUtils {

    /**
     * 按完成率和提交率进行排序
     * @param orderList 公司的完成率和提交率列表
     * @param flag 排序的条件
     * @return 排序后的列表
     */
    public static List<StatisticsCompanyEntity> sortCompanyorder(List<StatisticsCompanyEntity> orderList, int flag) {

        // Descending order comes from reading d1 from o2 and d2 from o1. With o1 at 0.8 and o2 at
        // 0.5, d1 is 0.5 and d2 is 0.8, so the result is negative and o1 stays ahead.
        if (flag == 1) {
            Collections.sort(orderList, new Comparator<StatisticsCompanyEntity>() {
                public int compare(final StatisticsCompanyEntity o1,
                                   final StatisticsCompanyEntity o2) {
                    // Every item's list must hold an entry at index 0 for this key, or the get
                    // call fails during the sort.
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(0).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(0).getCompletionRate());

                    // Double.compareTo counts NaN as greater than every other value, so a NaN rate
                    // lands first in this descending order.
                    return (d1.compareTo(d2));
                }

            });
        } else if (flag == 2) {

            // Same descending scheme as flag 1, keyed on the entry at index 1.
            Collections.sort(orderList, new Comparator<StatisticsCompanyEntity>() {
                public int compare(final StatisticsCompanyEntity o1,
                                   final StatisticsCompanyEntity o2) {
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(1).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(1).getCompletionRate());

                    return (d1.compareTo(d2));
                }

            });
        } else if (flag == 3) {
            // Flag 3 reads index 2.
            Collections.sort(orderList, new Comparator<StatisticsCompanyEntity>() {
                public int compare(final StatisticsCompanyEntity o1,
                                   final StatisticsCompanyEntity o2) {
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(2).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(2).getCompletionRate());

                    return (d1.compareTo(d2));
                }

            });
        }
        else if (flag == 5) { // 提交率
            // Submit rate is read directly from the entity, so this key needs no entry list.
            Collections.sort(orderList, new Comparator<StatisticsCompanyEntity>() {
                public int compare(final StatisticsCompanyEntity o1,
                                   final StatisticsCompanyEntity o2) {
                    final Double d1 = new Double(o2.getSubmitRate());
                    final Double d2 = new Double(o1.getSubmitRate());

                    return (d1.compareTo(d2));
                }

            });
        }
        else if (flag == 4) {

            // Flag 4 reads index 3, so the offset of one between flag and index holds for all four
            // completion-rate keys.
            Collections.sort(orderList, new Comparator<StatisticsCompanyEntity>() {
                public int compare(final StatisticsCompanyEntity o1,
                                   final StatisticsCompanyEntity o2) {
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(3).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(3).getCompletionRate());

                    return (d1.compareTo(d2));
                }

            });
        }else if (flag == 0) { // 名称排序

            // Collections.sort is stable, so companies with equal keys keep their input order in
            // every branch.
            Collections.sort(orderList, new Comparator<StatisticsCompanyEntity>() {

                public int compare(final StatisticsCompanyEntity user1,
                                   final StatisticsCompanyEntity user2) { // 排序

                    // A new Collator is fetched on every comparison. Its compare(Object, Object)
                    // casts both arguments to String, so the names must be Strings.
                    Comparator<Object> com = (Comparator<Object>) Collator
                            .getInstance(java.util.Locale.CHINESE);
                    return com.compare(user1.getCompanyName(), user2.getCompanyName());
                }
            });
        }
        // The returned list is the caller's own list, already reordered.
        return orderList;
    }

    /**
     * 按完成率和提交率进行排序
     * @param orderList 岗位的完成率和提交率列表
     * @param flag 排序的条件
     * @return 排序后的列表
     */
    public static List<StatisticsVocationEntity> sortpostorder(List<StatisticsVocationEntity> orderList,
                                                               int flag) {

        // Mirrors sortCompanyorder flag for flag, sorting posts instead of companies.
        if (flag == 1) {

            Collections.sort(orderList, new Comparator<StatisticsVocationEntity>() {

                public int compare(final StatisticsVocationEntity o1,
                                   final StatisticsVocationEntity o2) {
                    // Swapped operands give highest-rate-first, and each post needs an entry at
                    // index 0.
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(0).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(0).getCompletionRate());

                    return (d1.compareTo(d2));
                }

            });
        } else if (flag == 2) {

            Collections.sort(orderList, new Comparator<StatisticsVocationEntity>() {
                public int compare(final StatisticsVocationEntity o1,
                                   final StatisticsVocationEntity o2) {
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(1).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(1).getCompletionRate());

                    return (d1.compareTo(d2));
                }

            });
        } else if (flag == 3) {
            Collections.sort(orderList, new Comparator<StatisticsVocationEntity>() {
                public int compare(final StatisticsVocationEntity o1,
                                   final StatisticsVocationEntity o2) {
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(2).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(2).getCompletionRate());

                    return (d1.compareTo(d2));
                }

            });
        }
        else if (flag == 5) { // 提交率
            Collections.sort(orderList, new Comparator<StatisticsVocationEntity>() {
                public int compare(final StatisticsVocationEntity o1,
                                   final StatisticsVocationEntity o2) {
                    // Highest submit rate comes first.
                    final Double d1 = new Double(o2.getSubmitRate());
                    final Double d2 = new Double(o1.getSubmitRate());

                    return (d1.compareTo(d2));
                }

            });
        }
        else if (flag == 4) {

            Collections.sort(orderList, new Comparator<StatisticsVocationEntity>() {
                public int compare(final StatisticsVocationEntity o1,
                                   final StatisticsVocationEntity o2) {
                    final Double d1 = new Double(o2.getStatisticsTotalEntryList().get(3).getCompletionRate());
                    final Double d2 = new Double(o1.getStatisticsTotalEntryList().get(3).getCompletionRate());

                    return (d1.compareTo(d2));
                }

            });
        }else if (flag == 0) { // 名称排序

            // Flag 0 compares post names under Chinese collation rules rather than raw char order.
            Collections.sort(orderList, new Comparator<StatisticsVocationEntity>() {
                public int compare(final StatisticsVocationEntity user1,
                                   final StatisticsVocationEntity user2) { // 排序

                    Comparator<Object> com = (Comparator<Object>) Collator
                            .getInstance(java.util.Locale.CHINESE);
                    return com.compare(user1.getPostName(), user2.getPostName());
                }
            });
        }

        // An unknown flag matches no branch, so the list comes back in its original order.
        return  orderList;
    }


}
