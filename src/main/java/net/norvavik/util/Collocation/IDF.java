/*
 * Turns per-category keyword counts into inverse-document-frequency scores, the natural log of N
 * divided by each count. The result keeps the same category and keyword nesting as the input.
 */
package net.norvavik.util.Collocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IDF {
	public static Map<String, Map<String, Double>> getScore(int N, Map<String, Map<String,Integer>> oMap) {
		Map<String, Map<String, Double>> mapResult = new HashMap<String, Map<String, Double>>();
		Iterator<String> it = oMap.keySet().iterator();
		while (it.hasNext()) {
			String catename = it.next();
			Map<String,Integer> mapTemp = oMap.get(catename);
			Iterator<String>  it1 = mapTemp.keySet().iterator();
			while (it1.hasNext()) {
				String sKeyword = it1.next();
				double nk = mapTemp.get(sKeyword);
				// nk is a double, so the division is not truncated: with N=2 a count of 1 gives
				// about 0.693, 2 gives 0 and 3 gives about -0.405; a count of 0 gives infinity.
				double s = Math.log(N/nk);
				if (mapResult.containsKey(catename)){
					mapResult.get(catename).put(sKeyword, s);
				} else {
					Map<String, Double> oTempMap = new HashMap<String, Double>();
					oTempMap.put(sKeyword, s);
					mapResult.put(catename, oTempMap);
				}
			}
			
		}
		return mapResult;
	}
	public static void main(String[] args) {
		Map<String, Map<String,Integer>> oMap = new HashMap<String,Map<String,Integer>>();
		Map<String,Integer> mapTemp = new HashMap<String,Integer>(); 
		mapTemp.put("전국지종합뉴스",1);
		mapTemp.put("연예",1);
		mapTemp.put("경제",2);
		mapTemp.put("사회",1);
		mapTemp.put("문화",3);		
		mapTemp.put("포토뉴스",2);		
		oMap.put("동아일보",mapTemp);
		Map<String,Integer> mapTemp1 = new HashMap<String,Integer>(); 
		mapTemp1.put("연예",1);
		mapTemp1.put("정치",5);
		mapTemp1.put("사회",1);
		mapTemp1.put("문화",3);		
		mapTemp1.put("포토",2);		
		oMap.put("중앙일보",mapTemp1);
		
		int N = 2;
				
		
		Map<String, Map<String, Double>> mapResult = getScore(N,oMap);

		System.out.println(mapResult.toString());
	}
}
