/*
 * Scores how strongly each keyword is tied to each category with the chi-square statistic over
 * document counts. Documents are grouped per category as a Vector of keyword maps, and a keyword
 * counts as present in a document when its map holds that key. getScore walks every
 * category/keyword pair of mapCategoryKeyword, gets the in-category counts from getAC and the
 * out-of-category counts from getBD, and combines them with the total document count N supplied by
 * the caller.
 */
package net.norvavik.util.Collocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class Chisquare {
	/**
	 * Returns {A, C}: the number of documents in the given category that contain kwd, and the
	 * number that do not; the category must be a key of the map or the lookup yields null and the
	 * loop throws.
	 */
	public static int[] getAC(String category, String kwd, Map<String,Vector<Map<String,Integer>>> mapCategoryDocsKeyword) {
		int [] val = new int[2];
		int A = 0;
		int C = 0;
		Vector<Map<String,Integer>> vecCategoryDocsKeyword = mapCategoryDocsKeyword.get(category);
		for (int i=0; i< vecCategoryDocsKeyword.size();i++) {
			if (vecCategoryDocsKeyword.get(i).containsKey(kwd)) {
				A++;
			} else {
				C++;
			}
		}
		val[0] = A;
		val[1] = C;
		return val;
	}

	/**
	 * Returns {B, D}: the same present/absent document counts summed over every category except
	 * the given one; with a single category both stay 0.
	 */
	public static int[] getBD(String category, String kwd, Map<String,Vector<Map<String,Integer>>> mapCategoryDocsKeyword) {
		int[] val = new int[2];
		int B = 0;
		int D = 0;
		Iterator<String> it = mapCategoryDocsKeyword.keySet().iterator();
		while (it.hasNext()) {
			String tempCategory = it.next();
			if (tempCategory.equals(category)) {
				continue;
			}
			Vector<Map<String,Integer>> vecCategoryDocsKeyword = mapCategoryDocsKeyword.get(tempCategory);
			for (int i=0; i< vecCategoryDocsKeyword.size();i++) {
				if (vecCategoryDocsKeyword.get(i).containsKey(kwd)) {
					B++;
				} else {
					D++;
				}
			}
		}
		val[0] = B;
		val[1] = D;
		return val;
	}

	/**
	 * Only the keys of mapCategoryKeyword are used, so its counts do not affect the score; N
	 * should equal the total number of documents across all categories for the formula to hold.
	 */
	public static Map<String, Map<String, Double>> getScore(int N,Map<String, Map<String, Integer>> mapCategoryKeyword, Map<String,Vector<Map<String,Integer>>> mapCategoryDocsKeyword) {
		Map<String, Map<String, Double>> mapResult = new HashMap<String, Map<String, Double>>();
		Iterator<String> it = mapCategoryKeyword.keySet().iterator();
		while (it.hasNext()) {
			String category = it.next();
			Map<String,Integer> mapTemp = mapCategoryKeyword.get(category);
			Iterator<String>  it1 = mapTemp.keySet().iterator();
			while (it1.hasNext()) {
				String kwd = it1.next();
				int[] AC = getAC(category, kwd, mapCategoryDocsKeyword);
				int[] BD = getBD(category, kwd, mapCategoryDocsKeyword);
				int A = AC[0];
				int B = BD[0];
				int C = AC[1];
				int D = BD[1];
				// x2 = N(AD-CB)^2/((A+C)(B+D)(A+B)(C+D)); e.g. N=4, A=2, C=0, B=0, D=2 gives
				// 4*16/16 = 4, while a keyword found in every document makes C+D zero and the
				// double division yields NaN.
				double x2 = ((double)N*Math.pow((double)A*D-(double)C*B, 2)/((double)(A+C)*(B+D)*(A+B)*(C+D)));
				if (mapResult.containsKey(category)){
					Map<String, Double> oTempMap = mapResult.get(category);
					oTempMap.put(kwd, x2);
				} else {
					Map<String, Double> mapTemp1 = new HashMap<String, Double>();
					mapTemp1.put(kwd, x2);
					mapResult.put(category, mapTemp1);
				}
			}
		}
		return mapResult;
	}
	/**
	 * Builds the inputs from tab-separated "category\tkeywords" lines, with keywords split on
	 * single spaces.
	 */
	public static void main(String[] args) {
		String docs[] = new String[2];
		docs[0] = "동아일보\t문화 전국지종합뉴스 경제 포토뉴스 문화 연예 경제 사회 문화 포토뉴스";
		docs[0] = "동아일보\t정치 연예 문화 정치 포토 정치 문화 사회 정치 문화 정치";
		docs[1] = "중앙일보\t문화 경제 포토뉴스 문화 연예 사회 문화 포토뉴스";
		docs[1] = "중앙일보\t정치 연예 문화 정치 포토 정치 문화 사회 정치 문화 포토 정치";
		int N = docs.length;
		Map<String, Map<String,Integer>> mapCategoryKeyword = new HashMap<String,Map<String,Integer>>();
		Map<String,Vector<Map<String,Integer>>> mapCategoryDocsKeyword = new HashMap<String,Vector<Map<String,Integer>>>();  
		for (int i=0; i<docs.length; i++) {
			String[] aDoc =  docs[i].split("\t");
			String category  = aDoc[0].trim(); 
			String[] kwds = aDoc[1].split(" ");
			// Term frequency of each distinct keyword within this one document; getAC and getBD
			// only test its keys.
			Map<String,Integer> mapTempUniqKwd = new HashMap<String,Integer>();
			for (int j=0; j<kwds.length; j++) {
				String kwd = kwds[j].trim();
				if (kwd.equals("")) {
					continue;
				}
				if (mapTempUniqKwd.containsKey(kwd)) {
					mapTempUniqKwd.put(kwd,mapTempUniqKwd.get(kwd)+1);
				} else {
					mapTempUniqKwd.put(kwd,1);
				}
			}
			
			// Adds 1 per distinct keyword per document, so mapCategoryKeyword ends up holding
			// document frequency per category, not raw occurrences.
			Iterator<String> it=mapTempUniqKwd.keySet().iterator();
			while (it.hasNext()) {
				String kwd = it.next().trim();
				if (kwd.equals("")) {
					continue;
				}
				if (mapCategoryKeyword.containsKey(category)) {
					Map<String, Integer> mapTemp = mapCategoryKeyword.get(category);
					if (mapTemp.containsKey(kwd)){
						mapTemp.put(kwd, mapTemp.get(kwd)+1);
					} else {
						mapTemp.put(kwd, 1);
					}
					mapCategoryKeyword.put(category, mapTemp);
				} else {
					Map<String, Integer> mapTemp = new HashMap<String, Integer>();
					mapTemp.put(kwd, 1);
					mapCategoryKeyword.put(category,mapTemp); 
				}
			}
			if (mapCategoryDocsKeyword.containsKey(category)) {
				Vector<Map<String,Integer>> vecTempUniqKwd = mapCategoryDocsKeyword.get(category);
				vecTempUniqKwd.add(mapTempUniqKwd);
				mapCategoryDocsKeyword.put(category, vecTempUniqKwd);
			} else {
				Vector<Map<String,Integer>> vecTempUniqKwd = new Vector<Map<String,Integer>>();
				vecTempUniqKwd.add(mapTempUniqKwd);
				mapCategoryDocsKeyword.put(category, vecTempUniqKwd);
			}
		}
				
		Map<String, Map<String, Double>> mapResult = getScore(N, mapCategoryKeyword, mapCategoryDocsKeyword);

		System.out.println(N);
		System.out.println(mapCategoryKeyword.toString());
		System.out.println(mapResult.toString());
		
	}
}
