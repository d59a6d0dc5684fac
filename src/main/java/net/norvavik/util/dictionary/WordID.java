/*
 * Assigns 1-based integer ids to words and maps them back, loading and saving the table as
 * tab-separated id and word lines. mapWord and vecWord must stay in step: the word with id n sits
 * at vecWord index n-1, and a new word takes mapWord.size() + 1, which is also its position after
 * being appended. convert and getID both register unseen words as a side effect, so lookups grow
 * the table.
 */
package net.norvavik.util.dictionary;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.norvavik.util.sort.SortByValue;

public class WordID {
    protected Map<Object, Integer> mapWord = new HashMap<Object, Integer>(); //단어->ID
    protected Vector<Object> vecWord = new Vector<Object>(); //ID->단어   
    
    public WordID()
    {
    }
    
    public WordID(String dicFile) throws IOException
    {
    	read(dicFile);
    }
    
    /**
     * Maps each string to its id in order; an unseen string gets the next id and a repeat in the
     * same list reuses it, so ["a","b","a"] on an empty table gives [1,2,1].
     */
    public List<Object> convert(List<String> list)
    {
        List<Object> arrWordID = new ArrayList<Object>();

        for (int i=0; i < list.size(); i++) {
        	Integer id;
            
            if (mapWord.containsKey(list.get(i))) {
            	id = mapWord.get(list.get(i));
            } else {
                vecWord.add(list.get(i));            	
                id = mapWord.size() + 1;
                mapWord.put(list.get(i), id);            	
            }
            arrWordID.add(id);
        }

        return arrWordID;    	
    }
    
    public int getID(Object key)
    {
    	Integer	id;
        
    	if (mapWord.containsKey(key)) {
        	id = mapWord.get(key);
        } else {
            vecWord.add(key);
        	id = mapWord.size() + 1;
            mapWord.put(key, id);        	
        }
    
        return id;
    }
    
    /**
     * Ids outside 1..vecWord.size(), including 0, return a fresh Object rather than null.
     */
    public Object getWord(int id)
    {
    	Object obj = new Object();
    	
    	if (id >= 1 && id <= vecWord.size())
    	{
    		return vecWord.get(id - 1);
    	}
    	
    	return obj;
    }
    
    public void write(String outFileName) throws IOException
    {
    	BufferedWriter out = new BufferedWriter(new FileWriter(outFileName));
    	 
    	// Each line's id is written as its position i + 1 in the returned list, not the id stored
    	// in mapWord.
    	List<String> oList = SortByValue.ascending(mapWord);
    	 
    	for (int i=0; i < oList.size(); i++)
    	{
    	  out.write(Integer.toString(i + 1) + "\t" + oList.get(i));  
    	  out.newLine();
    	}
  	  
    	out.close();    	
    }
    
    /**
     * Each non-blank line must hold at least two tab-separated fields, or arr[1] throws; field 0
     * is parsed as the id. Words are appended to vecWord in file order, so getWord agrees with the
     * file only when its ids run 1, 2, 3 in line order.
     */
    public void read(String inFileName) throws IOException
    {
    	BufferedReader in = new BufferedReader(new FileReader(inFileName));
    	String sLine = "";
    	
    	while((sLine = in.readLine()) != null)
    	{
    		if (sLine.trim().equals("")) continue;
    		
    		String[] arr = sLine.split("\t");
    		
    		mapWord.put(arr[1], Integer.parseInt(arr[0]));
    		vecWord.add(arr[1]);
    	}
    	
    	in.close();
    }
    
    /**
     * Loads a fixed dictionary path and prints the id of one word; a word absent from the file
     * gets a new id only in memory.
     */
    public static void main(String[] args)
    {
    	String dicFile = "/home/devuser/workspace/resources/autospacing/dic_1.txt";

    	try {
    		WordID oWordID = new WordID(dicFile);
    		String key = "제";
    		int id = oWordID.getID(key);
    		System.out.println(id);
    	} catch (IOException e) {
    		e.printStackTrace();    		
    	}
    }    
}
