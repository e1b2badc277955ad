/*
 * Static helpers for null-tolerant equality, comparison and string conversion, for boxing and
 * unboxing long and int arrays, and for reflectively copying fields that share a name and type
 * between two objects. The methods share no state and can be called in any order. The private
 * constructor keeps the class from being instantiated.
 */
package com.galravel.learningapp.support.utils;

import java.lang.reflect.Field;

/**
 * document - 对象操作相关工具类
 *
 */
public class ObjectUtils {

    /**
     * 不可实例化
     */
    private ObjectUtils() {
        // Throwing here also blocks creation through reflection, which can bypass the private
        // modifier.
        throw new AssertionError();
    }

    /**
     * 判断两个对象是否相等
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @return <ul>
     *             <li>如果两个对象都为null ，返回true</li>
     *             <li>如果两个对象都不为null,且两个对象equals,返回true</li>
     *             <li>其它情况返回false</li>
     *             </ul>
     */
    public static boolean isEquals(Object obj1, Object obj2) {
        // The reference check covers the same object and two nulls. After it, a null obj1 gives
        // false; otherwise obj1's equals decides.
        return obj1 == obj2 || (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }

    /**
     * 对象转字符串
     *
     * @param obj 任意对象
     * @return 字符串
     */
    public static String nullStrToEmpty(Object obj) {
        // Null becomes "", a String comes back unchanged, and anything else uses its own toString;
        // for example, Integer 5 gives "5".
        return (obj == null ? "" : obj instanceof String ? (String) obj : obj.toString());
    }

    /**
     * 转换长整数组，基本类型转包装类型
     *
     * @param longArray 长整数组
     * @return 长整型数组
     */
    public static Long[] transformLongArray(long[] longArray) {
        // A null array fails when its length is read, and an empty array yields an empty result.
        Long[] temp = new Long[longArray.length];
        for (int i = 0, len = longArray.length; i < len; i++) {
            temp[i] = longArray[i];
        }
        return temp;
    }

    /**
     * 转换长整数组，包装类型转基本类型
     *
     * @param longArray 长整数组
     * @return 长整型数组
     */
    public static long[] transformLongArray(Long[] longArray) {
        long[] temp = new long[longArray.length];
        for (int i = 0, len = longArray.length; i < len; i++) {
            // Unboxing a null element throws NullPointerException, here and in the int version
            // below.
            temp[i] = longArray[i];
        }
        return temp;
    }

    /**
     * 转换整型数组，基本类型转包装类型
     *
     * @param intArray 整型数组
     * @return 整型数组
     */
    public static Integer[] transformIntArray(int[] intArray) {
        Integer[] temp = new Integer[intArray.length];
        for (int i = 0, len = intArray.length; i < len; i++) {
            temp[i] = intArray[i];
        }
        return temp;
    }

    /**
     * 转换整型数组，包装类型转基本类型
     *
     * @param intArray 整型数组
     * @return 整型数组
     */
    public static int[] transformIntArray(Integer[] intArray) {
        int[] temp = new int[intArray.length];
        for (int i = 0, len = intArray.length; i < len; i++) {
            temp[i] = intArray[i];
        }
        return temp;
    }

    /**
     * 比较两个对象的大小，Comparable接口的实现类对象方可使用该方法进行对象大小比较
     *
     * @param o1 对象1
     * @param o2 对象2
     * @return <ul>
     *             <li>如果o1和o2都为空，返回0</li>
     *             <li>如果o1为空，返回-1</li>
     *             <li>如果o2为空，返回1</li>
     *             <li>如果o1 > o2返回正数</li>
     *             <li>如果o1 < o2返回负数</li>
     *             </ul>
     */
    @SuppressWarnings("unchecked")
    public static <V> int compare(V o1, V o2) {
        // Nulls sort first and two nulls tie. Otherwise o1 is cast to Comparable, so a
        // non-Comparable o1 throws ClassCastException. For example, compare(null, 3) is -1 and
        // compare(3, null) is 1.
        return o1 == null ? (o2 == null ? 0 : -1) : o2 == null ? 1 : ((Comparable) o1).compareTo(o2);
    }

    /**
     * 对象属性复制
     *
     * @param source 源JavaBean对象
     * @param target 目标JavaBean对象
     * @exception Exception 当源或目标对象为空，或没有属性
     */
    public static void copyProperties(Object source, Object target) throws Exception {

        if (source == null || target == null) {
            throw new Exception("param is null.");
        }

        // Only fields declared by the runtime class itself are listed, so inherited fields are
        // never copied.
        Field[] sourceFields = source.getClass().getDeclaredFields();
        Field[] targetFields = target.getClass().getDeclaredFields();

        if (sourceFields == null || sourceFields.length == 0) {
            throw new Exception("Source bean no properties.");
        }
        if (targetFields == null || targetFields.length == 0) {
            throw new Exception("Target bean no properties.");
        }

        for (Field targetField : targetFields) {

            targetField.setAccessible(true);
            // 遍历sourceBean的Fields
            for (Field sourceField : sourceFields) {

                sourceField.setAccessible(true);
                String targetName = targetField.getType().getName();
                String sourceName = sourceField.getType().getName();

                // A field is copied only when both name and type name match. An int age and an
                // Integer age differ ("int" vs "java.lang.Integer") and are skipped.
                if (targetField.getName().equals(sourceField.getName()) && targetName.equals(sourceName)) {

                    if (!"serialVersionUID".equals(sourceField.getName())) {
                        // 设置目标bean的Fields属性
                        targetField.set(target, sourceField.get(source));
                        // Field names are unique within one class, so the scan for this target
                        // field can stop at the first copy.
                        break;
                    }

                }
            }
        }

    }
}
