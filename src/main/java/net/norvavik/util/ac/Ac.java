package net.norvavik.util.ac;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Title: Aho-Corasick Algorithm</p>
 */

public class Ac {

    private HashMap<Integer, Integer> hashF;
    private HashMap<Integer, String> hashOut;
    private HashMap<Integer, HashMap<Character, Integer>> hashGoto;
    
    /**
     * 한국어 접사 패턴 정보
     */
    private HashSet<String> wordSuffix = new HashSet<String>();
	private boolean skipBlank = false;
	private boolean makeRealKeyword = false;
    private boolean skipLink = false;
	private boolean skipEqStartWord = false;
	private boolean checkWord = false;
	private boolean skipTag = false;
	
	/*
	 * 패턴 리소스 키 정보
	 * */
	private final static String suffixData = "net.norvavik.util.ac.Suffix";
    public void init() {
        hashF = new HashMap<Integer, Integer>();
        hashOut = new HashMap<Integer, String>();
        hashGoto = new HashMap<Integer, HashMap<Character, Integer>>();
    }

    public Ac(String[] keywords) {
        init();
        makeGo(keywords);
        makeFailure();
    }

    public Ac(HashMap keywords) {
        init();
        makeGo(keywords);
        makeFailure();
    }

    public Ac(Vector<String> keywords) {
        init();
        makeGo(keywords);
        makeFailure();
    }

    public Ac(String[] keywords, boolean checkWord) {
        init();
        makeGo(keywords);
        makeFailure();
		this.checkWord = checkWord;
        if(checkWord) loadSuffix();
    }

    public Ac(HashMap keywords, boolean checkWord) {
        init();
        makeGo(keywords);
        makeFailure();
		this.checkWord = checkWord;
		if(checkWord) loadSuffix();
    }

    public Ac(Vector<String> keywords, boolean checkWord) {
        init();
        makeGo(keywords);
        makeFailure();
		this.checkWord = checkWord;
		if(checkWord) loadSuffix();
    }

    public Ac(Vector<String> keywords, boolean checkWord, 
	boolean makeCleanWord, boolean skipBlank, boolean makeRealKeyword, boolean skipEqStartWord) {
        init();
        makeGo(keywords);
        makeFailure();
		this.checkWord = checkWord;
		if(checkWord) loadSuffix();        
        setSkipBlank(skipBlank);
		setMakeRealKeyword(makeRealKeyword);
        setSkipEqStartWord(skipEqStartWord);
        setSkipTag(true);
    }


    public Ac(Vector<String> keywords, boolean checkWord, boolean makeRealKeyword) {
        init();
        makeGo(keywords);
        makeFailure();
		this.checkWord = checkWord;        
        if(checkWord) loadSuffix();
		setMakeRealKeyword(makeRealKeyword);
        setSkipTag(true);
    }    
    /*
    * 한국어 체언 접속사 사전을 리소스 번들에서 읽음
    */
    public void loadSuffix(){
		ResourceBundle rb = ResourceBundle.getBundle(suffixData);
		Enumeration<String> en=rb.getKeys();
		while(en.hasMoreElements()){
			String num=en.nextElement();
			wordSuffix.add(rb.getString(num));
		}
		
    }
	
    /**
     * 공백문자열 skip 여부
     * @param skipBlank boolean
     */
    public void setSkipBlank(boolean skipBlank) {
        this.skipBlank = skipBlank;
    }
    
    /**
     * realKeyword 생성 여부
     * @param makeRealKeyword boolean
     */
	public void setMakeRealKeyword(boolean makeRealKeyword) {
        this.makeRealKeyword = makeRealKeyword;
    }
    

    public void setSkipLink(boolean skipLink) {
        this.skipLink = skipLink;
    }

	public boolean isMakeRealKeyword() {
        return makeRealKeyword;
    }
    
    /**
     * @return skipBlank
     */
    public boolean isSkipBlank() {
        return skipBlank;
    }

    public boolean isSkipLink() {
        return skipLink;
    }

	    /**
     * @return skipEqStartWord
     */
    public boolean isSkipEqStartWord() {
        return skipEqStartWord;
    }
    
    public void setSkipEqStartWord(boolean skipEqStartWord) {
        this.skipEqStartWord = skipEqStartWord;
    }
    /* Setting up next states */
    public void makeGo(String[] keywords) {
        int newstate = 0;
		for (int i = 0; i < keywords.length; i++)
        {
            if(keywords[i].length() > 0){
		        newstate = enter(keywords[i],newstate);
            }

	    }
    }

    public void makeGo(HashMap keywords) {
        int newstate = 0;
		 for(Iterator<String> it = keywords.keySet().iterator();it.hasNext();){
		 	String keyword = it.next();
            if(keyword.length() > 0){
                newstate = enter(keyword,newstate);
            }
		 }
    }

    public void makeGo(Vector<String> keywords) {
        int newstate = 0;
		 for(int i = 0; i < keywords.size(); i++){
		 	String keyword = keywords.get(i);
            if(keyword.length() > 0){
                newstate = enter(keyword,newstate);
            }
		 }
    }

