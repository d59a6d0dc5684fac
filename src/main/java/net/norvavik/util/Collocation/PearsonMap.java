/*
 * Builds a correlation table between labels from nested counts and ranks each label's correlates.
 * analyze gives every inner key a row index and every outer key a column index, and fills input
 * with counts, 0 where a pair is absent. It hands input to the inherited Pearson.analyze, which
 * correlates inner keys across outer keys. tune reads output through mapVer and vecVer, so it
 * needs a Table that analyze has filled.
 */
package net.norvavik.util.Collocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.norvavik.util.Pair;
import net.norvavik.util.sort.SortByValue;

public class PearsonMap extends Pearson {
	/**
	 * Each label is appended to its vector and mapped to that vector's last index, so
	 * vecVer.get(mapVer.get(k)) equals k. output is square, with mapVer.size() on each side.
	 * Because Table is a non-static inner class, creating one needs a PearsonMap instance.
	 */
	public class Table {
		public double[][] input = null;
		public Vector<String> vecVer = new Vector<String>();
		public Map<String, Integer> mapVer = new HashMap<String, Integer>(); 
		public Vector<String> vecHor = new Vector<String>();
		public Map<String, Integer> mapHor = new HashMap<String, Integer>();
		public double[][] output = null;
	}
	
	public Table analyze(Map<String, Map<String, Integer>> mapFoods) {
		Table oTable = new Table();
		
		Iterator<String> it1 = mapFoods.keySet().iterator();
		while (it1.hasNext()) {
			String ver = it1.next();
			// Indices follow the iteration order of the maps. An inner key seen again under
			// another outer key keeps its first index.
			if (!oTable.mapHor.containsKey(ver)) {
				oTable.vecHor.add(ver);
				oTable.mapHor.put(ver, oTable.vecHor.size()-1);
			}
			
			Map<String, Integer> oMap = mapFoods.get(ver);
			Iterator<String> it2 = oMap.keySet().iterator();
			while (it2.hasNext()) {
				String hor = it2.next();
				if (!oTable.mapVer.containsKey(hor)) {
					oTable.vecVer.add(hor);
					oTable.mapVer.put(hor, oTable.vecVer.size()-1);
				}
			}
		}
						
		oTable.input = new double[oTable.mapVer.size()][oTable.mapHor.size()];
		
		Iterator<String> itx = oTable.mapVer.keySet().iterator();
		while (itx.hasNext()) {
			String ver = itx.next();
			int x = oTable.mapVer.get(ver).intValue();
			
			Iterator<String> ity = oTable.mapHor.keySet().iterator();
			while (ity.hasNext()) {
				String hor = ity.next();
				int y = oTable.mapHor.get(hor).intValue();
				
				int v = 0;
				if (mapFoods.containsKey(hor) && mapFoods.get(hor).containsKey(ver)) {
					v = mapFoods.get(hor).get(ver).intValue();
				}
				oTable.input[x][y] = v;
			}
		}
		
		// The inherited analyze stores its averages on this instance, so calls on one object must
		// not overlap. In main, 볶음밥 {a3,b2,c1} against 김밥 {a2,b4,c5} gives −3 / √(2·14/3) ≈
		// −0.982, whatever the column order.
		oTable.output = super.analyze(oTable.input);					
		
		return oTable;
	}
	
	/**
	 * For each row label, lists the other labels with their correlation, in the key order returned
	 * by SortByValue.descending. The output row of a label is its mapVer value.
	 */
	public Map<String, Vector<Pair>> tune(Table oTable) {
		Map<String, Vector<Pair>> oMap = new HashMap<String, Vector<Pair>>();
		Iterator<String> itx = oTable.mapVer.keySet().iterator();
		while (itx.hasNext()) {
			String ver = itx.next();
			
			Map<String, Double> mapTemp1 = new HashMap<String, Double>();
			// output[0].length equals the number of row labels, so vecVer.get(i) names the label
			// at column i. Skipping the label itself drops its diagonal 1.
			for (int i=0; i<oTable.output[0].length; i++) {
				if (!ver.equals(oTable.vecVer.get(i))) {
					mapTemp1.put(oTable.vecVer.get(i), oTable.output[oTable.mapVer.get(ver)][i]);
				}				
			}
					
			
			List<String> oList = SortByValue.descending(mapTemp1);
			Vector<Pair> vecPair = new Vector<Pair>();
			for (int i=0; i<oList.size(); i++) {
				Pair oPair = new Pair(oList.get(i), mapTemp1.get(oList.get(i)));
				vecPair.add(oPair);
			}
			
			oMap.put(ver, vecPair);
		}
		
		return oMap;
	}

	public static void main(String[] args) {
		Map<String, Map<String, Integer>> mapFoods = new HashMap<String, Map<String, Integer>>();
		
		String confirmid = "a";
		Map<String, Integer> oMap1 = new HashMap<String, Integer>();
		oMap1.put("볶음밥", 3);
		oMap1.put("짜장면", 4);
		oMap1.put("김밥", 2);		
		mapFoods.put(confirmid, oMap1);
		
		confirmid = "b";
		Map<String, Integer> oMap2 = new HashMap<String, Integer>();
		oMap2.put("볶음밥", 2);
		oMap2.put("짜장면", 2);
		oMap2.put("김밥", 4);
		mapFoods.put(confirmid, oMap2);
		
		confirmid = "c";
		Map<String, Integer> oMap3 = new HashMap<String, Integer>();
		oMap3.put("볶음밥", 1);
		oMap3.put("짜장면", 3);
		oMap3.put("김밥", 5);
		mapFoods.put(confirmid, oMap3);
		
		PearsonMap obj = new PearsonMap();
		Table oTable = obj.analyze(mapFoods);
		Map<String, Vector<Pair>> mapResult = obj.tune(oTable);
		
		for (int i=0; i<oTable.input.length; i++) {
			for (int j=0; j<oTable.input[i].length; j++) {
				System.out.print("\t" + oTable.input[i][j]);
			}
			System.out.println();
		}
		System.out.println();
		Iterator<String> x = oTable.mapVer.keySet().iterator();
		while (x.hasNext()) {
			String ver = x.next();
			System.out.print("\t" + oTable.mapVer.get(ver) + ":" + ver);
		}
		System.out.println();
		System.out.println();
		
		for (int i=0; i<oTable.output.length; i++) {
			for (int j=0; j<oTable.output[i].length; j++) {
				System.out.print("\t" + oTable.output[i][j]);
			}
			System.out.println();
		}	
		System.out.println();
		Iterator<String> it1 = mapResult.keySet().iterator();
		while (it1.hasNext()) {
			String ver = it1.next();
			System.out.print(ver + " : ");
			
			Vector<Pair> vecTemp = mapResult.get(ver);
			for (int i=0; i<vecTemp.size(); i++) {
				Pair oPair = vecTemp.get(i); 
				System.out.print("\t" + oPair.o1 + "/" + Double.toString((Double)oPair.o2));
			}
			System.out.println();
		}	
		System.out.println();
	}
}
