/*
 * Holds four code-to-name tables and looks names up by code in each. The tables are read once from
 * an XML file at the classpath root when the single instance is first built. Each table is a list
 * of {code, name} pairs. A lookup collects every pair whose code matches and wraps each name in
 * the matching bean type. A load failure is printed and leaves the tables empty or partly filled,
 * so lookups then return fewer beans or none.
 */
package cynorex.commonTools.manage.codeExchange;

import cynorex.commonTools.manage.codeExchange.bean.AreaBean;
import cynorex.commonTools.manage.codeExchange.bean.FunctionBean;
import cynorex.commonTools.manage.codeExchange.bean.InstitutionBean;
import cynorex.commonTools.manage.codeExchange.bean.PeopleBean;
import cynorex.commonTools.utility.StringTools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 代码转换：把搜索结果中的地区、行业、机构、人物代码换成名称。
 * The code tables come from the codeExchange-config element of tools-conf.xml at the classpath
 * root (the file SESearchTools reads), e.g.
 * &lt;codeExchange-config&gt;&lt;area code="11" name="..."/&gt;&lt;function .../&gt;
 * &lt;institution .../&gt;&lt;people .../&gt;&lt;/codeExchange-config&gt;.
 * Without the file or the element every lookup finds nothing.
 */
public class CodeExchange {
	private static CodeExchange instance;

	private final List<String[]> areas = new ArrayList<String[]>();
	private final List<String[]> functions = new ArrayList<String[]>();
	private final List<String[]> institutions = new ArrayList<String[]>();
	private final List<String[]> people = new ArrayList<String[]>();

	/**
	 * The error is caught here so that getInstance still returns an instance. Any entries read
	 * before the failure stay in the tables.
	 */
	private CodeExchange() {
		try {
			load();
		} catch (Exception e) {
			System.out.println("error: Read codeExchange-config Error!");
			e.printStackTrace();
		}
	}

	public static synchronized CodeExchange getInstance() {
		if (instance == null)
			instance = new CodeExchange();
		return instance;
	}

	private void load() throws Exception {
		// Without a classpath root URL there is no place to read the file from, so the tables stay
		// empty.
		URL root = CodeExchange.class.getResource("/");
		if (root == null)
			return;
		SAXBuilder builder = new SAXBuilder(false);
		// External entities are switched off so that parsing the file does not fetch or include
		// other resources the file names.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = builder.build(root + "/tools-conf.xml");
		List configs = document.getRootElement().getChildren("codeExchange-config");
		if (configs == null || configs.size() == 0)
			return;
		// Only the first codeExchange-config element is read; any later ones are ignored.
		Element config = (Element) configs.get(0);
		read(config, "area", areas);
		read(config, "function", functions);
		read(config, "institution", institutions);
		read(config, "people", people);
	}

	private static void read(Element config, String tag, List<String[]> table) {
		List entries = config.getChildren(tag);
		for (int i = 0; i < entries.size(); i++) {
			Element e = (Element) entries.get(i);
			table.add(new String[] { StringTools.toTrim(e.getAttributeValue("code")),
					StringTools.toTrim(e.getAttributeValue("name")) });
		}
	}

	/**
	 * Every entry of the table whose code equals the trimmed code, in file order.
	 */
	private static List<String[]> find(List<String[]> table, String code) {
		List<String[]> found = new ArrayList<String[]>();
		String key = StringTools.toTrim(code);
		for (String[] entry : table) {
			// Duplicate codes in the file are all kept, so a single lookup can return several
			// entries, in file order.
			if (entry[0].equals(key))
				found.add(entry);
		}
		return found;
	}

	public AreaBean[] getAreaInfo(String code) {
		List<String[]> found = find(areas, code);
		// The array is sized to the number of matches, so an unknown code gives an empty array,
		// not null.
		AreaBean[] beans = new AreaBean[found.size()];
		for (int i = 0; i < beans.length; i++) {
			beans[i] = new AreaBean();
			beans[i].setName(found.get(i)[1]);
		}
		return beans;
	}

	public FunctionBean[] getFunctionInfo(String code) {
		List<String[]> found = find(functions, code);
		FunctionBean[] beans = new FunctionBean[found.size()];
		for (int i = 0; i < beans.length; i++) {
			beans[i] = new FunctionBean();
			beans[i].setName(found.get(i)[1]);
		}
		return beans;
	}

	public InstitutionBean[] getInstitutionInfo(String code) {
		List<String[]> found = find(institutions, code);
		InstitutionBean[] beans = new InstitutionBean[found.size()];
		for (int i = 0; i < beans.length; i++) {
			beans[i] = new InstitutionBean();
			beans[i].setName(found.get(i)[1]);
		}
		return beans;
	}

	public PeopleBean[] getPeopleInfo(String code) {
		List<String[]> found = find(people, code);
		PeopleBean[] beans = new PeopleBean[found.size()];
		for (int i = 0; i < beans.length; i++) {
			beans[i] = new PeopleBean();
			beans[i].setName(found.get(i)[1]);
		}
		return beans;
	}
}
