/*
 * Turns nested co-occurrence counts into scores and rescales them to [0, 1]. analyze divides each
 * pair count by the product of its outer key's count from oUniqMap1 and its inner key's count from
 * oUniqMap2, then applies log(x + 1). A second pass finds the global minimum and maximum, and a
 * third rewrites every score in place. main builds a small sample and prints the result.
 */
package net.norvavik.util.Collocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Scores co-occurrence pairs by log(count / (count1 * count2) + 1),
 * then min-max normalizes all scores to [0, 1].
 */
public class MIMap {
	
	/**
	 * Every outer key must be in oUniqMap1 and every inner key in oUniqMap2, or unboxing throws
	 * NullPointerException. An empty oMap yields an empty result. Equal scores everywhere make max
	 * - min zero, so every score turns into NaN.
	 */
	public static Map<String, Map<String, Double>> analyze(Map<String, Map<String, Integer>> oMap, Map<String, Integer> oUniqMap1, Map<String, Integer> oUniqMap2) {
		Map<String, Map<String, Double>> mapResult = new HashMap<String, Map<String, Double>>();
		Iterator<String> it = oMap.keySet().iterator();
		while (it.hasNext()) {
			String key1 = it.next();
			Map<String, Integer> mapTemp = oMap.get(key1);
			Iterator<String> it1 = mapTemp.keySet().iterator();
			while (it1.hasNext()) {
				String key2 = it1.next();
				
				double sij = oMap.get(key1).get(key2).intValue();
				double si = oUniqMap1.get(key1).intValue();
				double sj = oUniqMap2.get(key2).intValue();
				
				// With the sample in main: 동아일보/문화 is 3 / (1·2) = 1.5, so log(2.5) ≈ 0.916.
				// 중앙일보/정치 gives log(6) ≈ 1.792, the top score, and 연예 or 사회 give log(1.5) ≈ 0.405,
				// the bottom one. A pair count of 0 scores log(1) = 0.
				double s = Math.log(sij / (si * sj) + 1);
				
				if (mapResult.containsKey(key1)) {	 
					mapResult.get(key1).put(key2, s);
				} else {
					Map<String, Double> oTempMap = new HashMap<String, Double>();
					oTempMap.put(key2, s);
					mapResult.put(key1, oTempMap);					
				}
			}
		}
		
		double min = Double.MAX_VALUE;
		double max = Double.MIN_VALUE;
		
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
				
				// With that sample, 동아일보/문화 maps to (0.916 − 0.405) / 1.387 ≈ 0.369. Only values
				// of existing keys are replaced, so iterating keySet while writing stays valid.
				double score = (mapResult.get(catename).get(kwd) - min) / (max - min);
				mapResult.get(catename).put(kwd, score);
			}
		}
		
		return mapResult;
	}

	public static void main(String[] args) {
	    
		Map<String, Integer> oUniqMap1 = new HashMap<String, Integer>();
		Map<String, Integer> oUniqMap2 = new HashMap<String, Integer>();
		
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
			
		oUniqMap1.put("동아일보", 1);
		oUniqMap1.put("중앙일보", 1);
		
		oUniqMap2.put("전국지종합뉴스", 1);
		oUniqMap2.put("연예", 2);
		oUniqMap2.put("경제", 1);
		oUniqMap2.put("사회", 2);
		oUniqMap2.put("문화", 2);
		oUniqMap2.put("포토뉴스", 1);
		oUniqMap2.put("정치", 1);
		oUniqMap2.put("포토", 1);
		
		Map<String, Map<String, Double>> mapResult = MIMap.analyze(oMap, oUniqMap1, oUniqMap2);
		System.out.println(mapResult.toString());
	}
}
