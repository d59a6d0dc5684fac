/*
 * Counts word co-occurrences in a file where each non-blank line is one record of
 * semicolon-separated words. read tallies single words and every pair of positions within a line
 * into fields that are never reset, so repeated execute calls on one instance accumulate. write
 * then emits the pair counts sorted from largest to smallest.
 */
package net.norvavik.util.Collocation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.norvavik.util.sort.SortByValue;

public class Count {
	/**
	 * When true, pair keys are put in alphabetical order so "a;b" and "b;a" share one count; when
	 * false the order of appearance is kept.
	 */
	Boolean backof = true;
	private Integer nDoc = 0;
	private Map<String, Integer> mapWordCnt = new HashMap<String, Integer>();
	private Map<String, Integer> mapCount = new HashMap<String, Integer>();
	private Vector<String> vecWord = new Vector<String>();


	public Count() {
		backof= true;
	}
	public Count(Boolean chk) {
		backof= chk;
	}
	
	/**
	 * Words are not trimmed, and a word repeated in a line is counted each time; e.g. "a;b;a"
	 * gives a=2, b=1 and, with backof on, "a\tb"=2 from positions (0,1) and (1,2), while the (0,2)
	 * a/a pair is skipped.
	 */
	private void read(String inFileName) {
		try {
			BufferedReader oBufferedReader = new BufferedReader(new FileReader(inFileName));
			String sLine;
			
			while ((sLine = oBufferedReader.readLine()) != null) {
				if (sLine.trim().equals("")) {
					continue;
				}	else {
					nDoc = nDoc+1;
				}
				String[] arr = sLine.split(";");
				for (int i=0;i<arr.length;i++) {
					String key = arr[i];
					if (mapWordCnt.containsKey(key)) {
						int cnt = (mapWordCnt.get(key)+1);
						mapWordCnt.put(key,cnt);
					} else {
						mapWordCnt.put(key, 1);
						vecWord.add(key);
					}
				}
				for (int i=0;i<arr.length-1;i++) {
					for (int j=i+1;j<arr.length;j++) {
						String w1 = arr[i];
						String w2 = arr[j];
						if (w1.compareTo(w2)==0) {
							continue;
						}
						String key = "";
						if (backof) {
							if (w1.compareTo(w2)<0) {
								key = w1+"\t"+w2;
							}	else {
								key = w2+"\t"+w1;
							}
						}	else {
							key = w1+"\t"+w2;
						}
						if (mapCount.containsKey(key)) {
							int cnt = (mapCount.get(key)+1);
							mapCount.put(key, cnt);
						} else {
							mapCount.put(key, 1);
						}
					}
				}
			}
			oBufferedReader.close();
		} catch (IOException e) {			
				e.printStackTrace();
		} 
	
	}

	/**
	 * Each output line is the tab-joined pair, a tab, and its count; the pattern prints integer
	 * counts without a decimal part.
	 */
	private void write(String outFileName) {
		try {
			BufferedWriter oBufferedWriter = new BufferedWriter(new FileWriter(outFileName));
			List sortedList = SortByValue.descending(mapCount);

			Iterator i = sortedList.iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				double score = mapCount.get(key);
				DecimalFormat format = new DecimalFormat("#####.#####");
				String str = format.format(score);
			
				oBufferedWriter.write(key+"\t"+str);
				oBufferedWriter.newLine();
			}
			oBufferedWriter.close();
		} catch (IOException e) {			
			e.printStackTrace();
		}

	}
	
	public void execute(String inFileName, String outFileName) {
		
		read(inFileName);
		write(outFileName);
	}

	/**
	 * Returns the live pair-count map, so later read calls change what the caller holds.
	 */
	public Map<String, Integer> execute(String inFileName) {
		read(inFileName);		
		return mapCount;
	}
}
