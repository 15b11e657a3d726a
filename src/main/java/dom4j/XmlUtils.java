/*
 * Turns an XML string, parsed with dom4j, into nested LinkedHashMaps keyed by element name, in
 * document order. Leaf elements map to their text, and elements with children recurse through
 * toMap. Dom2Map maps the root's children directly, Dom2MapOne also keeps repeated record names
 * apart, and Dom2Str returns only the root's text.
 */
package dom4j;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 解析 CRM 返回的 xml（dom4j）
 */
public class XmlUtils {

	/** 根元素的子元素：名字 → 文本，有子元素的 → 嵌套 Map */
	public static Map<String, Object> Dom2Map(String xml) throws DocumentException {
		return toMap(DocumentHelper.parseText(xml).getRootElement());
	}

	/**
	 * 列表：根元素下每条记录一项，键为元素名（重名的再加序号，不互相覆盖），值为该记录字段的 Map，按文档顺序；
	 * 根元素下的叶子元素照 Dom2Map 放名字 → 文本。
	 */
	public static Map<String, Object> Dom2MapOne(String xml) throws DocumentException {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		int i = 0;
		for (Iterator<?> it = DocumentHelper.parseText(xml).getRootElement().elementIterator(); it.hasNext(); i++) {
			Element e = (Element) it.next();
			if (e.elements().isEmpty()) {
				map.put(e.getName(), e.getText());
			} else {
				// The suffix is the child's position among all root children: two <row> children
				// at positions 0 and 1 give keys "row" and "row1". Repeated leaf names still
				// overwrite each other.
				map.put(map.containsKey(e.getName()) ? e.getName() + i : e.getName(), toMap(e));
			}
		}
		return map;
	}

	/** 根元素的文本（如 <string>1</string> 得 "1"）；不是 xml 时为 "" */
	public static String Dom2Str(String xml) {
		try {
			return DocumentHelper.parseText(xml).getRootElement().getText();
		} catch (DocumentException e) {
			return "";
		}
	}

	private static Map<String, Object> toMap(Element element) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Iterator<?> it = element.elementIterator(); it.hasNext();) {
			Element e = (Element) it.next();
			// Siblings with the same name overwrite each other: the last value wins, but it keeps
			// the first one's position in iteration order.
			map.put(e.getName(), e.elements().isEmpty() ? e.getText() : toMap(e));
		}
		return map;
	}
}
