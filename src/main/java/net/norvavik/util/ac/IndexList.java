/*
 * Stores elements in slots addressed directly by index, like a sparse array. Both add and get
 * first grow the backing array when the index lies past its end, and then read or write that slot.
 */
package net.norvavik.util.ac;

public class IndexList<E> {
	private transient E[] elementData;
	private static final int minCapacity = 10;
	public IndexList(int initialCapacity) {
    	super();
    	if (initialCapacity < 0)
    	    throw new IllegalArgumentException("Illegal Capacity: "+
    					       initialCapacity);
    	this.elementData = (E[]) new Object[initialCapacity];
	}
	public IndexList() {
	    this(10);
	}
	/**
	 * Returns the current capacity, including slots never written, not the number of elements
	 * added.
	 */
	public int size() {
        return elementData.length;
	}
	public void add(int index,E o){
		RangeCheck(index);
		elementData[index] = o;
	}
	private void RangeCheck(int index){
		if (index >= elementData.length) {
    	    Object[] oldData = elementData;
    	    int oldCapacity = elementData.length;
    	    // Grows only once per call. A capacity of 10 becomes 16, and 0 becomes 10 through the
    	    // minimum. An index still past the grown length throws ArrayIndexOutOfBoundsException.
    	    int newCapacity = (oldCapacity * 3)/2 + 1;
			if (newCapacity < minCapacity)
        	newCapacity = minCapacity;
	    	this.elementData = ( E[] ) new Object[newCapacity];
    	    System.arraycopy(oldData, 0, elementData, 0, oldData.length);
		}
	}
	public E get(int index){
		RangeCheck(index);
		return elementData[index];
	}

}