    public int enter(String keyword,int newstate) {
        int state = 0;  //현재 state
        int j = 0;   //단어의 인덱스
		while(goto_s(state, keyword.charAt(j)) !=-1 && goto_s(state, keyword.charAt(j)) != 0) {
            state = goto_s(state, keyword.charAt(j));
			j++;
            if(j>keyword.length()-1){
            	break;
            }
        }

        for(int p=j;p<keyword.length();p++) {
            HashMap<Character, Integer> map = new HashMap<Character, Integer>();
            if(hashGoto.get(state) != null)
                map.putAll(hashGoto.get(state));
            newstate=newstate+1;
            map.put(keyword.charAt(p),newstate);
            hashGoto.put(state , map);
            state = newstate;
        }
        hashOut.put(state,keyword);
        return newstate;
    }

    /* Constructing Failure Function */
    public void makeFailure() {
        int state = 0;
        ArrayList<Integer> queue = new ArrayList<Integer>();
        HashMap<Character, Integer> map = new HashMap<Character, Integer>();
        hashGoto.putIfAbsent(state, map);
        map = hashGoto.get(state);
        for(Iterator<Integer> it = map.values().iterator();it.hasNext();){
        	int k = it.next();
            if(k != 0) {
                queue.add(k);
                hashF.put(k,0);
            }
        }
        while (!queue.isEmpty()) {
            int r = queue.get(0);
            queue.remove(0);
            map = hashGoto.get(r);
			if(map != null){
			    for(Iterator<Character> it2 = map.keySet().iterator();it2.hasNext();) {
    	            char ch = it2.next();
		            int s = goto_s(r,ch);
		            queue.add(s);
			        state = failure(r);
				    int debug = 0;
		            while(goto_s(state,ch) == -1){
		                state = failure(state);
					    if(++debug > 10000){
							System.out.println("debug");
					    }  
			        }
			        hashF.put(s,goto_s(state,ch));
			        if(output(s)==null && output(failure(s)) != null)
			            hashOut.put(s,output(failure(s)));
               }
			}
        }
    }

    /* Implementing Pattern Matching */


    public Vector<Keyword> find(String str){
        if(isSkipTag()){
			str = deleteTag(str); 
		}else if(isSkipLink()){
			str = deleteATag(str);
		}
    	int s = 0;
    	Vector<Keyword> retval = new Vector<Keyword>();
    	Keyword keyword = null;
        Keyword beforeKeyword = new Keyword("",-10);
    	char text = '\n';
		int str_length = str.length();
    	for(int i = 0; i < str_length; i++) {
    		keyword = null;
    		text = str.charAt(i);
            if (text != ' ') {
		        int debug = 0;
			    while (goto_s(s, text) == -1) {
					s = failure(s);
					if((++debug) > 10000){
						System.out.println("debug");
					}
                }
			    s = goto_s(s, text);
				if(output(s) != null){
					keyword = new Keyword(output(s), i+1);
			        keyword.setRealKeyword( str.substring(realStart(str,output(s),i+1), i+1) );              
                    if(keyword.getRealStart() == beforeKeyword.getRealStart()){  
        		    	if(checkWord){
		    				if( properWord(str,keyword) ){
                                retval.remove(retval.size()-1);
					            beforeKeyword = keyword;
			                    retval.add(keyword);
		    				}                                                     
                        }else{
		                	retval.remove(retval.size()-1);
							beforeKeyword = keyword;
	                        retval.add(keyword);                            
                        }							 
                    }else{
        		    	if(checkWord){
							if( properWord(str,keyword) ){
					            beforeKeyword = keyword;
			                    retval.add(keyword);
		    				}
                        }else{
				            beforeKeyword = keyword;
	                        retval.add(keyword);                            
                        }                                                    
                    }					 	            
				}
	        }
    	}
    	return(retval);
    }

    public int goto_s(int s,char k) {
        int state = -1;
        if(hashGoto.get(s) == null) state= -1;
        else if(hashGoto.get(s).get(k) == null) state = 0;
        else {
            state =  hashGoto.get(s).get(k);
        }
        if(state == 0) {
	        if(s == 0) return 0;
	        else return -1;
	    } else return state;
    }


    public int failure(int i) {
        return hashF.get(i).intValue();
    }


    public String output(int i) {
        return hashOut.get(i);
    }

	public String makeRealKeyword(String str,String kwd, int end_point){
		int end = end_point;
		String realKeyword = "";
		int keyword_length = kwd.length();
		for(int k = keyword_length , i = 0, j = 0 ;k != 0 ; k-- ,i++ ){
			j = end - i;
			Character kk = new Character(str.charAt(j));

			if(kk.equals(new Character(' '))){
				k++;
			}
			realKeyword = kk + realKeyword;
		}

		return realKeyword;
	}

