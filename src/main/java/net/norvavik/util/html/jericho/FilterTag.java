/*
 * Classifies HTML tag names by membership in fixed sets of uppercase names that the constructor
 * builds once. Each query method uppercases its argument and checks it against one set, so
 * matching ignores case. Only the keys matter for these checks; every stored value is 1. The sets
 * are filled before any query can run, and nothing shown changes them afterwards.
 */
package net.norvavik.util.html.jericho;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Filter tag types.
 * This class contains filter tag infomation.
 */
public class FilterTag {
	/**
	 * Keys are uppercase tag names, and each Integer value is 1. The lookups use containsKey, so
	 * only the presence of a name counts.
	 */
	private Map<String, Integer> mapFilterTag_;
	private Map<String, Integer> mapAdoptiveTag_;
	/**
	 * Its four names (META, LINK, IMG and INPUT) are also keys of mapFilterTag_. Any tag that
	 * isFilterSingleTag accepts is therefore accepted by isFilterTag too.
	 */
	private Map<String, Integer> mapSingleTag_;
	private Map<String, Integer> mapDoubleTag_;
	
	/** Constructor */
	public FilterTag(){
		// The sets are filled in the constructor, so every instance holds the same fixed names.
		mapFilterTag_ = new HashMap<String, Integer>();
        mapFilterTag_.put("HEAD", Integer.valueOf(1));
        mapFilterTag_.put("META", Integer.valueOf(1));
        mapFilterTag_.put("LINK", Integer.valueOf(1));
        mapFilterTag_.put("IMG", Integer.valueOf(1));
        mapFilterTag_.put("EMBED", Integer.valueOf(1));
        mapFilterTag_.put("OBJECT", Integer.valueOf(1));
        mapFilterTag_.put("FORM", Integer.valueOf(1));
        mapFilterTag_.put("INPUT", Integer.valueOf(1));
        mapFilterTag_.put("SELECT", Integer.valueOf(1));
        mapFilterTag_.put("OPTION", Integer.valueOf(1));
        mapFilterTag_.put("OPTGROUP", Integer.valueOf(1));
        mapFilterTag_.put("TEXTAREA", Integer.valueOf(1));
        mapFilterTag_.put("IFRAME", Integer.valueOf(1));
        mapFilterTag_.put("CITE", Integer.valueOf(1));
	    
        mapAdoptiveTag_ = new HashMap<String, Integer>();
        mapAdoptiveTag_.put("B", Integer.valueOf(1));
        mapAdoptiveTag_.put("A", Integer.valueOf(1));
        mapAdoptiveTag_.put("P", Integer.valueOf(1));
        mapAdoptiveTag_.put("H1", Integer.valueOf(1));
        mapAdoptiveTag_.put("H2", Integer.valueOf(1));
        mapAdoptiveTag_.put("H3", Integer.valueOf(1));
        mapAdoptiveTag_.put("H4", Integer.valueOf(1));
        mapAdoptiveTag_.put("H5", Integer.valueOf(1));
        mapAdoptiveTag_.put("H6", Integer.valueOf(1));
        mapAdoptiveTag_.put("H7", Integer.valueOf(1));
        mapAdoptiveTag_.put("H8", Integer.valueOf(1));
        mapAdoptiveTag_.put("I", Integer.valueOf(1));
        mapAdoptiveTag_.put("U", Integer.valueOf(1));
        mapAdoptiveTag_.put("EM", Integer.valueOf(1));
        mapAdoptiveTag_.put("DIV", Integer.valueOf(1));
        mapAdoptiveTag_.put("FONT", Integer.valueOf(1));
        mapAdoptiveTag_.put("SPAN", Integer.valueOf(1));

        mapSingleTag_ = new HashMap<String, Integer>();
        mapSingleTag_.put("META", Integer.valueOf(1));
        mapSingleTag_.put("LINK", Integer.valueOf(1));
        mapSingleTag_.put("IMG", Integer.valueOf(1));
        mapSingleTag_.put("INPUT", Integer.valueOf(1));

        mapDoubleTag_ = new HashMap<String, Integer>();
        mapDoubleTag_.put("HEAD", Integer.valueOf(1));
        mapDoubleTag_.put("EMBED", Integer.valueOf(1));
        mapDoubleTag_.put("OBJECT", Integer.valueOf(1));
        mapDoubleTag_.put("FORM", Integer.valueOf(1));
        mapDoubleTag_.put("SELECT", Integer.valueOf(1));
        mapDoubleTag_.put("OPTION", Integer.valueOf(1));
        mapDoubleTag_.put("OPTGROUP", Integer.valueOf(1));
        mapDoubleTag_.put("TEXTAREA", Integer.valueOf(1));
        mapDoubleTag_.put("IFRAME", Integer.valueOf(1));
        mapDoubleTag_.put("CITE", Integer.valueOf(1));
        mapDoubleTag_.put("DIV", Integer.valueOf(1));

	}
	
	/**
	   特定のタグかを判定する．不特定多数のタグが含まれる場合。
		@param tag 対象のタグ名。
		@return 特定のタグの場合、true。
	*/
	public boolean isFilterTag( String tag ) {
		// Stored keys are uppercase, so uppercasing makes the match case-insensitive: "img"
		// becomes "IMG" and returns true. A null tag throws NullPointerException here.
		tag = tag.toUpperCase();
		if ( mapFilterTag_.containsKey( tag ) ) {
			return true;
		}
		
		return false;
	}
	
	/**
	   特定のタグかを判定する．単体のタグが含まれる場合。
		@param tag 対象のタグ名。
		@return 特定のタグの場合、true。
	*/
	public boolean isFilterSingleTag( String tag ) {
		// This checks only the single-tag set. "Input" becomes "INPUT" and returns true, but
		// "form" becomes "FORM" and returns false here, although isFilterTag accepts it.
		tag = tag.toUpperCase();
		if( mapSingleTag_.containsKey(tag)){
			return true;
		}
		return false;
	}

}
