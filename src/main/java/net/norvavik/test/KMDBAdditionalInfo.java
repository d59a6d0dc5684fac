/*
 * Fetches one search results page for a fixed title and uses the Jericho parser to scrape the
 * title, production year, age rating and genre, then prints them. Every div whose class is
 * search_list2 is handled in document order and overwrites the result fields, so the printed
 * values come from the last matching block.
 */
package net.norvavik.test;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class KMDBAdditionalInfo {

	public void check() throws Exception {
		String searchURL = "";
		
		String title = "";
		String prod_year = "";

		String resultTitle= "";
		String resultProd_year = "";
		String resultGenre = "";
		String resultAgeLimit = "";

		
		title = "아바타";
		prod_year = "2009";

		searchURL = "http://www.kmdb.or.kr/SearchSF1/totalsearch_view.asp?collection=all&collectionQuery=&exQuery=&filterOperation=&iSortOrder=&imgAlias=&mulAlias=&sortTarget=&startCnt=&tabInfo=01&tabState=&v_field=&viewCntV=&searchText=";
		searchURL += URLEncoder.encode(title, "utf-8");
	
		URL url = new URL(searchURL);
		Source source = new Source(url);
		
		List<Element> divList = source.getAllElements("div");
		for(int j = 0; j < divList.size(); j++) {
			String cssClass = divList.get(j).getAttributeValue("class");
			if(cssClass != null && cssClass.trim().equals("search_list2")) {
				Element searchListElement = divList.get(j);
				// title
				Element fontElement = searchListElement.getFirstElement("font");
				if(fontElement != null) {
					resultTitle = fontElement.getTextExtractor().toString();
					
					Element AElement = searchListElement.getFirstElement("a");
					String temp = AElement.getTextExtractor().toString();
					resultProd_year = "";
					// Walks the link text backwards, skipping parentheses and stopping at the
					// first space, so "Avatar (2009)" yields "2009". Text with no space
					// contributes every character that is not a parenthesis.
					for(int t = temp.length() - 1; t >= 0; t--) {
						if(temp.charAt(t) == ' ') {
							break;
						} else if(temp.charAt(t) == '(' || temp.charAt(t) == ')') {
							continue;
						} else {
							resultProd_year = temp.charAt(t) + resultProd_year;
						}
					}
				}
				
				// div
				Element div2Element = searchListElement.getContent().getFirstElement("div");
				// Only the first div inside the block's content is examined, and the info branch
				// runs only when that div's class is exactly info.
				String class2 = div2Element.getAttributeValue("class");
				if(class2 != null && class2.equals("info")) {
					// age
					Element imgElement = searchListElement.getFirstElement("img");
					if(imgElement != null) {
						resultAgeLimit = imgElement.getAttributeValue("alt");
					}
					
					// genre
					List<Element> liList = div2Element.getAllElements("li");
					resultGenre = "";
					for(int s = 0; s < liList.size(); s++) {
						Element liElement = liList.get(s);
						String class3 = liElement.getAttributeValue("class");
						
						// Genre comes from li elements whose class attribute is present but empty;
						// an li with no class attribute returns null here and is skipped. The
						// anchor texts are joined with no separator.
						if(class3 != null && class3.equals("")) {
							List<Element> A1List = liElement.getAllElements("a");
							for(int idx = 0; idx < A1List.size(); idx++) {
								resultGenre += A1List.get(idx).getTextExtractor().toString();
							}
						}
					}
				}
			}
		}
		
		System.out.println("resultTitle: " + resultTitle);
		System.out.println("resultProd_year: " + resultProd_year);
		System.out.println("resultAgeLimit: " + resultAgeLimit);
		System.out.println("resultGenre: " + resultGenre);
	}
	
	public static void main(String[] args) {
		try {
			KMDBAdditionalInfo kMDBAdditionalInfo = new KMDBAdditionalInfo();
			kMDBAdditionalInfo.check();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