	public int realStart(String str,String kwd, int end_point){
		int k = kwd.length();
		int j = 0;
		char kk = '\u0000';
		for( int i = 1 ; k > 0 && i < 1000; i++ ){
			j = end_point - i;
			kk = str.charAt(j);
			if(kk != ' '){
				k--;
			}
		}
		return j;
	}

    public void printGo() {
        for(Iterator<Integer> it = hashGoto.keySet().iterator();it.hasNext();) {
            HashMap map;
			Integer s = it.next();
			System.out.println(s.toString());
            map = hashGoto.get(s);
            for(Iterator it2 = map.keySet().iterator(), it3 = map.values().iterator();it2.hasNext();){
				System.out.println("("+s.toString() +" :"+ it2.next().toString()+")= "+it3.next().toString());
            }
        }
    }

    public void printFailure() {
		System.out.println("_______________________");
        for(Iterator<Integer> it = hashF.keySet().iterator();it.hasNext();){
        	Integer f = it.next();
			Integer s = hashF.get(f);
			System.out.println("f("+f+")="+s);
		}

    }

    public void printOut() {
		System.out.println("_______________________");
        for(Iterator<Integer> it = hashOut.keySet().iterator();it.hasNext();){
			Integer f = it.next();
			String s = hashOut.get(f);
			System.out.println("output("+f+")="+s);
		}
    }

	public boolean checkStartWord(char ch){

		if ((ch >= 'A')&&(ch <= 'Z') || // English
            (ch >= 'a')&&(ch <= 'z') ||
            (ch >= '0')&&(ch <= '9') ||
            (ch >= 0xAC00)&&(ch <= 0xD7A3) ) { // 한글
			return false;
        } else{
			return true;
        }
	}

	public boolean checkHangul(char ch){
		boolean check = false;

		if ((ch >= 0xAC00)&&(ch <= 0xD7A3) ){
				check = true;
		}
		return check;
	}

	public boolean checkProperEndWord(char ch){
		boolean check = false;

		if ((ch >= 'A')&&(ch <= 'Z') ||
            (ch >= 'a')&&(ch <= 'z') ||
            (ch >= 0xAC00)&&(ch <= 0xD7A3) ){ // 한글
			check = true;
	    }
		return check;
	}
	/**
	 * @return skipTag
	 */
	public boolean isSkipTag() {
		return skipTag;
	}
	/**
	 * @param skipTag
	 */
	public void setSkipTag(boolean skipTag) {
		this.skipTag = skipTag;
	}
	/*
	 * 단어의 시작, 끝의 적합성 검사
	 */
	public boolean properWord(String string, Keyword keyword){
		boolean return_value = true;
		int start = 0;
		int end = 0;
		int length = 0;
		int finish = -1;
		try{
			start = keyword.getRealStart();
			end = keyword.getEnd();
			length = string.length();
			if( end < length && !checkStartWord(string.charAt(end))){
				finish = string.indexOf(' ',end);
				if(finish == -1 ){
					finish = length;
				}

				if (!wordSuffix(string.substring(end,finish))){
					return_value = false;
				}
			}

			if(start > 0 && !checkStartWord(string.charAt(start-1))){
				return_value = false;
            }
        }catch(Exception ex) {
        	ex.printStackTrace();
		}
		return return_value;
	}
	/**
	 * 단어의 접사 사전을 읽어서 string이 contain 되면 true, 아니면 false
	 * @param String string
	 * @return boolean
	 */
	public boolean wordSuffix(String string){
		if(wordSuffix.contains(string)){
			return true;
		}else{
			return false;
		}
	}

    /**
     * <tag> ....... </tag>  내의 text 만 match
     * @param str String
     * @return String
     */
	public String deleteTag(String str){
		StringBuffer ret = new StringBuffer() ;
		int index = str.indexOf('<') ;
		int start = 0 ;
		int len = str.length() ;
		int e = len ;

		if ((index) > -1){
			while( (index = str.indexOf('<',start)) > -1 ) {
				ret.append(str.substring(start,index));
				ret.append(' ');
				if( (e = str.indexOf('>',index)) > -1){
					start = e+1 ;
				}else{
					break ;
				}
			}
        }else{
			ret.append(str);
        }
		if(e < len && e > -1){
			ret.append(str.substring(start,len));
        }
		return ret.toString();
    }

	/**
	 * <a ....... </a> 구간을 제외한 text 만 match
	 * @param str String
	 * @return String
	 */
	public String deleteATag(String str){
		StringBuffer ret = new StringBuffer() ;
		int index = str.indexOf("<a") ;
		int start = 0 ;
		int len = str.length() ;
		int e = len ;

		if ((index) > -1){
			while( (index = str.indexOf("<a",start)) > -1) {
                ret.append(str.substring(start,index));
				ret.append(' ');
				if( (e = str.indexOf("</a",index)) > -1){
					start = e+4 ;
				}else{
					break ;
				}
			}
        }else{
			ret.append(str);
        }
		if(e < len && e > -1){
			ret.append(str.substring(start,len));
        }
		return ret.toString();
    }



}
