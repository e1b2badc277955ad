package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The page shapes the app reads. The page number comes from {@code pageNow},
 * {@code page}, {@code current} or {@code pageIndex} (1-based, default 1); the size from
 * {@code pageSize} or {@code size}, default 10, as the app almost never sends one.
 */
public final class Paging {

    public static final int DEFAULT_SIZE = 10;

    enum Style { RECORDS, ROWS, CONTENT, LIST, NESTED, PAGE, RECORDS_TOTAL_PAGE_SIZE, LEGACY }

    final Style style;
    final String outerKey;
    final String listKey;

    private Paging(Style style, String outerKey, String listKey) {
        this.style = style;
        this.outerKey = outerKey;
        this.listKey = listKey;
    }

    /** RECORDS: {@code {records, total, pages, current, size}}. */
    public static Paging records() {
        return new Paging(Style.RECORDS, null, "records");
    }

    /** ROWS: {@code {rows, totalPage, total}}. */
    public static Paging rows() {
        return new Paging(Style.ROWS, null, "rows");
    }

    /** CONTENT: {@code {content, totalPages, totalElements, number, size}}. */
    public static Paging content() {
        return new Paging(Style.CONTENT, null, "content");
    }

    /** LIST: {@code {list, pageNum, pageSize, pages, total, nextPage}} (nextPage 0 on the last page). */
    public static Paging list() {
        return new Paging(Style.LIST, null, "list");
    }

    /** NESTED: {@code {<name>: {<listKey>, pages, total, current}}}, listKey "list" or "records". */
    public static Paging nested(String name, String listKey) {
        return new Paging(Style.NESTED, name, listKey);
    }

    /** PAGE: {@code {page: {records, pages, total, current}, totalNumber}}. */
    public static Paging page() {
        return new Paging(Style.PAGE, "page", "records");
    }

    /** RECORDS_TOTAL_PAGE_SIZE: {@code {records, totalPageSize, total, current}}. */
    public static Paging recordsTotalPageSize() {
        return new Paging(Style.RECORDS_TOTAL_PAGE_SIZE, null, "records");
    }

    /** LEGACY (legacy root): {@code {<listKey>, pageCount, pageNow, pageSize, total}}, listKey "rows" or a named list. */
    public static Paging legacy(String listKey) {
        return new Paging(Style.LEGACY, null, listKey);
    }

    public static int pageNow(Request req) {
        return Math.max(1, req.intParam(1, "pageNow", "page", "current", "pageIndex"));
    }

    public static int pageSize(Request req) {
        int s = req.intParam(DEFAULT_SIZE, "pageSize", "size");
        return s > 0 ? s : DEFAULT_SIZE;
    }

    /** The page of the items the request asks for, in this style. */
    public JsonObject build(List<JsonObject> items, Request req) {
        return build(items, pageNow(req), pageSize(req));
    }

    public JsonObject build(List<JsonObject> items, int pageNow, int size) {
        int total = items.size();
        int pages = (total + size - 1) / size;
        JsonArray slice = new JsonArray();
        for (int i = (pageNow - 1) * size; i < Math.min(total, pageNow * size); i++) {
            slice.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        switch (style) {
            case RECORDS:
                o.add("records", slice);
                o.addProperty("total", total);
                o.addProperty("pages", pages);
                o.addProperty("current", pageNow);
                o.addProperty("size", size);
                return o;
            case ROWS:
                o.add("rows", slice);
                o.addProperty("totalPage", pages);
                o.addProperty("total", total);
                return o;
            case CONTENT:
                o.add("content", slice);
                o.addProperty("totalPages", pages);
                o.addProperty("totalElements", total);
                o.addProperty("number", pageNow - 1);
                o.addProperty("size", size);
                return o;
            case LIST:
                o.add("list", slice);
                o.addProperty("pageNum", pageNow);
                o.addProperty("pageSize", size);
                o.addProperty("pages", pages);
                o.addProperty("total", total);
                o.addProperty("nextPage", pageNow < pages ? pageNow + 1 : 0);
                return o;
            case NESTED:
            case PAGE: {
                JsonObject inner = new JsonObject();
                inner.add(listKey, slice);
                inner.addProperty("pages", pages);
                inner.addProperty("total", total);
                inner.addProperty("current", pageNow);
                o.add(outerKey, inner);
                if (style == Style.PAGE) {
                    o.addProperty("totalNumber", total);
                }
                return o;
            }
            case RECORDS_TOTAL_PAGE_SIZE:
                o.add("records", slice);
                o.addProperty("totalPageSize", pages);
                o.addProperty("total", total);
                o.addProperty("current", pageNow);
                return o;
            default:
                o.add(listKey, slice);
                o.addProperty("pageCount", pages);
                o.addProperty("pageNow", pageNow);
                o.addProperty("pageSize", size);
                o.addProperty("total", total);
                return o;
        }
    }
}
