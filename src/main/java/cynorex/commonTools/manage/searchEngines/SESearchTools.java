/*
 * Builds HTTP query URLs for a configured search service, fetches the XML reply with JDOM, and
 * maps it into result beans for news, BBS, blog and newspaper items, plus facet counts. Each
 * instance reads its base address, port and console flag from tools-conf.xml when it is
 * constructed, and each search method joins those into the request URL. The four eight-argument
 * search methods share one parse path: the response header gives the query time, a highlighting
 * section is keyed by id or fingerPrint, and the result docs' string fields fill the beans. The
 * shorter overloads fill in defaults and pass through to those methods. The by-id, similar-article
 * and facet helpers are built on the same calls.
 */
package cynorex.commonTools.manage.searchEngines;

import cynorex.commonTools.manage.codeExchange.CodeExchange;
import cynorex.commonTools.manage.codeExchange.bean.AreaBean;
import cynorex.commonTools.manage.codeExchange.bean.FunctionBean;
import cynorex.commonTools.manage.codeExchange.bean.InstitutionBean;
import cynorex.commonTools.manage.codeExchange.bean.PeopleBean;
import cynorex.commonTools.manage.searchEngines.bean.AreaCountBean;
import cynorex.commonTools.manage.searchEngines.bean.BBSBean;
import cynorex.commonTools.manage.searchEngines.bean.BlogBean;
import cynorex.commonTools.manage.searchEngines.bean.CountResultBean;
import cynorex.commonTools.manage.searchEngines.bean.FunctionCountBean;
import cynorex.commonTools.manage.searchEngines.bean.InstitutionCountBean;
import cynorex.commonTools.manage.searchEngines.bean.NewsBean;
import cynorex.commonTools.manage.searchEngines.bean.NewspaperBean;
import cynorex.commonTools.manage.searchEngines.bean.PeopleCountBean;
import cynorex.commonTools.manage.searchEngines.bean.SearchResultBean;
import cynorex.commonTools.manage.searchEngines.bean.SourceCountBean;
import cynorex.commonTools.utility.NumberTools;
import cynorex.commonTools.utility.StringTools;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 搜索引擎开发工具
 */
public class SESearchTools
{
    /**
     * Base address copied from the access-url element. Every request URL starts with it, then gets
     * ":" plus the port when port is non-empty, and then "/s".
     */
    private String url = "";
    /**
     * Port text from access-port, or empty when that element is missing. When it is empty the base
     * address is used unchanged; with base B and port 8080 the request prefix becomes B:8080/s.
     */
    private String port = "";
    /**
     * Console flag from print-console. Only countNews reads it, and it echoes its request URL only
     * when the value is exactly "1". searchNews prints its URL whatever this holds, and the BBS,
     * blog and newspaper searches never print it.
     */
    private String print = "";

    /**
     * Private, so instances come only through getInstance, and the configuration is loaded at
     * once. A failure in setParameter is caught and printed here rather than thrown. Each field
     * then keeps what was assigned before the failure, which is the empty-string initial value if
     * the file could not be read or parsed.
     */
    private SESearchTools()
    {
        try
        {
            setParameter();
        }
        catch(Exception e)
        {
            System.out.println("error: Write Configure Error!");
            e.printStackTrace();
        }
    }

    /**
     * Parses tools-conf.xml with a non-validating builder and copies the three settings of the
     * first searchEngines-config block into the fields. Parse and I/O exceptions are not handled
     * here; they propagate to the constructor, which reports them.
     */
    private void setParameter() throws Exception
    {
        SAXBuilder builder = new SAXBuilder(false);
        // The location is the string form of the classpath root resource with "/tools-conf.xml"
        // appended. The file must therefore sit at the root of the class output location for every
        // instance to find it.
        Document document = builder.build(SESearchTools.class.getResource("/") + "/tools-conf.xml");
        Element root = document.getRootElement();
        List searchEnginesConfig = root.getChildren("searchEngines-config");

        // When no searchEngines-config element exists, nothing is assigned and all three fields
        // keep their empty initial values.
        if(searchEnginesConfig != null && searchEnginesConfig.size() > 0)
        {
            // Only the first matching block is used; any further searchEngines-config elements are
            // ignored.
            Element interfaceConfig = (Element)searchEnginesConfig.get(0);
            // getChildTextTrim returns null for a missing child, so a config block lacking
            // access-port or print-console stores an empty string for that field.
            url = interfaceConfig.getChildTextTrim("access-url");
            String portText = interfaceConfig.getChildTextTrim("access-port");
            port = portText == null ? "" : portText;
            String printText = interfaceConfig.getChildTextTrim("print-console");
            print = printText == null ? "" : printText;
        }
    }


    /**
     * 获取本类实例
     * @return SESearchTools实例
     */
    public static SESearchTools getInstance()
    {
        // Returns a fresh instance on each call, so each call re-reads the configuration file and
        // no state is shared between instances. A caller that keeps one instance avoids reloading
        // the file for every search.
        return new SESearchTools();
    }


