package net.norvavik.util.Collocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Scores keywords per category by f * log(N / nk),
 * then min-max normalizes all scores to [0, 1].
 */
public class TFIDF {
	
	/**
	 * f is the category's own count of the keyword, and nk comes from oUniqMap1 by keyword: the
	 * number of categories holding it. Every keyword must be in oUniqMap1, or unboxing throws
	 * NullPointerException.
	 */
	public static Map<String, Map<String, Double>> getScore(int N, Map<String, Map<String, Integer>> oMap, Map<String, Integer> oUniqMap1) {
		Map<String, Map<String, Double>> mapResult = new HashMap<String, Map<String, Double>>();
		Iterator<String> it = oMap.keySet().iterator();
		while (it.hasNext()) {
			String catename = it.next();
			Map<String, Integer> mapTemp = oMap.get(catename);
			Iterator<String> it1 = mapTemp.keySet().iterator();
			while (it1.hasNext()) {
				String sKeyword = it1.next();
						
				double f = mapTemp.get(sKeyword);
				double nk = oUniqMap1.get(sKeyword).intValue();
				
				// N is an int and nk a double, so the division is floating point. With N = 2: f =
				// 2, nk = 1 gives 2·log 2 ≈ 1.386, and f = 5, nk = 1 gives 5·log 2 ≈ 3.466. nk =
				// N gives 0, and nk = 0 gives Infinity.
				double s = f * Math.log(N / nk);
				
				if (mapResult.containsKey(catename)) {	 
					mapResult.get(catename).put(sKeyword, s);
				} else {
					Map<String, Double> oTempMap = new HashMap<String, Double>();
					oTempMap.put(sKeyword, s);
					mapResult.put(catename, oTempMap);					
				}
			}
		}
		
		double min = Double.MAX_VALUE;
		// Scores would be negative if nk exceeded N, so max starts at the most negative finite
		// double.
		double max = -Double.MAX_VALUE;
		
		it = mapResult.keySet().iterator();
		while (it.hasNext()) {
			String catename = it.next();
			Iterator<String> it1 = mapResult.get(catename).keySet().iterator();
			while (it1.hasNext()) {
				String kwd = it1.next();
				if (min > mapResult.get(catename).get(kwd)) {
					min = mapResult.get(catename).get(kwd);
				}
				
				if (max < mapResult.get(catename).get(kwd)) {
					max = mapResult.get(catename).get(kwd);
				}
			}
		}
		
		it = mapResult.keySet().iterator();
		while (it.hasNext()) {
			String catename = it.next();
			Iterator<String> it1 = mapResult.get(catename).keySet().iterator();
			while (it1.hasNext()) {
				String kwd = it1.next();
				
				// If all scores are equal, max - min is 0 and every score becomes NaN.
				double score = (mapResult.get(catename).get(kwd) - min) / (max - min);
				// Overwriting an existing key is not a structural change, so the key iterator
				// stays valid.
				mapResult.get(catename).put(kwd, score);
			}
		}
		
		return mapResult;
	}

	public static void main(String[] args) {
		Map<String, Map<String, Integer>> oMap = new HashMap<String, Map<String, Integer>>();

		Map<String, Integer> mapTemp = new HashMap<String, Integer>();
		mapTemp.put("전국지종합뉴스", 1);
		mapTemp.put("연예", 1);
		mapTemp.put("경제", 2);
		mapTemp.put("사회", 1);
		mapTemp.put("문화", 3);
		mapTemp.put("포토뉴스", 2);
		oMap.put("동아일보", mapTemp);
		
		Map<String, Integer> mapTemp1 = new HashMap<String, Integer>();
		mapTemp1.put("연예", 1);
		mapTemp1.put("정치", 5);
		mapTemp1.put("사회", 1);
		mapTemp1.put("문화", 3);
		mapTemp1.put("포토", 2);
		oMap.put("중앙일보", mapTemp1);
					
		int N = 2;
		
		Map<String, Integer> oUniqMap1 = new HashMap<String, Integer>();
		oUniqMap1.put("전국지종합뉴스", 1);
		oUniqMap1.put("연예", 2);
		oUniqMap1.put("경제", 1);
		oUniqMap1.put("사회", 2);
		oUniqMap1.put("문화", 2);
		oUniqMap1.put("포토뉴스", 1);
		oUniqMap1.put("정치", 1);
		oUniqMap1.put("포토", 1);
		
		Map<String, Map<String, Double>> mapResult = TFIDF.getScore(N, oMap, oUniqMap1);
		System.out.println(mapResult.toString());
	}
}
