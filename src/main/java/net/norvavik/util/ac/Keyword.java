/*
 * Describes one match reported by Ac.find. It holds the dictionary pattern, its exclusive end
 * offset in the scanned text, and a real span that may include spaces skipped during matching.
 */
package net.norvavik.util.ac;

public class Keyword {
    private String keyword;
	private String realKeyword;
	private int end;
	private int start;
	private int realStart;

    public Keyword() {
        this.keyword = "";
        this.end = 0;
        this.realStart = 0;
        this.start= 0;
    }

    /**
     * Start is end minus the pattern length, so "ab" ending at 5 starts at 3. The real fields
     * begin equal to the pattern fields.
     */
    public Keyword(String keyword,int end){
        this.keyword = keyword;
		this.realKeyword = keyword;
        this.end = end;
        this.start= this.end- keyword.length();
		this.realStart = start;
    }

	/**
	 * Leaves realStart at 0.
	 */
	public Keyword(String keyword,int start, int end,String realKeyword ){
        this.keyword = keyword;
        this.realKeyword = realKeyword;
        this.start = start;
        this.end =  end ;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEnd(int end) {
        this.end = end;
		this.start = this.end - keyword.length()+1;
    }

	/**
	 * RealStart follows from the real text's length: "a b" ending at 5 gives 2.
	 */
	public void setRealKeyword(String realKeyword) {
		this.realStart = this.end - realKeyword.length();
        this.realKeyword = realKeyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRealKeyword() {
        return realKeyword;
    }

    public int getEnd() {
        return end;
    }
    public int getStart() {
        return start;
    }

	public int getRealStart(){
		return realStart;
	}

}