    /**
     * 搜索新闻
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight       是否进行高亮显示        true:是   false:否
     * @param keyWord           以哪个字段判断相似性
     * @return newsSearchResult
     */
    public SearchResultBean searchNews(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight, String keyWord)
    {
        // Full-argument news search, which the shorter news overloads, similarNews and getNewsById
        // all reach. It returns null when the input guard fails, or when the request or parse
        // throws before the result bean is created. Otherwise it returns a bean whose contents
        // depend on which reply sections were present: query time from the header, and news items
        // plus paging only when the result has docs.
        SAXBuilder sb = new SAXBuilder(false);
        // These two SAX features stop the parser from resolving external general and parameter
        // entities declared in the fetched reply. They take effect because they are set on the
        // builder before build is called below.
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Highlight text is collected here, keyed by the name attribute of each entry in the
        // highlighting section. One map holds the joined body snippets and the other the joined
        // title snippets; both are read back when the result docs are mapped, after the whole
        // header loop has finished.
        HashMap abstractMap = new HashMap();
        HashMap titleMap = new HashMap();
        // Stays null unless a reply document with a root element is parsed. The getNewsById helper
        // tests for this null to tell a failed search from a usable reply.
        SearchResultBean newsSearchResult = null;

        try
        {
            // Trimmed copies are what go into the URL. An empty returnFields means no fl parameter
            // is sent, which the overloads without a field list rely on.
            String searchCondittionText = StringTools.toTrim(searchCondition);
            String returnFieldsText = StringTools.toTrim(returnFields);
            // A trimmed condition that is empty, or a pages, pagesize or sortOrder of zero or
            // less, skips the request and leaves the method returning null. A sortOrder above 4
            // passes this check but, as the chain below shows, adds no sort parameter.
            if(!searchCondittionText.equals("") && pages > 0 && pagesize > 0 && sortOrder > 0)
            {
                // Zero-based offset of the first row of the requested page. For example, page 3
                // with pagesize 10 gives (3-1)*10 = 20, so rows 20 to 29 are requested.
                int startText = (pages - 1) * pagesize;

                // This local shadows the url field, which is why the configured base is read
                // through this.url on the next lines.
                String url = "";
                if(port.equals(""))
                {
                    url = this.url;
                }
                else
                {
                    url = this.url + ":" + port;
                }

                // Parameters are appended as plain text without URL encoding, so the condition,
                // field list and keyWord must already be in a form the service accepts. main
                // encodes its term before calling, and similarNews relies on this by putting
                // "&mlt=true" inside the condition.
                String uriText = url + "/s";
                uriText = uriText + "?q=" + searchCondittionText;
                if(!returnFieldsText.equals(""))
                {
                    uriText = uriText + "&fl=" + returnFieldsText;
                }
                // start and rows carry the paging computed above; rows is the page size, not an
                // end index.
                uriText = uriText + "&start=" + startText;
                uriText = uriText + "&rows=" + pagesize;
                // t selects the collection. The other full searches send bbs, blog or organ here
                // and otherwise build the same URL.
                uriText = uriText + "&t=news";
                uriText = uriText + "&m=select";
                // keyWord is sent as uq. The overloads that take no keyWord pass "id".
                uriText = uriText + "&uq=" + keyWord;
                // Highlighting is requested only when isHighLight is true. The snippet lookups in
                // the doc loop also test isHighLight, so highlight text is never applied to beans
                // when it is false, even if the reply carries a highlighting section.
                if(isHighLight)
                {
                    uriText = uriText + "&hl=true";
                }
                // Maps sortOrder to a sort parameter: 1 and 2 sort by pubtime ascending and
                // descending, and 3 and 4 by score ascending and descending, with %20 standing for
                // the space. Any value above 4 sends no sort parameter and leaves ordering to the
                // service.
                if(sortOrder == 3)
                {
                    uriText = uriText + "&sort=score%20asc";
                }
                else if(sortOrder == 4)
                {
                    uriText = uriText + "&sort=score%20desc";
                }
                else if(sortOrder == 1)
                {
                    uriText = uriText + "&sort=pubtime%20asc";
                }
                else if(sortOrder == 2)
                {
                    uriText = uriText + "&sort=pubtime%20desc";
                }
                // Only 1, 7 and 30 add a d limit. 0 and every other value send none, so for
                // example a daySelect of 14 produces the same request as 0.
                if(daySelect != 0)
                {
                    if(daySelect == 1)
                    {
                        uriText = uriText + "&d=1";
                    }
                    else if(daySelect == 7)
                    {
                        uriText = uriText + "&d=7";
                    }
                    else if(daySelect == 30)
                    {
                        uriText = uriText + "&d=30";
                    }
                }

                // Echoes the request URL to standard output on every news search, independent of
                // the print-console flag.
                System.out.println(uriText);

                // Opens the URL and parses the reply in one step. Connection, HTTP and XML errors
                // surface as exceptions, which are handled by the catch at the end of the method.
                Document document = sb.build(new URL(uriText));
                if(document != null)
                {
                    Element root = document.getRootElement();
                    if(root != null)
                    {
                        // The bean exists from this point on. An exception later in parsing
                        // therefore returns this partly filled bean rather than null.
                        newsSearchResult = new SearchResultBean();

                        //获取响应信息
                        List resHeaderRes = root.getChildren("lst");
                        // Tri-state flag. It is null until the first highlighting entry is seen,
                        // then fixed by whether that entry's name parses as an int. True means
                        // snippets are matched to docs through the id field and false through
                        // fingerPrint; while it stays null, no snippet is applied to any bean.
                        Boolean isNumber = null;
                        if(resHeaderRes != null && resHeaderRes.size() > 0)
                        {
                            for(int i = 0; i < resHeaderRes.size(); i++)
                            {
                                // Each top-level lst is examined by its name attribute. Only
                                // responseHeader and highlighting are used, and any other lst, or
                                // one without a name, is skipped.
                                Element lst = (Element)resHeaderRes.get(i);
                                Attribute name = lst.getAttribute("name");
                                if(name != null && name.getValue().equals("responseHeader"))
                                {
                                    // Within the header only int children are searched, and the
                                    // one named QTime, compared after trimming, supplies the query
                                    // time.
                                    List res = lst.getChildren("int");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element intEle = (Element)res.get(j);
                                            Attribute intele = intEle.getAttribute("name");
                                            if(intele != null && StringTools.toTrim(intele.getValue()).equals("QTime"))
                                            {
                                                // The QTime int text is divided by 1000.0 and stored
                                                // as a string. For example, 250 becomes "0.25" and
                                                // 1500 becomes "1.5".
                                                double qtime = ((double)NumberTools.stringToInt(intEle.getText()) / 1000.0);
                                                newsSearchResult.setQTime(qtime + "");
                                            }
                                        }
                                    }
                                }
                                else if(name != null && name.getValue().equals("highlighting"))
                                {
                                    // Each child lst is one matched document. Its name attribute
                                    // is the key that is later compared with the doc's id or
                                    // fingerPrint value.
                                    List res = lst.getChildren("lst");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element highlightingId = (Element)res.get(j);
                                            // The key is read without a null check on the
                                            // attribute. A highlighting entry without a name would
                                            // throw here, and the outer catch would end parsing
                                            // with the bean partly filled.
                                            String id = highlightingId.getAttribute("name").getValue();
                                            // Only the first entry is tested, and later entries
                                            // are taken to use the same kind of key. A name such
                                            // as 12345 sets true, any non-integer name sets false,
                                            // and a number beyond the int range also sets false
                                            // because parseInt throws for it.
                                            if(isNumber == null)
                                            {
                                                try
                                                {
                                                    Integer.parseInt(id);
                                                    isNumber = true;
                                                }
                                                catch(Exception e)
                                                {
                                                    isNumber = false;
                                                }
                                            }

                                            // Each arr holds the snippets for one field. The one
                                            // named title feeds the title text, and every other
                                            // arr is appended to the content text that becomes the
                                            // abstract.
                                            List arrEle = highlightingId.getChildren("arr");
                                            if(arrEle != null && arrEle.size() > 0)
                                            {
                                                String content = "";
                                                String title = "";
                                                for(int k = 0; k < arrEle.size(); k++)
                                                {
                                                    Element highlightingContent = (Element)arrEle.get(k);

                                                    // The arr's name attribute is compared with "title"
                                                    // exactly, so only that single field name is treated
                                                    // as a title.
                                                    boolean isTitle = false;
                                                    if("title".equals(highlightingContent.getAttribute("name").getValue()))
                                                    {
                                                        isTitle = true;
                                                    }

                                                    List strEle = highlightingContent.getChildren("str");
                                                    if(strEle != null && strEle.size() > 0)
                                                    {
                                                        for(int m = 0; m < strEle.size(); m++)
                                                        {
                                                            Element highlightingString = (Element)strEle.get(m);
                                                            // Snippets are joined with six dots between them but
                                                            // none after the last: A, B and C in one arr give
                                                            // A......B......C. Snippets from separate non-title
                                                            // arr elements are concatenated with no separator
                                                            // between the arrays, so arrays [A] and [B] give AB.
                                                            if(m != strEle.size() - 1)
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += (highlightingString.getText() + "......");
                                                                }
                                                                else
                                                                {
                                                                    content += (highlightingString.getText() + "......");
                                                                }
                                                            }
                                                            else
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += highlightingString.getText();
                                                                }
                                                                else
                                                                {
                                                                    content += highlightingString.getText();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Both maps get an entry for every highlighting key.
                                                // containsKey in the doc loop is therefore true for
                                                // any doc that appeared in highlighting, even when
                                                // its joined text is empty.
                                                abstractMap.put(id, content);
                                                titleMap.put(id, title);
                                            }
                                            else
                                            {
                                                // An entry with no arr children still records empty
                                                // strings. These are written over the doc's title
                                                // and abstract when its key is matched, and the
                                                // plain branches can then refill them only if their
                                                // str comes later in the doc.
                                                abstractMap.put(id, "");
                                                titleMap.put(id, "");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        //获取返回结果
                        List resElement = root.getChildren("result");
                        // Only the first result element is read. Its numFound attribute gives the
                        // total hit count, and its doc children are the hits on this page.
                        if(resElement != null && resElement.size() > 0)
                        {
                            Element result = (Element)resElement.get(0);
                            if(result != null)
                            {
                                int rowCount = 0;
                                int pageCount = 0;
                                // Total hits across all pages, not the number of docs in this
                                // reply, which is at most pagesize.
                                rowCount = NumberTools.stringToInt(result.getAttributeValue("numFound"));
                                if(rowCount > 0)
                                {
                                    // Ceiling division for the page count: 25 hits at pagesize 10
                                    // gives 25/10 + 1 = 3 pages, and 30 hits gives exactly 3.
                                    // pagesize is known to be positive from the guard, so the
                                    // modulo cannot divide by zero, and zero hits leave pageCount
                                    // at 0.
                                    if(rowCount % pagesize == 0)
                                    {
                                        pageCount = rowCount / pagesize;
                                    }
                                    else
                                    {
                                        pageCount = rowCount / pagesize + 1;
                                    }
                                }

                                //该Result元素结点下的doc元素结点集合
                                List returnDocList = result.getChildren("doc");
                                // When the result has no doc children, the news array and all
                                // paging fields are left unset on the bean, even if numFound is
                                // positive.
                                if(returnDocList != null && returnDocList.size() > 0)
                                {
                                    // One bean per doc, in reply order. A doc with no str children
                                    // still yields an empty bean at its position, so the array
                                    // length always equals the doc count.
                                    NewsBean[] news = new NewsBean[returnDocList.size()];
                                    for(int i = 0; i < returnDocList.size(); i++)
                                    {
                                        news[i] = new NewsBean();
                                        Element docElement = (Element)returnDocList.get(i);
                                        // Only str children are read. Fields the reply encodes
                                        // under other element types for a doc are ignored.
                                        List strList = docElement.getChildren("str");
                                        if(strList != null && strList.size() > 0)
                                        {
                                            for(int j = 0; j < strList.size(); j++)
                                            {
                                                Element str = (Element)strList.get(j);
                                                Attribute name = str.getAttribute("name");
                                                // Each branch copies one named str into the bean,
                                                // and names not listed are ignored. Names are
                                                // compared case-sensitively.
                                                if(name.getValue().equals("id"))
                                                {
                                                    news[i].setId(str.getText());
                                                    // Numeric highlighting keys are matched through the
                                                    // doc's id. The snippet title and abstract are
                                                    // written unconditionally, so they replace any plain
                                                    // title or abstract read earlier from the same doc,
                                                    // while the plain branches below only fill fields
                                                    // still blank. The result therefore depends on where
                                                    // id falls among the doc's str children.
                                                    if(isHighLight && Boolean.TRUE.equals(isNumber))
                                                    {
                                                        String id = news[i].getId();
                                                        if(abstractMap.containsKey(id))
                                                        {
                                                            news[i].setAbstrac((String)abstractMap.get(id));
                                                            news[i].setTitle((String)titleMap.get(id));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("fingerPrint"))
                                                {
                                                    // Non-numeric highlighting keys are matched through
                                                    // fingerPrint instead. The same overwrite rule as
                                                    // the id branch applies.
                                                    news[i].setFingerPrint(str.getText());
                                                    if(isHighLight && Boolean.FALSE.equals(isNumber))
                                                    {
                                                        String fp = news[i].getFingerPrint();
                                                        if(abstractMap.containsKey(fp))
                                                        {
                                                            news[i].setAbstrac((String)abstractMap.get(fp));
                                                            news[i].setTitle((String)titleMap.get(fp));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("title"))
                                                {
                                                    // The plain title is kept only when the bean has no
                                                    // non-blank title yet, so a highlighted title set
                                                    // earlier from id or fingerPrint wins.
                                                    if(StringTools.toTrim(news[i].getTitle()).equals(""))
                                                    {
                                                        news[i].setTitle(str.getText());
                                                    }
                                                }
                                                else if(name.getValue().equals("abstract"))
                                                {
                                                    // The same fill-if-blank rule applies to the
                                                    // abstract, which the bean stores through
                                                    // setAbstrac.
                                                    if(StringTools.toTrim(news[i].getAbstrac()).equals(""))
                                                    {
                                                        news[i].setAbstrac(str.getText());
                                                    }
                                                }
                                                else if(name.getValue().equals("content"))
                                                {
                                                    // The remaining branches copy text one to one. The
                                                    // names are lower case here, so areacode differs
                                                    // from the areaCode read by the newspaper search.
                                                    news[i].setContent(str.getText());
                                                }
                                                else if(name.getValue().equals("pubtime"))
                                                {
                                                    news[i].setPubtime(str.getText());
                                                }
                                                else if(name.getValue().equals("author"))
                                                {
                                                    news[i].setAuthor(str.getText());
                                                }
                                                else if(name.getValue().equals("areacode"))
                                                {
                                                    news[i].setAreacode(str.getText());
                                                }
                                                else if(name.getValue().equals("companycode"))
                                                {
                                                    news[i].setCompanycode(str.getText());
                                                }
                                                else if(name.getValue().equals("industrycode"))
                                                {
                                                    news[i].setIndustrycode(str.getText());
                                                }
                                                else if(name.getValue().equals("institutionactioncode"))
                                                {
                                                    news[i].setInstitutionactioncode(str.getText());
                                                }
                                                else if(name.getValue().equals("institutioncode"))
                                                {
                                                    news[i].setInstitutioncode(str.getText());
                                                }
                                                else if(name.getValue().equals("peopleactioncode"))
                                                {
                                                    news[i].setPeopleactioncode(str.getText());
                                                }
                                                else if(name.getValue().equals("peoplecode"))
                                                {
                                                    news[i].setPeoplecode(str.getText());
                                                }
                                                else if(name.getValue().equals("propertycode"))
                                                {
                                                    news[i].setPropertycode(str.getText());
                                                }
                                                else if(name.getValue().equals("keyword"))
                                                {
                                                    news[i].setKeyword(str.getText());
                                                }
                                                else if(name.getValue().equals("url"))
                                                {
                                                    news[i].setUrl(str.getText());
                                                }
                                                else if(name.getValue().equals("source"))
                                                {
                                                    news[i].setSource(str.getText());
                                                }
                                                else if(name.getValue().equals("timestamp"))
                                                {
                                                    news[i].setTimestamp(str.getText());
                                                }
                                            }
                                        }
                                    }
                                    // Paging is written only together with the news array. pageNow
                                    // echoes the requested page rather than anything read from the
                                    // reply.
                                    newsSearchResult.setNews(news);
                                    newsSearchResult.setPageNow(pages);
                                    newsSearchResult.setPageCount(pageCount);
                                    newsSearchResult.setPageSize(pagesize);
                                    newsSearchResult.setRowCount(rowCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Every failure lands here and is printed, and the method still returns. It gives null
            // if it failed before the bean was created, and a partly filled bean otherwise.
            System.out.println("error: Get news search result error!");
            e.printStackTrace();
        }
        return newsSearchResult;
    }


    /**
     * 搜索新闻
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight       是否进行高亮显示        true:是   false:否
     * @return newsSearchResult
     */
    public SearchResultBean searchNews(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight)
    {
        // Defaults keyWord to "id", which is sent as uq.
        return searchNews(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, isHighLight, "id");
    }


    /**
     * 搜索新闻
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return newsSearchResult
     */
    public SearchResultBean searchNews(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect)
    {
        // Turns highlighting on, then takes the "id" keyWord default through the seven-argument
        // overload.
        return searchNews(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索新闻
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param keyWord           以哪个字段判断相似性
     * @return newsSearchResult
     */
    public SearchResultBean searchNews(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, String keyWord)
    {
        // Keeps the caller's keyWord and forces highlighting on.
        return searchNews(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, true, keyWord);
    }


    /**
     * 搜索新闻
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return newsSearchResult
     */
    public SearchResultBean searchNews(String searchCondition, int pages, int pagesize, int sortOrder, int daySelect)
    {
        // Passes an empty returnFields, so no fl parameter is sent; highlighting is on.
        return searchNews(searchCondition, "", pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索新闻
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @return newsSearchResult
     */
    public SearchResultBean searchNews(String searchCondition, int pages, int pagesize)
    {
        // Defaults are all fields, sortOrder 4 (score descending), no date limit, highlighting on,
        // and keyWord "id".
        return searchNews(searchCondition, "", pages, pagesize, 4, 0, true);
    }



    /**
     * 搜索BBS
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight       是否进行高亮显示        true:是   false:否
     * @return bbsSearchResult
     */
    public SearchResultBean searchBBS(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight, String keyWord)
    {
        // Follows the same request and parse path as the full news search, with three differences:
        // t=bbs, no console echo of the URL, and a BBSBean that takes a smaller set of fields.
        SAXBuilder sb = new SAXBuilder(false);
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        HashMap abstractMap = new HashMap();
        HashMap titleMap = new HashMap();
        SearchResultBean bbsSearchResult = null;

        try
        {
            String searchCondittionText = StringTools.toTrim(searchCondition);
            String returnFieldsText = StringTools.toTrim(returnFields);
            // Same guard as the news search: an empty condition or a non-positive paging or sort
            // value returns null without any request.
            if(!searchCondittionText.equals("") && pages > 0 && pagesize > 0 && sortOrder > 0)
            {
                // Offset of the page's first row; for example, page 2 of size 15 starts at row 15.
                int startText = (pages - 1) * pagesize;

                String url = "";
                if(port.equals(""))
                {
                    url = this.url;
                }
                else
                {
                    url = this.url + ":" + port;
                }

                String uriText = url + "/s";
                uriText = uriText + "?q=" + searchCondittionText;
                if(!returnFieldsText.equals(""))
                {
                    uriText = uriText + "&fl=" + returnFieldsText;
                }
                uriText = uriText + "&start=" + startText;
                uriText = uriText + "&rows=" + pagesize;
                // The bbs value of t is the only part of the URL that differs from the news
                // request.
                uriText = uriText + "&t=bbs";
                uriText = uriText + "&m=select";
                uriText = uriText + "&uq=" + keyWord;
                if(isHighLight)
                {
                    uriText = uriText + "&hl=true";
                }
                if(sortOrder == 3)
                {
                    uriText = uriText + "&sort=score%20asc";
                }
                else if(sortOrder == 4)
                {
                    uriText = uriText + "&sort=score%20desc";
                }
                else if(sortOrder == 1)
                {
                    uriText = uriText + "&sort=pubtime%20asc";
                }
                else if(sortOrder == 2)
                {
                    uriText = uriText + "&sort=pubtime%20desc";
                }
                if(daySelect != 0)
                {
                    if(daySelect == 1)
                    {
                        uriText = uriText + "&d=1";
                    }
                    else if(daySelect == 7)
                    {
                        uriText = uriText + "&d=7";
                    }
                    else if(daySelect == 30)
                    {
                        uriText = uriText + "&d=30";
                    }
                }

                // Unlike searchNews, the URL is not printed before fetching.
                Document document = sb.build(new URL(uriText));
                if(document != null)
                {
                    Element root = document.getRootElement();
                    if(root != null)
                    {
                        // Created before any section is read, so a later exception returns this
                        // partial bean instead of null.
                        bbsSearchResult = new SearchResultBean();

                        //获取响应信息
                        List resHeaderRes = root.getChildren("lst");
                        // The key type is decided from the first highlighting entry only, as in
                        // the news search, and then governs matching for every doc.
                        Boolean isNumber = null;
                        if(resHeaderRes != null && resHeaderRes.size() > 0)
                        {
                            for(int i = 0; i < resHeaderRes.size(); i++)
                            {
                                Element lst = (Element)resHeaderRes.get(i);
                                Attribute name = lst.getAttribute("name");
                                if(name != null && name.getValue().equals("responseHeader"))
                                {
                                    List res = lst.getChildren("int");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element intEle = (Element)res.get(j);
                                            Attribute intele = intEle.getAttribute("name");
                                            if(intele != null && StringTools.toTrim(intele.getValue()).equals("QTime"))
                                            {
                                                double qtime = ((double)NumberTools.stringToInt(intEle.getText()) / 1000.0);
                                                bbsSearchResult.setQTime(qtime + "");
                                            }
                                        }
                                    }
                                }
                                else if(name != null && name.getValue().equals("highlighting"))
                                {
                                    List res = lst.getChildren("lst");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element highlightingId = (Element)res.get(j);
                                            String id = highlightingId.getAttribute("name").getValue();
                                            if(isNumber == null)
                                            {
                                                try
                                                {
                                                    Integer.parseInt(id);
                                                    isNumber = true;
                                                }
                                                catch(Exception e)
                                                {
                                                    isNumber = false;
                                                }
                                            }

                                            List arrEle = highlightingId.getChildren("arr");
                                            if(arrEle != null && arrEle.size() > 0)
                                            {
                                                String content = "";
                                                String title = "";
                                                for(int k = 0; k < arrEle.size(); k++)
                                                {
                                                    Element highlightingContent = (Element)arrEle.get(k);

                                                    boolean isTitle = false;
                                                    if("title".equals(highlightingContent.getAttribute("name").getValue()))
                                                    {
                                                        isTitle = true;
                                                    }

                                                    List strEle = highlightingContent.getChildren("str");
                                                    if(strEle != null && strEle.size() > 0)
                                                    {
                                                        for(int m = 0; m < strEle.size(); m++)
                                                        {
                                                            Element highlightingString = (Element)strEle.get(m);
                                                            // Six dots go between snippets and none after the
                                                            // last, so snippets X and Y become X......Y.
                                                            if(m != strEle.size() - 1)
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += (highlightingString.getText() + "......");
                                                                }
                                                                else
                                                                {
                                                                    content += (highlightingString.getText() + "......");
                                                                }
                                                            }
                                                            else
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += highlightingString.getText();
                                                                }
                                                                else
                                                                {
                                                                    content += highlightingString.getText();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // An entry is recorded for every highlighting key,
                                                // even with empty text, so the later containsKey
                                                // test succeeds for it.
                                                abstractMap.put(id, content);
                                                titleMap.put(id, title);
                                            }
                                            else
                                            {
                                                abstractMap.put(id, "");
                                                titleMap.put(id, "");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        //获取返回结果
                        List resElement = root.getChildren("result");
                        if(resElement != null && resElement.size() > 0)
                        {
                            Element result = (Element)resElement.get(0);
                            if(result != null)
                            {
                                int rowCount = 0;
                                int pageCount = 0;
                                // numFound drives the page count; for example, 31 hits at size 10
                                // gives 3 + 1 = 4 pages.
                                rowCount = NumberTools.stringToInt(result.getAttributeValue("numFound"));
                                if(rowCount > 0)
                                {
                                    if(rowCount % pagesize == 0)
                                    {
                                        pageCount = rowCount / pagesize;
                                    }
                                    else
                                    {
                                        pageCount = rowCount / pagesize + 1;
                                    }
                                }

                                //该Result元素结点下的doc元素结点集合
                                List returnDocList = result.getChildren("doc");
                                // With no doc children, the bbs array and the paging fields stay
                                // unset.
                                if(returnDocList != null && returnDocList.size() > 0)
                                {
                                    BBSBean[] bbs = new BBSBean[returnDocList.size()];
                                    for(int i = 0; i < returnDocList.size(); i++)
                                    {
                                        bbs[i] = new BBSBean();
                                        Element docElement = (Element)returnDocList.get(i);
                                        List strList = docElement.getChildren("str");
                                        if(strList != null && strList.size() > 0)
                                        {
                                            for(int j = 0; j < strList.size(); j++)
                                            {
                                                Element str = (Element)strList.get(j);
                                                Attribute name = str.getAttribute("name");
                                                if(name.getValue().equals("id"))
                                                {
                                                    bbs[i].setId(str.getText());
                                                    // When the keys were numeric, highlight text is
                                                    // matched by id, replacing any title set earlier
                                                    // from this doc.
                                                    if(isHighLight && Boolean.TRUE.equals(isNumber))
                                                    {
                                                        String id = bbs[i].getId();
                                                        if(abstractMap.containsKey(id))
                                                        {
                                                            bbs[i].setAbstrac((String)abstractMap.get(id));
                                                            bbs[i].setTitle((String)titleMap.get(id));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("fingerPrint"))
                                                {
                                                    bbs[i].setFingerPrint(str.getText());
                                                    // When the keys were non-numeric, highlight text is
                                                    // matched by fingerPrint, with the same overwrite
                                                    // behaviour.
                                                    if(isHighLight && Boolean.FALSE.equals(isNumber))
                                                    {
                                                        String fp = bbs[i].getFingerPrint();
                                                        if(abstractMap.containsKey(fp))
                                                        {
                                                            bbs[i].setAbstrac((String)abstractMap.get(fp));
                                                            bbs[i].setTitle((String)titleMap.get(fp));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("title"))
                                                {
                                                    // The plain title only fills a blank title. There is
                                                    // no abstract branch here, so a BBS bean's abstract
                                                    // comes only from highlighting.
                                                    if(StringTools.toTrim(bbs[i].getTitle()).equals(""))
                                                    {
                                                        bbs[i].setTitle(str.getText());
                                                    }
                                                }
                                                else if(name.getValue().equals("pubtime"))
                                                {
                                                    // The BBS bean's setter is setPubTime, which differs
                                                    // in case from the news bean's setPubtime.
                                                    bbs[i].setPubTime(str.getText());
                                                }
                                                else if(name.getValue().equals("content"))
                                                {
                                                    bbs[i].setContent(str.getText());
                                                }
                                                else if(name.getValue().equals("url"))
                                                {
                                                    bbs[i].setUrl(str.getText());
                                                }
                                                else if(name.getValue().equals("source"))
                                                {
                                                    bbs[i].setSource(str.getText());
                                                }
                                                else if(name.getValue().equals("timestamp"))
                                                {
                                                    bbs[i].setTimestamp(str.getText());
                                                }
                                            }
                                        }
                                    }
                                    // The result array and paging are set together, and only when
                                    // docs were present.
                                    bbsSearchResult.setBbs(bbs);
                                    bbsSearchResult.setPageNow(pages);
                                    bbsSearchResult.setPageCount(pageCount);
                                    bbsSearchResult.setPageSize(pagesize);
                                    bbsSearchResult.setRowCount(rowCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Failures are printed and fall through to return whatever bean exists at that point.
            System.out.println("error: Get bbs search result error!");
            e.printStackTrace();
        }
        return bbsSearchResult;
    }


    /**
     * 搜索BBS
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight       是否进行高亮显示        true:是   false:否
     * @return bbsSearchResult
     */
    public SearchResultBean searchBBS(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight)
    {
        // Defaults keyWord to "id".
        return searchBBS(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, isHighLight, "id");
    }


    /**
     * 搜索BBS
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return bbsSearchResult
     */
    public SearchResultBean searchBBS(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect)
    {
        // Forces highlighting on and keeps the caller's field list, sort and date codes.
        return searchBBS(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索BBS
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return bbsSearchResult
     */
    public SearchResultBean searchBBS(String searchCondition, int pages, int pagesize, int sortOrder, int daySelect)
    {
        // Sends no fl parameter and turns highlighting on.
        return searchBBS(searchCondition, "", pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索BBS
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param keyWord           以哪个字段判断相似性
     * @return bbsSearchResult
     */
    public SearchResultBean searchBBS(String searchCondition, int pages, int pagesize, int sortOrder, int daySelect, String keyWord)
    {
        // Uses the caller's keyWord, all fields and highlighting on.
        return searchBBS(searchCondition, "", pages, pagesize, sortOrder, daySelect, true, keyWord);
    }


    /**
     * 搜索BBS
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @return bbsSearchResult
     */
    public SearchResultBean searchBBS(String searchCondition, int pages, int pagesize)
    {
        // Defaults are score descending, all dates, highlighting on and keyWord "id".
        return searchBBS(searchCondition, "", pages, pagesize, 4, 0, true);
    }



    /**
     * 搜索Blog
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight       是否进行高亮显示        true:是   false:否
     * @return blogSearchResult
     */
    public SearchResultBean searchBlog(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight, String keyWord)
    {
        // Blog counterpart of searchBBS. The URL is identical apart from t=blog, the parsing is
        // identical, and results are stored as BlogBean with the same field set as BBS items.
        SAXBuilder sb = new SAXBuilder(false);
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        HashMap abstractMap = new HashMap();
        HashMap titleMap = new HashMap();
        SearchResultBean blogSearchResult = null;

        try
        {
            String searchCondittionText = StringTools.toTrim(searchCondition);
            String returnFieldsText = StringTools.toTrim(returnFields);
            // Returns null without any request for a blank condition or a non-positive pages,
            // pagesize or sortOrder.
            if(!searchCondittionText.equals("") && pages > 0 && pagesize > 0 && sortOrder > 0)
            {
                int startText = (pages - 1) * pagesize;

                String url = "";
                if(port.equals(""))
                {
                    url = this.url;
                }
                else
                {
                    url = this.url + ":" + port;
                }

                String uriText = url + "/s";
                uriText = uriText + "?q=" + searchCondittionText;
                if(!returnFieldsText.equals(""))
                {
                    uriText = uriText + "&fl=" + returnFieldsText;
                }
                uriText = uriText + "&start=" + startText;
                uriText = uriText + "&rows=" + pagesize;
                // t=blog selects the blog collection; all other parameters match the BBS request.
                uriText = uriText + "&t=blog";
                uriText = uriText + "&m=select";
                uriText = uriText + "&uq=" + keyWord;
                if(isHighLight)
                {
                    uriText = uriText + "&hl=true";
                }
                if(sortOrder == 3)
                {
                    uriText = uriText + "&sort=score%20asc";
                }
                else if(sortOrder == 4)
                {
                    uriText = uriText + "&sort=score%20desc";
                }
                else if(sortOrder == 1)
                {
                    uriText = uriText + "&sort=pubtime%20asc";
                }
                else if(sortOrder == 2)
                {
                    uriText = uriText + "&sort=pubtime%20desc";
                }
                if(daySelect != 0)
                {
                    if(daySelect == 1)
                    {
                        uriText = uriText + "&d=1";
                    }
                    else if(daySelect == 7)
                    {
                        uriText = uriText + "&d=7";
                    }
                    else if(daySelect == 30)
                    {
                        uriText = uriText + "&d=30";
                    }
                }

                // Fetched without printing the URL.
                Document document = sb.build(new URL(uriText));
                if(document != null)
                {
                    Element root = document.getRootElement();
                    if(root != null)
                    {
                        // The bean exists from here, so errors after this point return it partly
                        // filled.
                        blogSearchResult = new SearchResultBean();

                        //获取响应信息
                        List resHeaderRes = root.getChildren("lst");
                        Boolean isNumber = null;
                        if(resHeaderRes != null && resHeaderRes.size() > 0)
                        {
                            for(int i = 0; i < resHeaderRes.size(); i++)
                            {
                                Element lst = (Element)resHeaderRes.get(i);
                                Attribute name = lst.getAttribute("name");
                                if(name != null && name.getValue().equals("responseHeader"))
                                {
                                    List res = lst.getChildren("int");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element intEle = (Element)res.get(j);
                                            Attribute intele = intEle.getAttribute("name");
                                            if(intele != null && StringTools.toTrim(intele.getValue()).equals("QTime"))
                                            {
                                                double qtime = ((double)NumberTools.stringToInt(intEle.getText()) / 1000.0);
                                                blogSearchResult.setQTime(qtime + "");
                                            }
                                        }
                                    }
                                }
                                else if(name != null && name.getValue().equals("highlighting"))
                                {
                                    List res = lst.getChildren("lst");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element highlightingId = (Element)res.get(j);
                                            String id = highlightingId.getAttribute("name").getValue();
                                            // The first highlighting name decides numeric or
                                            // fingerprint keying for the whole reply.
                                            if(isNumber == null)
                                            {
                                                try
                                                {
                                                    Integer.parseInt(id);
                                                    isNumber = true;
                                                }
                                                catch(Exception e)
                                                {
                                                    isNumber = false;
                                                }
                                            }

                                            List arrEle = highlightingId.getChildren("arr");
                                            if(arrEle != null && arrEle.size() > 0)
                                            {
                                                String content = "";
                                                String title = "";
                                                for(int k = 0; k < arrEle.size(); k++)
                                                {
                                                    Element highlightingContent = (Element)arrEle.get(k);

                                                    boolean isTitle = false;
                                                    if("title".equals(highlightingContent.getAttribute("name").getValue()))
                                                    {
                                                        isTitle = true;
                                                    }

                                                    List strEle = highlightingContent.getChildren("str");
                                                    if(strEle != null && strEle.size() > 0)
                                                    {
                                                        for(int m = 0; m < strEle.size(); m++)
                                                        {
                                                            Element highlightingString = (Element)strEle.get(m);
                                                            // Six-dot separator between snippets only, none
                                                            // after the last.
                                                            if(m != strEle.size() - 1)
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += (highlightingString.getText() + "......");
                                                                }
                                                                else
                                                                {
                                                                    content += (highlightingString.getText() + "......");
                                                                }
                                                            }
                                                            else
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += highlightingString.getText();
                                                                }
                                                                else
                                                                {
                                                                    content += highlightingString.getText();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                abstractMap.put(id, content);
                                                titleMap.put(id, title);
                                            }
                                            else
                                            {
                                                abstractMap.put(id, "");
                                                titleMap.put(id, "");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        //获取返回结果
                        List resElement = root.getChildren("result");
                        if(resElement != null && resElement.size() > 0)
                        {
                            Element result = (Element)resElement.get(0);
                            if(result != null)
                            {
                                int rowCount = 0;
                                int pageCount = 0;
                                // pageCount is the ceiling of numFound over pagesize, or 0 when
                                // there are no hits.
                                rowCount = NumberTools.stringToInt(result.getAttributeValue("numFound"));
                                if(rowCount > 0)
                                {
                                    if(rowCount % pagesize == 0)
                                    {
                                        pageCount = rowCount / pagesize;
                                    }
                                    else
                                    {
                                        pageCount = rowCount / pagesize + 1;
                                    }
                                }

                                //该Result元素结点下的doc元素结点集合
                                List returnDocList = result.getChildren("doc");
                                if(returnDocList != null && returnDocList.size() > 0)
                                {
                                    // The array length equals the doc count of this page, which
                                    // can be below pagesize on the last page.
                                    BlogBean[] blog = new BlogBean[returnDocList.size()];
                                    for(int i = 0; i < returnDocList.size(); i++)
                                    {
                                        blog[i] = new BlogBean();
                                        Element docElement = (Element)returnDocList.get(i);
                                        List strList = docElement.getChildren("str");
                                        if(strList != null && strList.size() > 0)
                                        {
                                            for(int j = 0; j < strList.size(); j++)
                                            {
                                                Element str = (Element)strList.get(j);
                                                Attribute name = str.getAttribute("name");
                                                if(name.getValue().equals("id"))
                                                {
                                                    blog[i].setId(str.getText());
                                                    // id-keyed highlight text is applied only with
                                                    // highlighting on and numeric keys.
                                                    if(isHighLight && Boolean.TRUE.equals(isNumber))
                                                    {
                                                        String id = blog[i].getId();
                                                        if(abstractMap.containsKey(id))
                                                        {
                                                            blog[i].setAbstrac((String)abstractMap.get(id));
                                                            blog[i].setTitle((String)titleMap.get(id));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("fingerPrint"))
                                                {
                                                    blog[i].setFingerPrint(str.getText());
                                                    if(isHighLight && Boolean.FALSE.equals(isNumber))
                                                    {
                                                        String fp = blog[i].getFingerPrint();
                                                        if(abstractMap.containsKey(fp))
                                                        {
                                                            blog[i].setAbstrac((String)abstractMap.get(fp));
                                                            blog[i].setTitle((String)titleMap.get(fp));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("title"))
                                                {
                                                    // Fill-if-blank title; as with BBS, there is no
                                                    // abstract branch.
                                                    if(StringTools.toTrim(blog[i].getTitle()).equals(""))
                                                    {
                                                        blog[i].setTitle(str.getText());
                                                    }
                                                }
                                                else if(name.getValue().equals("pubtime"))
                                                {
                                                    blog[i].setPubTime(str.getText());
                                                }
                                                else if(name.getValue().equals("content"))
                                                {
                                                    blog[i].setContent(str.getText());
                                                }
                                                else if(name.getValue().equals("url"))
                                                {
                                                    blog[i].setUrl(str.getText());
                                                }
                                                else if(name.getValue().equals("source"))
                                                {
                                                    blog[i].setSource(str.getText());
                                                }
                                                else if(name.getValue().equals("timestamp"))
                                                {
                                                    blog[i].setTimestamp(str.getText());
                                                }
                                            }
                                        }
                                    }
                                    // Stored via setBlog together with the paging figures, and
                                    // only when docs were returned.
                                    blogSearchResult.setBlog(blog);
                                    blogSearchResult.setPageNow(pages);
                                    blogSearchResult.setPageCount(pageCount);
                                    blogSearchResult.setPageSize(pagesize);
                                    blogSearchResult.setRowCount(rowCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("error: Get blog search result error!");
            e.printStackTrace();
        }
        // null when the guard failed or parsing threw before the bean existed.
        return blogSearchResult;
    }


    /**
     * 搜索Blog
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight       是否进行高亮显示        true:是   false:否
     * @return blogSearchResult
     */
    public SearchResultBean searchBlog(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight)
    {
        return searchBlog(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, isHighLight, "id");
    }


    /**
     * 搜索Blog
     * @param searchCondition   搜索条件
     * @param returnFields      返回字段
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return blogSearchResult
     */
    public SearchResultBean searchBlog(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect)
    {
        return searchBlog(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索Blog
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return blogSearchResult
     */
    public SearchResultBean searchBlog(String searchCondition, int pages, int pagesize, int sortOrder, int daySelect)
    {
        return searchBlog(searchCondition, "", pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索Blog
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @param sortOrder         排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect         在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param keyWord           以哪个字段判断相似性
     * @return blogSearchResult
     */
    public SearchResultBean searchBlog(String searchCondition, int pages, int pagesize, int sortOrder, int daySelect, String keyWord)
    {
        return searchBlog(searchCondition, "", pages, pagesize, sortOrder, daySelect, true, keyWord);
    }


    /**
     * 搜索Blog
     * @param searchCondition   搜索条件
     * @param pages             页数
     * @param pagesize          每页显示多少篇
     * @return blogSearchResult
     */
    public SearchResultBean searchBlog(String searchCondition, int pages, int pagesize)
    {
        return searchBlog(searchCondition, "", pages, pagesize, 4, 0, true);
    }



    /**
     * 搜索Newspaper
     * @param searchCondition       搜索条件
     * @param returnFields          返回字段
     * @param pages                 页数
     * @param pagesize              每页显示多少篇
     * @param sortOrder             排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect             在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight           是否进行高亮显示        true:是   false:否
     * @return newspaperSearchResult
     */
    public SearchResultBean searchNewspaper(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight, String keyWord)
    {
        // Newspaper variant: the same request shape with t=organ and the same header and
        // highlighting handling. It fills a NewspaperBean that takes the widest field list,
        // including camel-case names such as areaCode and sourceCode.
        SAXBuilder sb = new SAXBuilder(false);
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        HashMap abstractMap = new HashMap();
        HashMap titleMap = new HashMap();
        SearchResultBean newspaperSearchResult = null;

        try
        {
            String searchCondittionText = StringTools.toTrim(searchCondition);
            String returnFieldsText = StringTools.toTrim(returnFields);
            // Same input guard as the other searches; a failure leaves the result null with no
            // request made.
            if(!searchCondittionText.equals("") && pages > 0 && pagesize > 0 && sortOrder > 0)
            {
                int startText = (pages - 1) * pagesize;

                String url = "";
                if(port.equals(""))
                {
                    url = this.url;
                }
                else
                {
                    url = this.url + ":" + port;
                }

                String uriText = url + "/s";
                uriText = uriText + "?q=" + searchCondittionText;
                if(!returnFieldsText.equals(""))
                {
                    uriText = uriText + "&fl=" + returnFieldsText;
                }
                uriText = uriText + "&start=" + startText;
                uriText = uriText + "&rows=" + pagesize;
                // The newspaper search sends t=organ, not a value named after newspapers.
                uriText = uriText + "&t=organ";
                uriText = uriText + "&m=select";
                uriText = uriText + "&uq=" + keyWord;
                if(isHighLight)
                {
                    uriText = uriText + "&hl=true";
                }
                if(sortOrder == 3)
                {
                    uriText = uriText + "&sort=score%20asc";
                }
                else if(sortOrder == 4)
                {
                    uriText = uriText + "&sort=score%20desc";
                }
                else if(sortOrder == 1)
                {
                    uriText = uriText + "&sort=pubtime%20asc";
                }
                else if(sortOrder == 2)
                {
                    uriText = uriText + "&sort=pubtime%20desc";
                }
                if(daySelect != 0)
                {
                    if(daySelect == 1)
                    {
                        uriText = uriText + "&d=1";
                    }
                    else if(daySelect == 7)
                    {
                        uriText = uriText + "&d=7";
                    }
                    else if(daySelect == 30)
                    {
                        uriText = uriText + "&d=30";
                    }
                }

                // No URL echo before fetching.
                Document document = sb.build(new URL(uriText));
                if(document != null)
                {
                    Element root = document.getRootElement();
                    if(root != null)
                    {
                        // The partial-bean rule applies: exceptions from here on return this bean.
                        newspaperSearchResult = new SearchResultBean();

                        //获取响应信息
                        List resHeaderRes = root.getChildren("lst");
                        Boolean isNumber = null;
                        if(resHeaderRes != null && resHeaderRes.size() > 0)
                        {
                            for(int i = 0; i < resHeaderRes.size(); i++)
                            {
                                Element lst = (Element)resHeaderRes.get(i);
                                Attribute name = lst.getAttribute("name");
                                if(name != null && name.getValue().equals("responseHeader"))
                                {
                                    List res = lst.getChildren("int");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element intEle = (Element)res.get(j);
                                            Attribute intele = intEle.getAttribute("name");
                                            if(intele != null && StringTools.toTrim(intele.getValue()).equals("QTime"))
                                            {
                                                double qtime = ((double)NumberTools.stringToInt(intEle.getText()) / 1000.0);
                                                newspaperSearchResult.setQTime(qtime + "");
                                            }
                                        }
                                    }
                                }
                                else if(name != null && name.getValue().equals("highlighting"))
                                {
                                    List res = lst.getChildren("lst");
                                    if(res != null && res.size() > 0)
                                    {
                                        for(int j = 0; j < res.size(); j++)
                                        {
                                            Element highlightingId = (Element)res.get(j);
                                            String id = highlightingId.getAttribute("name").getValue();
                                            // Key kind is taken from the first highlighting entry
                                            // name, as in the other searches.
                                            if(isNumber == null)
                                            {
                                                try
                                                {
                                                    Integer.parseInt(id);
                                                    isNumber = true;
                                                }
                                                catch(Exception e)
                                                {
                                                    isNumber = false;
                                                }
                                            }

                                            List arrEle = highlightingId.getChildren("arr");
                                            if(arrEle != null && arrEle.size() > 0)
                                            {
                                                String content = "";
                                                String title = "";
                                                for(int k = 0; k < arrEle.size(); k++)
                                                {
                                                    Element highlightingContent = (Element)arrEle.get(k);

                                                    boolean isTitle = false;
                                                    if("title".equals(highlightingContent.getAttribute("name").getValue()))
                                                    {
                                                        isTitle = true;
                                                    }

                                                    List strEle = highlightingContent.getChildren("str");
                                                    if(strEle != null && strEle.size() > 0)
                                                    {
                                                        for(int m = 0; m < strEle.size(); m++)
                                                        {
                                                            Element highlightingString = (Element)strEle.get(m);
                                                            // Snippet joining matches the other searches: six
                                                            // dots between snippets, nothing after the last.
                                                            if(m != strEle.size() - 1)
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += (highlightingString.getText() + "......");
                                                                }
                                                                else
                                                                {
                                                                    content += (highlightingString.getText() + "......");
                                                                }
                                                            }
                                                            else
                                                            {
                                                                if(isTitle)
                                                                {
                                                                    title += highlightingString.getText();
                                                                }
                                                                else
                                                                {
                                                                    content += highlightingString.getText();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                abstractMap.put(id, content);
                                                titleMap.put(id, title);
                                            }
                                            else
                                            {
                                                abstractMap.put(id, "");
                                                titleMap.put(id, "");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        //获取返回结果
                        List resElement = root.getChildren("result");
                        if(resElement != null && resElement.size() > 0)
                        {
                            Element result = (Element)resElement.get(0);
                            if(result != null)
                            {
                                int rowCount = 0;
                                int pageCount = 0;
                                // Page count by ceiling division; for example, 100 hits at size 20
                                // gives exactly 5 pages.
                                rowCount = NumberTools.stringToInt(result.getAttributeValue("numFound"));
                                if(rowCount > 0)
                                {
                                    if(rowCount % pagesize == 0)
                                    {
                                        pageCount = rowCount / pagesize;
                                    }
                                    else
                                    {
                                        pageCount = rowCount / pagesize + 1;
                                    }
                                }

                                //该Result元素结点下的doc元素结点集合
                                List returnDocList = result.getChildren("doc");
                                if(returnDocList != null && returnDocList.size() > 0)
                                {
                                    // Stored in an array named newspager, matching the
                                    // setNewspager and getNewspager accessors.
                                    NewspaperBean[] newspager = new NewspaperBean[returnDocList.size()];
                                    for(int i = 0; i < returnDocList.size(); i++)
                                    {
                                        newspager[i] = new NewspaperBean();
                                        Element docElement = (Element)returnDocList.get(i);
                                        List strList = docElement.getChildren("str");
                                        if(strList != null && strList.size() > 0)
                                        {
                                            for(int j = 0; j < strList.size(); j++)
                                            {
                                                Element str = (Element)strList.get(j);
                                                Attribute name = str.getAttribute("name");
                                                if(name.getValue().equals("id"))
                                                {
                                                    newspager[i].setId(str.getText());
                                                    // Snippets are matched by id for numeric keys and
                                                    // written over any title or abstract set earlier.
                                                    if(isHighLight && Boolean.TRUE.equals(isNumber))
                                                    {
                                                        String id = newspager[i].getId();
                                                        if(abstractMap.containsKey(id))
                                                        {
                                                            newspager[i].setAbstrac((String)abstractMap.get(id));
                                                            newspager[i].setTitle((String)titleMap.get(id));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("fingerPrint"))
                                                {
                                                    newspager[i].setFingerPrint(str.getText());
                                                    // Snippets are matched by fingerPrint for
                                                    // non-numeric keys.
                                                    if(isHighLight && Boolean.FALSE.equals(isNumber))
                                                    {
                                                        String fp = newspager[i].getFingerPrint();
                                                        if(abstractMap.containsKey(fp))
                                                        {
                                                            newspager[i].setAbstrac((String)abstractMap.get(fp));
                                                            newspager[i].setTitle((String)titleMap.get(fp));
                                                        }
                                                    }
                                                }
                                                else if(name.getValue().equals("taskId"))
                                                {
                                                    // taskId, subheading, isComment, sourceClass and
                                                    // sourceCode are read only by this search.
                                                    newspager[i].setTaskId(str.getText());
                                                }
                                                else if(name.getValue().equals("title"))
                                                {
                                                    // The plain title fills only a blank title.
                                                    if(StringTools.toTrim(newspager[i].getTitle()).equals(""))
                                                    {
                                                        newspager[i].setTitle(str.getText());
                                                    }
                                                }
                                                else if(name.getValue().equals("subheading"))
                                                {
                                                    newspager[i].setSubheading(str.getText());
                                                }
                                                else if(name.getValue().equals("author"))
                                                {
                                                    newspager[i].setAuthor(str.getText());
                                                }
                                                else if(name.getValue().equals("content"))
                                                {
                                                    newspager[i].setContent(str.getText());
                                                }
                                                else if(name.getValue().equals("pubtime"))
                                                {
                                                    newspager[i].setPubtime(str.getText());
                                                }
                                                else if(name.getValue().equals("url"))
                                                {
                                                    newspager[i].setUrl(str.getText());
                                                }
                                                else if(name.getValue().equals("source"))
                                                {
                                                    newspager[i].setSource(str.getText());
                                                }
                                                else if(name.getValue().equals("keyword"))
                                                {
                                                    newspager[i].setKeyword(str.getText());
                                                }
                                                else if(name.getValue().equals("abstract"))
                                                {
                                                    // The plain abstract fills only a blank abstract, so
                                                    // a highlighted abstract set earlier is kept.
                                                    if(StringTools.toTrim(newspager[i].getAbstrac()).equals(""))
                                                    {
                                                        newspager[i].setAbstrac(str.getText());
                                                    }
                                                }
                                                else if(name.getValue().equals("isComment"))
                                                {
                                                    newspager[i].setIsComment(str.getText());
                                                }
                                                else if(name.getValue().equals("areaCode"))
                                                {
                                                    // Field names here are camel case (areaCode,
                                                    // functionCode, sourceClass, sourceCode), so they
                                                    // would not match the lower-case areacode read by
                                                    // searchNews.
                                                    newspager[i].setAreaCode(str.getText());
                                                }
                                                else if(name.getValue().equals("functionCode"))
                                                {
                                                    newspager[i].setFunctionCode(str.getText());
                                                }
                                                else if(name.getValue().equals("sourceClass"))
                                                {
                                                    newspager[i].setSourceClass(str.getText());
                                                }
                                                else if(name.getValue().equals("sourceCode"))
                                                {
                                                    newspager[i].setSourceCode(str.getText());
                                                }
                                            }
                                        }
                                    }
                                    // The array and paging are set only when docs were present.
                                    newspaperSearchResult.setNewspager(newspager);
                                    newspaperSearchResult.setPageNow(pages);
                                    newspaperSearchResult.setPageCount(pageCount);
                                    newspaperSearchResult.setPageSize(pagesize);
                                    newspaperSearchResult.setRowCount(rowCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("error: Get newspaper search result error!");
            e.printStackTrace();
        }
        // null when the guard failed or an exception came before the bean was created.
        return newspaperSearchResult;
    }


    /**
     * 搜索Newspaper
     * @param searchCondition       搜索条件
     * @param returnFields          返回字段
     * @param pages                 页数
     * @param pagesize              每页显示多少篇
     * @param sortOrder             排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect             在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param isHighLight           是否进行高亮显示        true:是   false:否
     * @return newspaperSearchResult
     */
    public SearchResultBean searchNewspaper(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect, boolean isHighLight)
    {
        // Defaults keyWord to "id".
        return searchNewspaper(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, isHighLight, "id");
    }


    /**
     * 搜索Newspaper
     * @param searchCondition       搜索条件
     * @param returnFields          返回字段
     * @param pages                 页数
     * @param pagesize              每页显示多少篇
     * @param sortOrder             排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect             在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return newspaperSearchResult
     */
    public SearchResultBean searchNewspaper(String searchCondition, String returnFields, int pages, int pagesize, int sortOrder, int daySelect)
    {
        // Turns highlighting on.
        return searchNewspaper(searchCondition, returnFields, pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索Newspaper
     * @param searchCondition       搜索条件
     * @param pages                 页数
     * @param pagesize              每页显示多少篇
     * @param sortOrder             排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect             在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @return newspaperSearchResult
     */
    public SearchResultBean searchNewspaper(String searchCondition, int pages, int pagesize, int sortOrder, int daySelect)
    {
        // Sends no fl parameter; highlighting on.
        return searchNewspaper(searchCondition, "", pages, pagesize, sortOrder, daySelect, true);
    }


    /**
     * 搜索Newspaper
     * @param searchCondition       搜索条件
     * @param pages                 页数
     * @param pagesize              每页显示多少篇
     * @param sortOrder             排序类型    1:照发布时间升序  2:照发布时间降序  3:照结果匹配度升序  4:照结果匹配度降序
     * @param daySelect             在多少日内搜索          1:一日内  7:一周内    30:一月内    0:全部
     * @param keyWord               以哪个字段判断相似性
     * @return newspaperSearchResult
     */
    public SearchResultBean searchNewspaper(String searchCondition, int pages, int pagesize, int sortOrder, int daySelect, String keyWord)
    {
        // Uses the caller's keyWord, with all fields and highlighting on.
        return searchNewspaper(searchCondition, "", pages, pagesize, sortOrder, daySelect, true, keyWord);
    }


    /**
     * 搜索Newspaper
     * @param searchCondition       搜索条件
     * @param pages                 页数
     * @param pagesize              每页显示多少篇
     * @return newspaperSearchResult
     */
    public SearchResultBean searchNewspaper(String searchCondition, int pages, int pagesize)
    {
        // Defaults are score descending, all dates, highlighting on and keyWord "id".
        return searchNewspaper(searchCondition, "", pages, pagesize, 4, 0, true);
    }


    /**
     * FACET搜索
     * @param searchCondition       搜索条件
     * @param facetdField           分组字段
     * @param facetLimit            facet字段的最大分组数
     * @return CountResultBean
     */
    public CountResultBean countNews(String searchCondition, String facetdField, int facetLimit)
    {
        // Runs a facet request and returns per-value counts for the source, peoplecode,
        // institutioncode, industrycode and areacode facets, turning code values into display
        // names through CodeExchange. It returns null when the guard fails, the request throws, or
        // the reply has no facet_fields list with children.
        SAXBuilder sb = new SAXBuilder(false);
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Obtained once per call and used for every code lookup in the loops below.
        CodeExchange codeExchange = CodeExchange.getInstance();
        CountResultBean countResult = null;

        try
        {
            String searchCondittionText = StringTools.toTrim(searchCondition);
            // A blank condition or a facetLimit of zero or less skips the request and returns
            // null.
            if(!searchCondittionText.equals("") && facetLimit > 0)
            {
                String url = "";
                if(port.equals(""))
                {
                    url = this.url;
                }
                else
                {
                    url = this.url + ":" + port;
                }

                String uriText = url + "/s";
                // Unlike the search methods, this request sets fl=scorer and m=facet and sends no
                // paging, sort, date, t or highlighting parameters.
                uriText = uriText + "?fl=scorer";
                uriText = uriText + "&q=" + searchCondittionText;
                uriText = uriText + "&facetlimit=" + facetLimit;
                uriText = uriText + "&m=facet";

                // The test below is on the trimmed literal "field", not on facetdField, so it does
                // not depend on the caller's argument. facetdField is appended as given; main
                // passes a comma-separated list.
                String returnFields = StringTools.toTrim("field");

                if(!returnFields.equals(""))
                {
                    uriText = uriText + "&facetfield=" + facetdField;
                }

                // The URL is echoed only when print-console is exactly "1".
                if(print.equals("1"))
                {
                    System.out.println(uriText);
                }

                Document document = sb.build(new URL(uriText));
                if(document != null)
                {
                    Element root = document.getRootElement();
                    if(root != null)
                    {
                        boolean find = false;
                        // First pass: find the top-level lst named facet_counts and replace the
                        // list with its lst children; find records whether it was present.
                        List facetCounts = root.getChildren("lst");
                        if(facetCounts != null && facetCounts.size() > 0)
                        {
                            for(int i = 0; i < facetCounts.size(); i++)
                            {
                                Element facetCount = (Element)facetCounts.get(i);
                                // The name attribute is read without a null check, so a top-level
                                // lst lacking one would throw and end the method through the
                                // catch.
                                Attribute name = facetCount.getAttribute("name");
                                String nameText = name.getValue();

                                if(nameText.equals("facet_counts"))
                                {
                                    facetCounts = facetCount.getChildren("lst");
                                    find = true;
                                    break;
                                }
                            }
                        }

                        // Second pass: within facet_counts, find the lst named facet_fields, whose
                        // lst children are one per faceted field.
                        int findField = 0;
                        List fields = null;
                        if(find && facetCounts != null && facetCounts.size() > 0)
                        {
                            for(int i = 0; i < facetCounts.size(); i++)
                            {
                                Element facetField = (Element)facetCounts.get(i);
                                Attribute fieldName = facetField.getAttribute("name");
                                String fieldNameValue = fieldName.getValue();

                                if(fieldNameValue.equals("facet_fields"))
                                {
                                    fields = facetField.getChildren("lst");
                                    findField = 1;
                                    break;
                                }
                            }
                        }

                        // Both passes must succeed and facet_fields must have children before a
                        // bean is created; otherwise countResult stays null.
                        if(findField == 1 && fields != null && fields.size() > 0)
                        {
                            countResult = new CountResultBean();
                            for(int j = 0; j < fields.size(); j++)
                            {
                                Element field = (Element)fields.get(j);
                                Attribute name = field.getAttribute("name");
                                String nameValue = name.getValue();

                                // Each facet field is matched by name, and names outside these
                                // five are ignored. A field whose int list is empty leaves its
                                // bean array unset on the result.
                                if(nameValue.equals("source"))
                                {
                                    List ints = field.getChildren("int");
                                    // Each int child is one facet value: its name attribute is the
                                    // value and its text the hit count. For example, an int named
                                    // X with text 12 becomes value X with count 12.
                                    SourceCountBean[] sourceBeans = new SourceCountBean[ints.size()];
                                    if(ints != null && ints.size() > 0)
                                    {
                                        for(int m = 0; m < ints.size(); m++)
                                        {
                                            sourceBeans[m] = new SourceCountBean();
                                            Element intValue = (Element)ints.get(m);
                                            Attribute value = intValue.getAttribute("name");
                                            String valueText = value.getValue();

                                            sourceBeans[m].setSourceName(valueText);
                                            sourceBeans[m].setCount(NumberTools.stringToInt(intValue.getText()));
                                        }
                                        countResult.setSourceCountBean(sourceBeans);
                                    }
                                }
                                else if(nameValue.equals("peoplecode"))
                                {
                                    List ints = field.getChildren("int");
                                    PeopleCountBean[] peopleCountBeans = new PeopleCountBean[ints.size()];
                                    if(ints != null && ints.size() > 0)
                                    {
                                        for(int m = 0; m < ints.size(); m++)
                                        {
                                            peopleCountBeans[m] = new PeopleCountBean();
                                            Element intValue = (Element)ints.get(m);
                                            Attribute value = intValue.getAttribute("name");
                                            String valueText = value.getValue();

                                            peopleCountBeans[m].setId(valueText);
                                            // A display name is set only when the code lookup
                                            // returns exactly one match. Zero or several matches
                                            // leave the name unset, while the id and count are
                                            // still filled.
                                            PeopleBean[] p = codeExchange.getPeopleInfo(valueText);
                                            if(p != null && p.length == 1)
                                            {
                                                peopleCountBeans[m].setPeopleName(p[0].getName());
                                            }
                                            peopleCountBeans[m].setCount(NumberTools.stringToInt(intValue.getText()));
                                        }
                                        countResult.setPeopleCountBean(peopleCountBeans);
                                    }
                                }
                                else if(nameValue.equals("institutioncode"))
                                {
                                    List ints = field.getChildren("int");
                                    InstitutionCountBean[] institutionCountBeans = new InstitutionCountBean[ints.size()];
                                    if(ints != null && ints.size() > 0)
                                    {
                                        for(int m = 0; m < ints.size(); m++)
                                        {
                                            institutionCountBeans[m] = new InstitutionCountBean();
                                            Element intValue = (Element)ints.get(m);
                                            Attribute value = intValue.getAttribute("name");
                                            String valueText = value.getValue();

                                            institutionCountBeans[m].setId(valueText);
                                            // The same single-match rule applies to institution
                                            // codes. The local i here is the lookup array, not a
                                            // loop index.
                                            InstitutionBean[] i = codeExchange.getInstitutionInfo(valueText);
                                            if(i != null && i.length == 1)
                                            {
                                                institutionCountBeans[m].setInstitutionName(i[0].getName());
                                            }
                                            institutionCountBeans[m].setCount(NumberTools.stringToInt(intValue.getText()));
                                        }
                                        countResult.setInstitutionCountBean(institutionCountBeans);
                                    }
                                }
                                else if(nameValue.equals("industrycode"))
                                {
                                    // industrycode values are stored as FunctionCountBean and
                                    // resolved through getFunctionInfo.
                                    List ints = field.getChildren("int");
                                    FunctionCountBean[] functionCountBeans = new FunctionCountBean[ints.size()];
                                    if(ints != null && ints.size() > 0)
                                    {
                                        for(int m = 0; m < ints.size(); m++)
                                        {
                                            functionCountBeans[m] = new FunctionCountBean();
                                            Element intValue = (Element)ints.get(m);
                                            Attribute value = intValue.getAttribute("name");
                                            String valueText = value.getValue();

                                            functionCountBeans[m].setId(valueText);
                                            FunctionBean[] f = codeExchange.getFunctionInfo(valueText);
                                            if(f != null && f.length == 1)
                                            {
                                                functionCountBeans[m].setFunctionName(f[0].getName());
                                            }
                                            functionCountBeans[m].setCount(NumberTools.stringToInt(intValue.getText()));
                                        }
                                        countResult.setFunctionCountBean(functionCountBeans);
                                    }
                                }
                                else if(nameValue.equals("areacode"))
                                {
                                    List ints = field.getChildren("int");
                                    AreaCountBean[] areaCountBeans = new AreaCountBean[ints.size()];
                                    if(ints != null && ints.size() > 0)
                                    {
                                        for(int m = 0; m < ints.size(); m++)
                                        {
                                            areaCountBeans[m] = new AreaCountBean();
                                            Element intValue = (Element)ints.get(m);
                                            Attribute value = intValue.getAttribute("name");
                                            String valueText = value.getValue();

                                            areaCountBeans[m].setId(valueText);
                                            // Area codes are resolved with the same
                                            // exactly-one-match rule.
                                            AreaBean[] area = codeExchange.getAreaInfo(valueText);
                                            if(area != null && area.length == 1)
                                            {
                                                areaCountBeans[m].setAreaName(area[0].getName());
                                            }
                                            areaCountBeans[m].setCount(NumberTools.stringToInt(intValue.getText()));
                                        }
                                        countResult.setAreaCountBean(areaCountBeans);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("error: Get countNews search result error!");
            e.printStackTrace();
        }
        // Non-null only when a facet_fields list was found. Even then the bean may hold only some
        // of the five arrays, depending on which fields the reply contained.
        return countResult;
    }


    /**
     * 相似文章查询
     * @param id                id
     * @param returnFields      返回字段
     * @param pageNow           第几页
     * @param pageSize          每页多少条
     * @param sort              排序  1：按照发表时间升序   2：按照发表时间降序  3:按照匹配度升序  4：按照匹配度降序
     * @param notime            查询前几日新闻数据   1,7,30    0：全部
     * @param highlighting      高亮   true     false
     * @param keyWord           哪个字段判断相似性
     * @return SearchResultBean
     */
    public SearchResultBean similarNews(String id, String returnFields, int pageNow, int pageSize, int sort, int notime, boolean highlighting, String keyWord)
    {
        // The condition becomes id:<id> followed by &mlt=true. Because searchNews appends q
        // without encoding, the ampersand starts a separate mlt=true parameter; with id 42 the URL
        // contains ?q=id:42&mlt=true&start=...
        String searchCondition = "id:" + id + "&mlt=true";

        // All other arguments pass straight through, including the sort and date codes and the
        // keyWord sent as uq.
        return searchNews(searchCondition, returnFields, pageNow, pageSize, sort, notime, highlighting, keyWord);
    }


    /**
     * 相似文章查询
     * @param id                id
     * @param pageNow           第几页
     * @param pageSize          每页多少条
     * @param keyWord           哪个字段判断相似性
     * @return SearchResultBean
     */
    public SearchResultBean similarNews(String id, int pageNow, int pageSize, String keyWord)
    {
        // Defaults are all fields, score descending, all dates and highlighting on.
        return similarNews(id, "", pageNow, pageSize, 4, 0, true, keyWord);
    }


    /**
     * 通过id精确查找单条新闻连接
     * @param id                    新闻id
     * @return newsBean             NewsBean
     */
    public NewsBean getNewsById(String id)
    {
        NewsBean newsBean = null;
        String searchCondittion = "id:" + id;

        // Requests page 1 with one row, sorted by score descending, with no date limit and
        // highlighting off, so the returned bean carries plain title and abstract text.
        SearchResultBean newsSearchResult = searchNews(searchCondittion, "", 1, 1, 4, 0, false);
        if(newsSearchResult != null)
        {
            NewsBean[] newsBeans = newsSearchResult.getNews();
            // The result is null when the search failed or no doc came back; otherwise it is the
            // first and only requested doc.
            if(newsBeans != null && newsBeans.length > 0)
            {
                newsBean = newsBeans[0];
            }
        }

        return newsBean;
    }


    /**
     * 通过id精确查找单条BBS连接
     * @param id                    BBSid
     * @return bbsBean             bbsBean
     */
    public BBSBean getBbsById(String id)
    {
        BBSBean bbsBean = null;
        String searchCondittion = "id:" + id;

        // Same single-row, unhighlighted lookup through searchBBS.
        SearchResultBean bbsSearchResult = searchBBS(searchCondittion, "", 1, 1, 4, 0, false);
        if(bbsSearchResult != null)
        {
            BBSBean[] bbsBeans = bbsSearchResult.getBbs();
            if(bbsBeans != null && bbsBeans.length > 0)
            {
                bbsBean = bbsBeans[0];
            }
        }

        return bbsBean;
    }


    /**
     * 通过id精确查找单条Blog连接
     * @param id                    Blogid
     * @return blogBean             blogBean
     */
    public BlogBean getBlogById(String id)
    {
        BlogBean blogBean = null;
        String searchCondittion = "id:" + id;

        // Same single-row, unhighlighted lookup through searchBlog.
        SearchResultBean blogSearchResult = searchBlog(searchCondittion, "", 1, 1, 4, 0, false);
        if(blogSearchResult != null)
        {
            BlogBean[] blogBeans = blogSearchResult.getBlog();
            if(blogBeans != null && blogBeans.length > 0)
            {
                blogBean = blogBeans[0];
            }
        }

        return blogBean;
    }


    /**
     * 通过id精确查找单条Newspaper连接
     * @param id                    Newspaperid
     * @return newspaperBean    newspaperBean
     */
    public NewspaperBean getNewspaperById(String id)
    {
        NewspaperBean newspaperBean = null;
        String searchCondittion = "id:" + id;

        // Same single-row, unhighlighted lookup through searchNewspaper, which sends t=organ.
        SearchResultBean newspaperSearchResult = searchNewspaper(searchCondittion, "", 1, 1, 4, 0, false);
        if(newspaperSearchResult != null)
        {
            // Reads getNewspager, the accessor matching the setNewspager call in searchNewspaper.
            NewspaperBean[] newspaperBeans = newspaperSearchResult.getNewspager();
            if(newspaperBeans != null && newspaperBeans.length > 0)
            {
                newspaperBean = newspaperBeans[0];
            }
        }

        return newspaperBean;
    }


    /**
     * Manual check: runs a facet count for a title query over five fields with facetLimit 5 and
     * discards the result. Visible output comes only from the URL echo when print-console is "1",
     * or from the error messages.
     */
    public static void main(String[] args)
    {
        SESearchTools tools = SESearchTools.getInstance();

        try
        {
            // These five names are the ones countNews maps into beans; any other field listed here
            // would be requested but ignored in the reply.
            String field = "source,peoplecode,institutioncode,industrycode,areacode";

            // The query term is URL-encoded as GBK before title: is added, because countNews
            // places the condition in the URL without encoding it.
            tools.countNews("title:" + URLEncoder.encode("北京", "GBK"), field, 5);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
