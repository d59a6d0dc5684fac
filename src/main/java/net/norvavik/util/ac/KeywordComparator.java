/*
 * Sorts matches by the start of their real span, placing the longer match first when starts are
 * equal.
 */
package net.norvavik.util.ac;

import java.util.Comparator;

public class KeywordComparator implements Comparator{
    public int compare(Object o1, Object o2) {
        // Start 2 with end 5 gives 195, and start 2 with end 7 gives 193, so the latter sorts
        // first. Equal keys return -1.
        int c1 = ((Keyword) o1).getRealStart()*100 - ((Keyword) o1).getEnd();
        int c2 = ((Keyword) o2).getRealStart()*100 - ((Keyword) o2).getEnd();
        int ret = 0;
        if ( c2 < c1 ) {
            ret = 1;
        } else {
            ret = -1;
        }
        if(!o1.equals(o2) && ret == 0){
            ret = 1;
        }
        return ret;
    }
}
