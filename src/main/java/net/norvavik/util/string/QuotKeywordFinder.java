/*
 * Pulls out candidate keywords that sit between a '<' and the next '>' in free text. The public
 * find(String) calls the private find repeatedly, each time restarting one character past the
 * previous closing bracket, until no further pair is found. The private find picks the earliest
 * opening character from a map of boundaries and returns the text up to its closing character.
 * That text is kept as a word only if checkProperWord finds none of its excluded characters.
 * Public find then strips spaces, keeps words of 4 to 12 characters made only of characters
 * accepted by Str.checkHangul, checkAlpha or checkDigit, and collects them. filter is separate and
 * classifies a keyword by its default-charset bytes.
 */
package net.norvavik.util.string;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuotKeywordFinder {

    /**
     * Written to only at FINEST level, and guarded by isLoggable so the message string is not
     * built otherwise.
     */
    private static final Logger logger = Logger.getLogger(QuotKeywordFinder.class.getName());

    private QuotKeywordFinder(){};

    /**
     * Returns an empty list when no bracket pair with an accepted word exists. Example: for
     * "x<ab>y", the private find yields "ab" with endIndex 4, but 'a' matches checkProperWord's
     * pattern, so the word is null. The scan resumes at index 5, finds no further '<', and returns
     * the list unchanged.
     */
    public static List<SearchResult> find(String content) {
        List<SearchResult> resultList = new ArrayList<SearchResult>();
        int startIndex = 0;
        SearchResult result;
        while (true) {
            // The map is rebuilt on every pass because the private find removes a boundary whose
            // closing character is missing. Reusing the map would leave it empty for later
            // searches.
            HashMap<Boundary,Integer> boundaryMap = new HashMap<Boundary,Integer>();
            boundaryMap.put(new Boundary('<', '>'), 1);
            result = find(startIndex, content, boundaryMap);
            if (result == null) {
                return resultList;
            }

            // A null word marks a pair whose content failed checkProperWord; the scan still
            // advances past it.
            if (result.word != null) {
                // Spaces are removed before the length test, so "ab cd" counts as four characters.
                result.word = result.word.replace(" ", "");
				// After stripping, the length must be 4 to 12 inclusive; the empty-string test is
				// already covered by length > 3.
				if(!"".equals(result.word) && result.word.length() > 3 && result.word.length() <= 12) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("keyword - " + result.word);
                    }
                    // Every character must pass at least one of the three Str checks; the first
                    // character that fails rejects the whole word.
                    boolean oneMoreCheck = true;
                    for(int i=0;i<result.word.length();i++){
                        char ch = result.word.charAt(i);
                        if(!Str.checkHangul(ch) && !Str.checkAlpha(ch) && !Str.checkDigit(ch)){
                            oneMoreCheck = false;
                            break;
                        }
                    }
                    if(oneMoreCheck) resultList.add(result);
                }
            }
            // Restarting after the closing '>' skips any '<' nested inside the pair. In "<a<b>",
            // the single result spans "a<b".
            startIndex = result.endIndex + 1;
        }
    }

    /**
     * Among the boundaries in the map, finds the opening character that occurs earliest at or
     * after start, then searches for that boundary's closing character. If the closing character
     * is absent, the boundary is dropped and the remaining boundaries are tried. Returns null when
     * no opening character is found or the map runs empty.
     */
    private static SearchResult find(int start, String content, HashMap<Boundary,Integer> boundaryMap) {
        int smallestIndex;
        int index;
        int endIndex;
        Boundary selectedBondary = null;
        Boundary boundary;

        while (boundaryMap.size()>0) {
            // Reset on every pass so a boundary dropped earlier cannot win with its old index.
            smallestIndex = Integer.MAX_VALUE;
            for(Iterator<Boundary> i = boundaryMap.keySet().iterator();i.hasNext();) {
                boundary = i.next();
                index = content.indexOf(boundary.start, start);
                if (index >= 0 && index < smallestIndex) {
                    smallestIndex = index;
                    selectedBondary = boundary;
                }
            }
            // Reached when no boundary's opening character occurs at or after start.
            if (selectedBondary == null) {
                return null;
            }

            // The search begins after the opening character, so a boundary whose start and end
            // characters are equal would not close on itself.
            endIndex = content.indexOf(selectedBondary.end, smallestIndex + 1);

            // A found closing index is at least smallestIndex + 1, so it is at least 1; "> 0"
            // therefore means found, and -1 means absent.
            if(endIndex > 0) {
                if(checkProperWord(content.substring(smallestIndex + 1, endIndex)))
                    return new SearchResult(content.substring(smallestIndex + 1, endIndex), endIndex);
                else
                    return new SearchResult(null, endIndex);
            } else {
                // Clearing selectedBondary is required: the null check on the next pass depends on
                // it to detect that no opening character remains.
                boundaryMap.remove(selectedBondary);
                selectedBondary = null;
            }
        }
        return null;
    }

    /**
     * Returns true only when the pattern matches nowhere in target, so an empty string is proper.
     * The pattern covers ASCII letters and digits, a set of punctuation, and one fixed character
     * sequence. It is compiled again on every call.
     */
    private static boolean checkProperWord(String target) {
        String regExp = "(\ufffd\u05f8\ufffd|[0-9a-zA-Z]|[\\(\\)\\[\\]\\/\\-=_\\+|,\\@\\#\\$\\%^&\\.*:;~'!\\?])";
		Pattern pattern = Pattern.compile(regExp);
		Matcher matcher = pattern.matcher(target);

        // a word is proper only if none of the excluded characters occur in it
        for (boolean result = true; result;) {
            // The first call to find decides the outcome: a match ends the loop and falls through
            // to return false, and no match returns true at once.
            if (matcher.find()) {
               result = false;
            } else {
               return true;
            }
        }
        return false;
    }

    /**
     * Holds an opening and closing character. equals and hashCode are not overridden, so map keys
     * compare by identity; removal works because the same instance that was selected is removed.
     */
    private static class Boundary {
        char start;
        char end;

        Boundary(char start, char end) {
            this.start = start;
            this.end = end;
        }

        public String toString() {
            return String.valueOf(start);
        }
    }

    /**
     * endIndex is the index of the closing character. It has no getter and is read directly by the
     * enclosing class to resume scanning.
     */
    public static class SearchResult {
        private String word;
        private int endIndex;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public SearchResult(String word, int endIndex) {
            this.word = word;
            this.endIndex = endIndex;
        }

        public String toString() {
            return word;
        }
    }

    /**
     * Walks the keyword's bytes in the platform default charset and returns 1 at the first byte of
     * 128 or more that is not part of an accepted pair, otherwise 0. ASCII letters and digits
     * pass, and other bytes below 128 are ignored. Example: "ab12" returns 0.
     */
    public static int filter(String keyword){
        int ret = 0;
        byte[] bytes = keyword.getBytes();
        for(int i=0;i<bytes.length;i++){
            int c = bytes[i] & 0xff;
            // A lead byte of 176–200 followed by a trail byte of 161–254 is accepted as one unit,
            // and both bytes are skipped.
            if(c >= 176 && c <= 200 && (i+1) < bytes.length && (bytes[i+1] & 0xff) >= 161 && (bytes[i+1] & 0xff) <= 254){
                i++;
            }else if((c >= 48 && c <= 57) || (c >= 65 && c <= 90) || (c >= 65 && c <= 90) || (c >= 97 && c <= 122)){
            }else if(c >= 128){
                i++;
                ret = 1;
                break;
            }
        }
        return ret;
    }

	/**
	 * Prints the keyword lists that find produces for three sample strings.
	 */
	public static void main(String[] args) {
		String test1 = "24\ufffd\ufffd \ufffd\u05bd\u013d\ufffd\ufffd\u5fe1\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0127\ufffd\ufffd \ufffd\ufffd\u0778\ufffd  \ufffd\ufffd\ufffd\ufffd  \ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ubc28\ufffd\ufffd \ufffd\ufffd\ufffd\u053e\ufffd \ufffd\u05bd\u0130\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ued65 \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u05bd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u0470\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u06b5\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u04b4\ufffd. \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u05bd\ufffd\ufffd\ufffd \ufffd\u0333\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u05fb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u023f\ufffd\ufffd \ufffd\u067e\uecea\ufffd\ufffd \ufffd\ufffd\ufffd\u06ff\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd4\ufffd\ufffd\ufffd\ufffd \ufffd\u05fb\ufffd\ufffd\ufffd `\u012b\ufffd\ufffd\ufffd\ufffd\ufffd'\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd, \u01af\ufffd\u3e26 \ufffd\ufffd\ufffd\ufffd\u07f4\u0674\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u02f7\ufffd\ufffd\ufffd\ufffd\u9f2d \ufffd\ufffd\ufffd\u0470\ufffd\ufffd\ufffd 1\ufffd\ufffd 6\u00f59\ufffd\ufffd\ufffd 32\ufffd\ufffd7\u00f54\ufffd\ufffd10\ufffd\u05b0\ufffd \ufffd\u0177\ufffd\ufffd\u01b4\ufffd. \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u06be\u7c2d\ufffd\ufffd\ufffd\ufffd `\ufffd\ufffd\u012b\ufffd\ufffd \ufffd\ufffd'\ufffd\ufffd \ufffd\u05b7\ufffd\ufffd\ufffd\u01f0\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u05b4\ufffd \ufffd\u0538\ufffd\ufffd\ufffd >\ufffd\ufffd\u0121\ufffd\ufffd \u022e\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u05b4\ufffd \ufffd\u06ba\ufffd\ufffd\ufffd 3\ufffd\ufffd23\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u00fc\ufffd\ufffd `\ufffd\u03be\ufffd \ufffd\ufffd'\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u022d\ufffd\u03f4\ufffd \ufffd\ufffd\ufffd\ufffd `\ufffd\ufffd\u0232\ufffd\ufffd', `\u0230\ufffd\ubeb8' \ufffd\ufffd \ufffd\u0479\ufffd\u5e35\u0169\ufffd\ufffd\u01f0>\ufffd\ufffd \ufffd\ufffd\uad75 \u022e\ufffd\ufffd\ufffd\u03f0\ufffd \ufffd\u05b4\ufffd.<br/><br/><br/><br/>    \ufffd\ufffd \ufffd\ufffd\u0771\ufffd(92.1-6)\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \u0127\u00fc\ufffd\ufffd `\ufffd\ufffd\u012b\ufffd\ufffd \ufffd\ufffd'\ufffd\ufffd \ufffd\u01f8\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd 1.1% \ufffd\u00fe\ueced 9\ufffd\ufffd28\ufffd\ufffd\ufffd\ufffd\u033e\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u022e\ufffd\u6fe1 \ufffd\ufffd  \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u03b4\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd 19.5% \ufffd\u067e\ufffd\ufffd 22\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u07f4\ufffd\" \ufffd\ufffd \u0238\ufffd\ufffd\ufffd \ufffd\u5e35\u0169\ufffd\ufffd\u01f0\ufffd\ufffd \ufffd\ufffd\ufffd\u022d \ufffd\u07fc\ufffd \ufffd\ufffd \ufffd\u0479\ufffd\ufffd\ufffd\u01f0 \ufffd\ufffd\ufffd \ufffd\uefe1 \ufffd\ufffd\ufffd\ufffd\ufffd\u03f1\ufffd \ufffd\ufffd\ufffd\ufffd `\ufffd\ufffd\u012b\ufffd\ufffd \ufffd\ufffd'\ufffd\ufffd `\ufffd\ufffd\u012b\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd'\ufffd\ufffd \ufffd\ufffd\u00fc\ufffd\u03ff\ufffd\ufffd\ufffd\ufffd\ufffd 5\ufffd\ufffd\ufffd\u0333\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u0538\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\u00f8\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\u07f1\ufffd \u00f5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd <\ufffd\u05fb\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\uad75 >\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u03f0\ufffd \ufffd\u05b4\ufffd.";
		String test2 = "\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0675\ufffd\ufffd\ufffd `\ufffd\ufffd\ufffd\ufffd'\ufffd\ufffd\ufffd \ufffd\u04b7\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \u00f3\ufffd\ufffd \ufffd\u01fc\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u05f4\ufffd \ufffd\u027c\ufffd\ufffd\ufffd\ufffd \u01e5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd";
		String test3 = "\ufffd\ufffd1\ufffd\u02bf\ufffd \ufffd\u0479\ufffd\ufffd'\ufffd\ufffd \ufffd\u013c\u04f0\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u03f0\ufffd '\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u04b6\ufffd'\ufffd\ufffd ";
		System.out.println(find(test1));
		System.out.println(find(test2));
		System.out.println(find(test3));
    }

}
